// Stand-in for the ads SDK's run-time settings (an ad service, not rebuilt): answers a flag with
// its value.
package client;

import com.google.android.gms.internal.ads.AdsFlag;

public final class MobileAdsSettings {
    private static final MobileAdsSettings INSTANCE = new MobileAdsSettings();

    public static MobileAdsSettings instance() {
        return INSTANCE;
    }

    public Object get(AdsFlag flag) {
        return flag.value();
    }
}
