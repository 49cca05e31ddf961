/*
 * Tests that the bridge reports age signals to Unity as one message, by capturing what the stub
 * UnityPlayer prints to standard output. `request` points System.out at a buffer, sets the Unity
 * activity, calls the bridge, runs the main looper so the asynchronous answer is delivered, and
 * then restores the old stream. With the shadow factory, results come from system properties.
 * Without it, the call ends in an error report.
 */
package com.dalvaren.trd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.play.agesignals.ShadowAgeSignalsManagerFactory;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AgeSignalsBridgeTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    private static String request(Activity activity) {
        PrintStream out = System.out;
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sent, true));
        try {
            UnityPlayer.currentActivity = activity;
            AgeSignalsBridge.RequestAgeSignals("Go", "On");
            // The answer arrives through a queued main-looper task, so it must run here, while
            // output is still captured, or the returned text would be empty.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restoring in finally keeps a throwing call from leaving System.out pointed at the
            // buffer for later tests.
            System.setOut(out);
        }
        return sent.toString().trim();
    }

    @Test
    @Config(shadows = ShadowAgeSignalsManagerFactory.class)
    public void sendsResult() {
        // With no properties set, the expected JSON shows unset text fields as empty strings and
        // unset ages as -1.
        assertEquals("Go On {\"userStatus\":\"\",\"ageLower\":-1,\"ageUpper\":-1,\"installId\":\"\"}", request(activity));
        System.setProperty("userStatus", "1");
        System.setProperty("ageLower", "13");
        System.setProperty("ageUpper", "15");
        System.setProperty("installId", "abc");
        assertEquals("Go On {\"userStatus\":\"1\",\"ageLower\":13,\"ageUpper\":15,\"installId\":\"abc\"}", request(activity));
    }

    @Test
    public void sendsErrors() {
        // No shadow is configured here, so the error text is only checked for its leading code -2
        // and colon.
        assertTrue(request(activity).startsWith("Go On {\"error\":\"-2:"));
        // A null activity yields this fixed error message as the whole report.
        assertEquals("Go On {\"error\":\"Unity Activity is null.\"}", request(null));
    }
}
