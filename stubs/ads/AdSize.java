// Stand-in for the ads SDK's banner size (an ad service, not rebuilt): nothing here draws a
// banner, so the size holds nothing.
package ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    /** A banner as wide as the given density-independent width. */
    public static AdSize forWidth(Context context, int width) {
        return new AdSize();
    }
}
