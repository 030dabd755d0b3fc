// Stand-in for one flag of the ads SDK (an ad service, not rebuilt): a value that the SDK's
// settings read, set in tests.
package com.google.android.gms.internal.ads;

public final class AdsFlag {
    private volatile Object value;

    public AdsFlag(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
    }
}
