// Stand-in for the ads SDK's signal generator (an ad service, not rebuilt): the signals are the
// app, the ad unit, the format and the request's parameters, as one query-style string.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

import ads.AdConfig;
import app.ads.signal.SignalCallback;

public final class SignalGenerator {
    private final Context context;
    private final AdConfig config;
    private final Map<String, String> request;

    public SignalGenerator(Context context, AdConfig config, Map<String, String> request) {
        this.context = context;
        this.config = config;
        this.request = request;
    }

    public void generate(SignalCallback callback) {
        StringBuilder signals = new StringBuilder("app=").append(context.getPackageName())
                .append("&unit=").append(config.getAdUnitId())
                .append("&format=").append(config.getFormat());
        if (request != null) {
            for (Map.Entry<String, String> e : new TreeMap<>(request).entrySet()) {
                signals.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        callback.onSignals(signals.toString());
    }
}
