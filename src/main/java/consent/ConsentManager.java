/*
 * Contract for consent handling: whether ads may be requested, the status as an int, reset, and a
 * consent request from an activity that reports form loading and dismissal through the nested
 * listeners.
 */
package consent;

import android.app.Activity;

public interface ConsentManager {
  boolean canRequestAds();

  void reset();

  void requestConsent(Activity activity, ConsentParams params, ConsentManager.DismissListener dismissListener, ConsentManager.FormLoadListener formLoadListener);

  int getStatus();

  interface FormLoadListener {
    void onLoaded(FormError formError);
  }

  interface DismissListener {
    void onDismissed();
  }

  enum ConsentStatus {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
  }
}
