// Stand-in for the ads SDK's ad configuration (an ad service, not rebuilt): the ad unit and format
// that signals are generated for.
package ads;

public final class AdConfig {
    private final String adUnitId;
    private final String format;

    public AdConfig(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getFormat() {
        return format;
    }
}
