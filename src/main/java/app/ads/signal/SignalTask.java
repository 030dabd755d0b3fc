package app.ads.signal;

import android.content.Context;

import com.google.android.gms.internal.ads.SignalGenerator;

import ads.AdConfig;
import ads.AdRequest;

/**
 * Generates signals as loadSignals does on the calling thread, for the background executor.
 */
final class SignalTask implements Runnable {
    private final Context context;
    private final AdConfig adConfiguration;
    private final AdRequest request;
    private final SignalCallback callback;

    SignalTask(Context context, AdConfig adConfiguration, AdRequest request, SignalCallback callback) {
        this.context = context;
        this.adConfiguration = adConfiguration;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new SignalGenerator(context, adConfiguration, request == null ? null :
                request.toInternalRequest())
                .generate(callback);
    }
}
