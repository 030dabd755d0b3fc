// Stand-in for the ads SDK's parsed response (an ad service, not rebuilt): a result with its cache
// entry, or an error.
package com.google.android.gms.internal.ads;

public final class ya {
    public final Object result;
    public final qb cacheEntry;
    public final Exception error;

    private ya(Object result, qb cacheEntry, Exception error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    /** A successful parse. */
    public static ya b(Object result, qb cacheEntry) {
        return new ya(result, cacheEntry, null);
    }
}
