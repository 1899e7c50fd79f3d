// Stand-in for the Tapjoy ad SDK's placement (an ad service, not rebuilt here).
package com.tapjoy;

import android.content.Context;

import java.util.HashMap;

import c5.D_2;
import c5.k_2;
import c5.q_2;
import c5.s_2;

public class TJPlacement {
    // The content on screen, which the user may click or close.
    public static TJPlacement onScreen;

    public final Context context;
    public final String name;
    public final q_2 listener;
    public HashMap<String, String> auctionData;
    public s_2 videoListener;
    public boolean contentReady;

    public TJPlacement(Context context, String name, q_2 listener) {
        this.context = context;
        this.name = name;
        this.listener = listener;
    }

    // Request content.
    public void i() {
        k_2 error = D_2.failNextRequest;
        D_2.failNextRequest = null;
        if (error != null) {
            listener.onRequestFailure(this, error);
            return;
        }
        contentReady = true;
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    // Auction data.
    public void j(HashMap<String, String> data) {
        auctionData = data;
    }

    // Video listener.
    public void k(s_2 l) {
        videoListener = l;
    }

    // Content ready.
    public boolean g() {
        return contentReady;
    }

    // Show content, once.
    public void l() {
        contentReady = false;
        onScreen = this;
        listener.onContentShow(this);
        if (videoListener != null) videoListener.onVideoStart(this);
    }

    public void click() {
        listener.onClick(this);
    }

    // A video closed by the user has played to its end.
    public void close() {
        onScreen = null;
        if (videoListener != null) videoListener.onVideoComplete(this);
        listener.onContentDismiss(this);
    }
}
