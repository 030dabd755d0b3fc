/*
 * Issues a request for the given url and, on delivery, records the response's c and a fields (plus
 * its body when allowed) into a builder set up with the url and "GET", then hands the response to
 * the listener, which also backs the error path via ResponseErrorListener.
 */
package app.net;

import com.google.android.gms.internal.ads.hg0;
import com.google.android.gms.internal.ads.mf0;
import com.google.android.gms.internal.ads.qa;
import com.google.android.gms.internal.ads.qb;
import com.google.android.gms.internal.ads.ua;
import com.google.android.gms.internal.ads.ya;

import java.util.Map;

public final class ResponseRequest extends ua
{

    private final mf0 builder;
    private final hg0 listener;

    public ResponseRequest(String url, Map map, hg0 listener)
    {
        super(0, url, new ResponseErrorListener(listener));
        this.listener = listener;
        builder = new mf0(null);
        builder.d(url, "GET", null, null);
    }

    @Override
    protected final ya h(qa response)
    {
        return ya.b(response, qb.b(response));
    }

    @Override
    protected final void o(Object obj)
    {
        qa response = (qa) obj;
        builder.f(response.c, response.a);
        mf0 current = builder;
        byte[] body = response.b;
        // the body is only recorded when the static check allows it
        if (mf0.k() && body != null)
        {
            current.h(body);
        }
        // The listener runs after the builder update, whether or not a body was recorded.
        listener.e(response);
    }
}
