// Stand-in for the ads SDK's ad request (an ad service, not rebuilt): an empty set of request
// parameters, handed on to signal generation as a map.
package ads;

import java.util.Collections;
import java.util.Map;

public final class AdRequest {
    private final Map<String, String> parameters;

    private AdRequest(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public Map<String, String> toInternalRequest() {
        return parameters;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest(Collections.<String, String>emptyMap());
        }
    }
}
