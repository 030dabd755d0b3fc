/*
 * Attaches an ad view to the given container as soon as the controller is built, then loads one
 * banner into it. The banner is sized to the activity's display width in density-independent
 * pixels: the constructor sets the unit id and adds the view, then loadAd gets the size from
 * buildAdSize and starts the request.
 */
package app.ads.banner;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;

public class BannerAdController
{
    private Activity activity;
    private AdView adView;
    private final String adUnitId = "ca-app-pub-0000000000000000/0000000000";

    public BannerAdController(final Activity activity, final FrameLayout adContainer)
    {
        this.activity = activity;
        adView = new AdView(this.activity);
        adView.setAdUnitId(adUnitId);
        adContainer.addView(adView);
        loadAd();
    }

    private AdSize buildAdSize()
    {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp and truncates, e.g. 1080 px at density 2.625 gives 411.43, cast to
        // 411.
        int adWidth = (int) (widthPixels / density);
        return AdSize.forWidth(activity, adWidth);
    }

    private void loadAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize size = buildAdSize();
        adView.setAdSize(size);
        adView.loadAd(adRequest);
    }
}
