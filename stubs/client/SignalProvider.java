// Stand-in for the ads SDK's signal source (an ad service, not rebuilt).
package client;

public interface SignalProvider {
    String getSignal();
}
