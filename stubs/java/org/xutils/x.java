// Stand-in for xUtils3's x entry point: keeps the application and hands out the HTTP manager.
package org.xutils;

import android.app.Application;

public final class x {
    private static Application app;
    private static final HttpManager HTTP = new HttpManager();

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
