// Zalo SDK stand-in (no network, no screens): keeps the application.
package com.zing.zalo.zalosdk.oauth;

import android.app.Application;

public class ZaloSDKApplication {
    static Application application;

    public static void wrap(Application app) {
        application = app;
    }
}
