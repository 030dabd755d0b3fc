package app.net;

import com.google.android.gms.internal.ads.hg0;
import com.google.android.gms.internal.ads.ua;

/**
 * Hands a failed request's error to the listener that waits for its response.
 */
final class ResponseErrorListener implements ua.ErrorListener {
    private final hg0 listener;

    ResponseErrorListener(hg0 listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Exception error) {
        listener.f(error);
    }
}
