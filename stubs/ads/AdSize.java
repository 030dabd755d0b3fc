// Stand-in for the ads SDK's banner size (an ad service, not rebuilt).
package ads;

import android.content.Context;

public final class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /** A banner as wide as the given density-independent width. */
    public static AdSize forWidth(Context context, int width) {
        return new AdSize(width);
    }
}
