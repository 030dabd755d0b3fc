// Stand-in for the ads SDK's HTTP request base (an ad service, not rebuilt): a request that turns a
// network response into a result and delivers it, or hands the error to its error listener.
package com.google.android.gms.internal.ads;

public abstract class ua {
    public interface ErrorListener {
        void onError(Exception error);
    }

    private final int method;
    private final String url;
    private final ErrorListener errorListener;

    protected ua(int method, String url, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Parses a network response into a result. */
    protected abstract ya h(qa response);

    /** Delivers a parsed result. */
    protected abstract void o(Object result);

    /** What the SDK's dispatcher does with a response from the network, or with a failure. */
    public final void dispatch(qa response, Exception failure) {
        if (failure == null) {
            ya parsed = h(response);
            if (parsed.error == null) {
                o(parsed.result);
                return;
            }
            failure = parsed.error;
        }
        errorListener.onError(failure);
    }
}
