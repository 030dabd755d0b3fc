package app.ui2;

import android.app.Activity;

import consent.ConsentConfig;
import consent.ConsentHelper;
import consent.ConsentInfo;
import consent.ConsentManager;
import consent.ConsentParams;
import consent.FormError;

/**
 * All state lives in static fields, so every caller shares one form and one status.
 */
public final class InterstitialAdManager {
    private static ConsentManager consentManager;
    private static boolean adShown;
    private static ConsentInfo consentForm;

    public static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    /**
     * This is registered in loadAd only after consentManager was found non-null.
     */
    private static final void showAdIfReady(Activity context) {
        if (consentManager.canRequestAds()) {
            INSTANCE.requestConsent(context);
        }
    }

    // Errors are ignored.
    private static final void onFormError(FormError error) {
    }

    private final void requestConsent(Activity activity) {
        ConsentHelper.loadConsentForm(activity, (form) -> onConsentFormLoaded(activity, form), (error) -> onFormLoadError(error));
    }

    private static final void onConsentFormLoaded(Activity context, final ConsentInfo form) {
        consentForm = form;
        // Net effect: showForm runs unless getStatus() returns 3. A null consentManager also leads
        // to showForm.
        boolean statusTwo = consentManager != null && consentManager.getStatus() == 2;

        if (statusTwo) {
            INSTANCE.showForm(context);
        } else {
            boolean statusThree = consentManager != null && consentManager.getStatus() == 3;

            if (!statusThree) {
                INSTANCE.showForm(context);
            }
        }

        // adShown becomes true for any status other than 1, including a null consentManager.
        // Nothing here sets it back to false.
        boolean statusOne = consentManager != null && consentManager.getStatus() == 1;

        if (!statusOne) {
            adShown = true;
        }

    }

    // Errors are ignored.
    private static final void onFormLoadError(FormError error) {
    }

    /**
     * Each dismissal requests the form again, so showForm can be reached repeatedly.
     */
    private static final void onFormDismissed(Activity context, FormError error) {
        INSTANCE.requestConsent(context);
    }

    public final boolean getAdShown() {
        return adShown;
    }

    public final void loadAd(Activity context) {
        ConsentConfig config = new ConsentConfig.Builder(context).setDelay(1).build();
        ConsentParams params = (new ConsentParams.Builder()).setConfig(config).setUnderAge(false).build();
        consentManager = ConsentHelper.getConsentManager(context);

        if (consentManager != null) {
            consentManager.requestConsent(context, params, () -> showAdIfReady(context), (error) -> onFormError(error));
        }

    }

    /**
     * Does nothing until a form has loaded through requestConsent.
     */
    public final void showForm(Activity context) {
        if (consentForm != null) {
            consentForm.show(context, (error) -> onFormDismissed(context, error));
        }

    }

    /**
     * reset() runs on the old instance before loadAd replaces it.
     */
    public final void reloadAd(Activity context) {
        if (consentManager != null) {
            consentManager.reset();
        }
        loadAd(context);
    }

    private InterstitialAdManager() {
    }

}
