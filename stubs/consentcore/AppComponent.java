// Stand-in for the ad consent service's component (ad consent, not rebuilt): one in-memory consent
// manager and its form for the whole process; no network.
package consentcore;

import android.content.Context;

import consent.ConsentInfo;

public final class AppComponent {
    private static AppComponent instance;
    private final LocalConsentManager consentManager = new LocalConsentManager();
    private final ConsentInfo consentInfo = new ConsentInfo(consentManager);

    public static synchronized AppComponent get(Context context) {
        if (instance == null) {
            instance = new AppComponent();
        }
        return instance;
    }

    public LocalConsentManager getConsentManager() {
        return consentManager;
    }

    public ConsentInfo getConsentInfo() {
        return consentInfo;
    }
}
