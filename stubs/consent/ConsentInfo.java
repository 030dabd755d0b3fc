// Stand-in for the ad consent service's consent form (ad consent, not rebuilt): loads at once from
// memory; showing it obtains consent and dismisses it.
package consent;

import android.app.Activity;

import consentcore.LocalConsentManager;

public final class ConsentInfo {
    private final LocalConsentManager manager;

    public ConsentInfo(LocalConsentManager manager) {
        this.manager = manager;
    }

    public void load(ConsentHelper.InfoUpdateListener infoUpdateListener,
                     ConsentHelper.ConsentFormListener consentFormListener) {
        infoUpdateListener.onUpdated(this);
    }

    public void show(Activity activity, DismissedListener listener) {
        manager.markObtained();
        listener.onDismissed(null);
    }

    public interface DismissedListener {
        void onDismissed(FormError error);
    }
}
