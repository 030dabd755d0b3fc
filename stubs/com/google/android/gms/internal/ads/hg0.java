// Stand-in for the ads SDK's response future (an ad service, not rebuilt): holds the delivered
// response or the error.
package com.google.android.gms.internal.ads;

public class hg0 {
    private Object value;
    private Throwable error;

    public void e(Object value) {
        this.value = value;
    }

    public void f(Throwable error) {
        this.error = error;
    }

    public Object value() {
        return value;
    }

    public Throwable error() {
        return error;
    }
}
