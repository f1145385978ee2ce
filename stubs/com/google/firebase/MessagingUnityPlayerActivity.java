// Stand-in for Firebase's Unity messaging activity: the project calls nothing of its own.
package com.google.firebase;

import com.unity3d.player.UnityPlayerActivity;

public class MessagingUnityPlayerActivity extends UnityPlayerActivity {
}
