// Stand-in for the ads SDK's HTTP request base (an ad service, not rebuilt): a request that turns a
// network response into a result and delivers it, or hands the error to its error listener.
package com.google.android.gms.internal.ads;

public abstract class ua {
    public interface ErrorListener {
        void onError(Exception error);
    }

    private final ErrorListener errorListener;

    /** The method and address are the SDK's to send; nothing here sends. */
    protected ua(int method, String url, ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /** Parses a network response into a result. */
    protected abstract ya h(qa response);

    /** Delivers a parsed result. */
    protected abstract void o(Object result);

    /** What the SDK's dispatcher does with a response from the network, or with a failure. */
    public final void dispatch(qa response, Exception failure) {
        if (failure == null) o(h(response).result);
        else errorListener.onError(failure);
    }
}
