// Stand-in for the ads SDK's entry point (an ad service, not rebuilt): initialises nothing and
// reports completion at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, Runnable onComplete) {
        onComplete.run();
    }
}
