/*
 * Produces ad signals either on a background executor or on the calling thread, chosen per call by
 * both a compiled flag and a runtime settings flag, and separately exposes a provider's signal
 * through an instance. The static loader needs no instance; getSignals only reads from the
 * SignalProvider given at construction.
 */
package app.ads.signal;

import android.content.Context;

import com.google.android.gms.internal.ads.AdsExecutors;
import com.google.android.gms.internal.ads.SignalGenerator;
import com.google.android.gms.internal.ads.CompiledFlags;
import com.google.android.gms.internal.ads.AdsFlags;

import ads.AdConfig;
import ads.AdRequest;

import client.SignalProvider;
import client.MobileAdsSettings;

public class AdSignalLoader {
    private final SignalProvider signalSource;

    public AdSignalLoader(SignalProvider signalSource) {
        this.signalSource = signalSource;
    }

    public static void loadSignals(final Context context, final AdConfig adConfiguration,
                                   final AdRequest request, SignalCallback callback) {
        AdsFlags.initialize(context);
        // Generate on the background executor only when both flags allow it
        if ((Boolean) CompiledFlags.backgroundSignals.value()
                && (Boolean) MobileAdsSettings.instance().get(AdsFlags.backgroundSignalsFlag)) {
            AdsExecutors.background.execute(new SignalTask(context, adConfiguration, request, callback));
        } else {
            // A null request is passed on as a null internal request rather than converted, and
            // generation runs on the caller's thread.
            new SignalGenerator(context, adConfiguration, request == null ? null :
                                request.toInternalRequest())
                    .generate(callback);
        }
    }

    public String getSignals() {
        return signalSource.getSignal();
    }
}
