// Stand-in for Unity, the engine hosting this plug-in: it prints each message.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObjectName, String methodName, String message) {
        // Unity delivers to the GameObject; this only prints.
        System.out.println(gameObjectName + " " + methodName + " " + message);
    }
}
