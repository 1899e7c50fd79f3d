// Stand-in for the Tapjoy ad SDK's placement connector (an ad service, not rebuilt here): it holds
// the context and the placement data that AdUnitLauncher fills before starting the ad unit.
package com.tapjoy;

import android.content.Context;

public class c_2 {
    public final Context b;
    public final Data d = new Data();

    public c_2(Context context) {
        this.b = context;
    }

    public static class Data {
        public String content;
        public String contentData;
        public boolean hasContentData;
        public boolean ready;
        public String name;

        public void z(String content) {
            this.content = content;
            this.hasContentData = false;
        }

        public void o(String content) {
            this.content = content;
            this.hasContentData = true;
        }

        public void s(String contentData) {
            this.contentData = contentData;
        }

        public void r(boolean ready) {
            this.ready = ready;
        }

        public void p(String name) {
            this.name = name;
        }

        public String g() {
            return name;
        }
    }
}
