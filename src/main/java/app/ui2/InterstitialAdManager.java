package app.ui2;

import android.app.Activity;

import consent.a_2;
import consent.b_2;
import consent.c_2;
import consent.d_2;
import consent.e_2;
import consent.f_2;

/**
 * All state lives in static fields, so every caller shares one form and one status.
 */
public final class InterstitialAdManager {
    private static c_2 interstitialAd;
    private static boolean adShown;
    private static b_2 consentForm;

    public static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    /**
     * This is registered in loadAd only after interstitialAd was found non-null.
     */
    private static final void showAdIfReady(Activity context) {
        c_2 information = interstitialAd;
        if (information.a()) {
            INSTANCE.requestConsent(context);
        }
    }

    // Errors are ignored.
    private static final void onFormError(e_2 error) {
    }

    private final void requestConsent(Activity activity) {
        f_2.b(activity, (form) -> onConsentFormLoaded(activity, form), (error) -> onFormLoadError(error));
    }

    private static final void onConsentFormLoaded(Activity context, final b_2 form) {
        consentForm = form;
        c_2 information = interstitialAd;
        // Net effect: showForm runs unless c() returns 3. A null interstitialAd also leads to
        // showForm.
        boolean statusTwo = information != null && information.c() == 2;

        if (statusTwo) {
            INSTANCE.showForm(context);
        } else {
            information = interstitialAd;
            boolean statusThree = information != null && information.c() == 3;

            if (!statusThree) {
                INSTANCE.showForm(context);
            }
        }

        // adShown becomes true for any status other than 1, including a null interstitialAd.
        // Nothing here sets it back to false.
        information = interstitialAd;
        boolean statusOne = information != null && information.c() == 1;

        if (!statusOne) {
            adShown = true;
        }

    }

    // Errors are ignored.
    private static final void onFormLoadError(e_2 error) {
    }

    /**
     * Each dismissal requests the form again, so showForm can be reached repeatedly.
     */
    private static final void onFormDismissed(Activity context, e_2 error) {
        INSTANCE.requestConsent(context);
    }

    public final boolean getAdShown() {
        return adShown;
    }

    public final void loadAd(Activity context) {
        a_2 config = new a_2.a_3(context).b(1).a();
        d_2 params = (new d_2.a_2()).b(config).c(false).a();
        c_2 information = f_2.a(context);
        interstitialAd = information;

        if (information != null) {
            information.b(context, params, () -> showAdIfReady(context), (error) -> onFormError(error));
        }

    }

    /**
     * Does nothing until a form has loaded through requestConsent.
     */
    public final void showForm(Activity context) {
        b_2 f = consentForm;
        if (f != null) {
            f.a(context, (error) -> onFormDismissed(context, error));
        }

    }

    /**
     * d() runs on the old instance before loadAd replaces it.
     */
    public final void reloadAd(Activity context) {
        c_2 information = interstitialAd;
        if (information != null) {
            information.d();
        }
        loadAd(context);
    }

    private InterstitialAdManager() {
    }

}
