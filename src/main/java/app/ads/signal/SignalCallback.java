package app.ads.signal;

/**
 * What the signal generator calls back with the generated signals.
 */
public interface SignalCallback {
    void onSignals(String signals);
}
