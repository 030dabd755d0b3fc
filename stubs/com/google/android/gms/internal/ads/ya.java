// Stand-in for the ads SDK's parsed response (an ad service, not rebuilt): the parsed result.
package com.google.android.gms.internal.ads;

public final class ya {
    public final Object result;

    private ya(Object result) {
        this.result = result;
    }

    /** A successful parse; no cache is kept here, so the entry is not held. */
    public static ya b(Object result, qb cacheEntry) {
        return new ya(result);
    }
}
