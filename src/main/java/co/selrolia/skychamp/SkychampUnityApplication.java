/*
 * Wraps the application for the Zalo SDK and starts Fabric once per process, before any activity
 * runs, so later SDK calls find both ready.
 */
package co.selrolia.skychamp;

import android.app.Application;

import com.zing.zalo.zalosdk.oauth.ZaloSDKApplication;

import io.fabric.unity.android.FabricInitializer;

public class SkychampUnityApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ZaloSDKApplication.wrap(this);
        FabricInitializer.initializeFabric(this, FabricInitializer.Caller.Android);
    }
}
