// Stand-in for the ad consent service's manager (ad consent, not rebuilt), in memory: a debug
// device asking with debug geography 1 needs consent, any other does not; a shown form obtains it.
package consentcore;

import android.app.Activity;

import consent.ConsentConfig;
import consent.ConsentManager;
import consent.ConsentParams;

public final class LocalConsentManager implements ConsentManager {
    public static final int OBTAINED = 3;
    private int status = ConsentStatus.UNKNOWN.ordinal();

    /** True once the service has answered, so a consent form may be asked for. */
    @Override
    public boolean canRequestAds() {
        return status != ConsentStatus.UNKNOWN.ordinal();
    }

    @Override
    public void reset() {
        status = ConsentStatus.UNKNOWN.ordinal();
    }

    @Override
    public void requestConsent(Activity activity, ConsentParams params, DismissListener dismissListener,
                               FormLoadListener formLoadListener) {
        if (status != OBTAINED) {
            ConsentConfig config = params.getConfig();
            boolean required = config != null && config.isDebugMode() && config.getDelay() == 1;
            status = (required ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED).ordinal();
        }
        dismissListener.onDismissed();
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void markObtained() {
        status = OBTAINED;
    }
}
