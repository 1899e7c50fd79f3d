// Stand-in for the Tapjoy ad SDK's error message (an ad service, not rebuilt here).
package com.tapjoy;

public class g_2 {
    public enum a_2 {
        SDK_ERROR
    }

    public final a_2 type;
    public final String message;

    public g_2(a_2 type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public String toString() {
        return type + ": " + message;
    }
}
