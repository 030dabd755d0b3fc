// Stand-in for the ads SDK's cache entry (an ad service, not rebuilt): body, ETag and headers of a
// response.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class qb {
    public final byte[] data;
    public final String etag;
    public final Map<String, String> headers;

    private qb(byte[] data, String etag, Map<String, String> headers) {
        this.data = data;
        this.etag = etag;
        this.headers = headers;
    }

    /** The cache entry of a response. */
    public static qb b(qa response) {
        return new qb(response.b, response.c == null ? null : response.c.get("ETag"), response.c);
    }
}
