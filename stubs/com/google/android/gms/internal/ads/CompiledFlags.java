// Stand-in for the ads SDK's compiled-in flags (an ad service, not rebuilt).
package com.google.android.gms.internal.ads;

public final class CompiledFlags {
    public static final AdsFlag backgroundSignals = new AdsFlag(Boolean.FALSE);

    private CompiledFlags() {
    }
}
