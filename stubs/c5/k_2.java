// Stand-in for the Tapjoy ad SDK's request error (an ad service, not rebuilt here).
package c5;

public class k_2 {
    public final int code;
    public final String a;

    public k_2(int code, String message) {
        this.code = code;
        this.a = message;
    }
}
