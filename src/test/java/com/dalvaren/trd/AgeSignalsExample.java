// Example start, as README.md runs it: does Unity's part and no more.
package com.dalvaren.trd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.play.agesignals.ShadowAgeSignalsManagerFactory;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAgeSignalsManagerFactory.class)
public class AgeSignalsExample {
    @Test
    public void requestAgeSignals() {
        // The bridge takes its activity from this static field, so it has to be set before the
        // request.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).get();
        AgeSignalsBridge.RequestAgeSignals("AgeSignals", "OnAgeSignals");
        // Draining the main looper delivers the result, which the stub prints as "AgeSignals
        // OnAgeSignals" followed by the JSON.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
