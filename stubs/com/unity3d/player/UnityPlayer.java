// Stand-in for Unity's player: a View that renders nothing; what is sent to the scripts is logged under "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class UnityPlayer extends View {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    /**
     * Drops every key yet returns true; Unity's player passes it on.
     */
    public boolean injectEvent(KeyEvent event) {
        return true;
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + " " + message);
    }
}
