// Stand-in for the ads SDK's run-time flags (an ad service, not rebuilt).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdsFlags {
    public static final AdsFlag backgroundSignalsFlag = new AdsFlag(Boolean.TRUE);

    private AdsFlags() {
    }

    /** Nothing to load here: the flags hold their values from the start. */
    public static void initialize(Context context) {
    }
}
