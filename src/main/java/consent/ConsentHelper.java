/*
 * Static entry points into the consent objects held by a context's AppComponent. One returns its
 * ConsentManager. The other asks its consent info to load, and reports through the two listener
 * interfaces declared here: one for updated info, one for the loaded form.
 */
package consent;

import android.content.Context;

import consentcore.AppComponent;

public abstract class ConsentHelper {
  public static ConsentManager getConsentManager(Context context) {
    return AppComponent.get(context).getConsentManager();
  }

  public static void loadConsentForm(Context context, ConsentHelper.InfoUpdateListener infoUpdateListener, ConsentHelper.ConsentFormListener consentFormListener) {
    AppComponent component = AppComponent.get(context);
    component.getConsentInfo().load(infoUpdateListener, consentFormListener);
  }

  public interface ConsentFormListener {
    void onLoaded(FormError formError);
  }

  public interface InfoUpdateListener {
    void onUpdated(ConsentInfo consentInfo);
  }
}
