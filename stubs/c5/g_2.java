// Stand-in for the Tapjoy ad SDK's connect listener (an ad service, not rebuilt here).
package c5;

public abstract class g_2 {
    public void onConnectSuccess() {
    }

    public void onConnectFailure(int code, String message) {
    }

    public void onConnectFailure() {
    }
}
