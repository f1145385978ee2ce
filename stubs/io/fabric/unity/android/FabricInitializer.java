// Stand-in for Fabric's Unity initializer: it logs that it was initialised.
package io.fabric.unity.android;

import android.content.Context;
import android.util.Log;

public class FabricInitializer {
    public enum Caller { Android }

    public static void initializeFabric(Context context, Caller caller) {
        Log.i("Fabric", "initialised for " + caller + " in " + context.getPackageName());
    }
}
