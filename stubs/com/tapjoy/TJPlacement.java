// Stand-in for the Tapjoy ad SDK's placement (an ad service, not rebuilt here).
package com.tapjoy;

import android.content.Context;

import c5.q_2;

public class TJPlacement {
    public final Context context;
    public final String name;
    public final q_2 listener;

    public TJPlacement(Context context, String name, q_2 listener) {
        this.context = context;
        this.name = name;
        this.listener = listener;
    }
}
