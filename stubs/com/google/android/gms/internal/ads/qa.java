// Stand-in for the ads SDK's network response (an ad service, not rebuilt): status, body, headers.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class qa {
    public final int a;
    public final byte[] b;
    public final Map<String, String> c;

    public qa(int statusCode, byte[] body, Map<String, String> headers) {
        this.a = statusCode;
        this.b = body;
        this.c = headers;
    }
}
