// Stand-in for the ads SDK's cache entry (an ad service, not rebuilt): no cache is kept here, so
// the entry holds nothing.
package com.google.android.gms.internal.ads;

public final class qb {
    private qb() {
    }

    /** The cache entry of a response. */
    public static qb b(qa response) {
        return new qb();
    }
}
