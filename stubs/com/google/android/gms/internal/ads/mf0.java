// Stand-in for the ads SDK's network traffic log (an ad service, not rebuilt): writes each
// request, its response and, while recording is on, the response body to one shared log.
package com.google.android.gms.internal.ads;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class mf0 {
    private static volatile boolean recordBodies;
    private static final List<String> LOG = new CopyOnWriteArrayList<>();
    private final String tag;

    public mf0(String tag) {
        this.tag = tag;
    }

    /** Whether response bodies are recorded. */
    public static boolean k() {
        return recordBodies;
    }

    public static void setRecordBodies(boolean record) {
        recordBodies = record;
    }

    public static List<String> log() {
        return LOG;
    }

    public void d(String url, String method, Map<String, String> headers, byte[] body) {
        LOG.add(method + " " + url);
    }

    public void f(Map<String, String> headers, int statusCode) {
        LOG.add("status " + statusCode + " " + headers);
    }

    public void h(byte[] body) {
        LOG.add("body " + new String(body, StandardCharsets.UTF_8));
    }
}
