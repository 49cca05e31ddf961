// Stand-in for the Play Store app: a Robolectric shadow answering from the system properties userStatus, ageLower,
// ageUpper and installId, or failing with errorCode when that is set.
package com.google.android.play.agesignals;

import android.content.Context;

import com.google.android.play.agesignals.testing.FakeAgeSignalsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AgeSignalsManagerFactory.class)
public class ShadowAgeSignalsManagerFactory {
    @Implementation
    public static AgeSignalsManager create(Context context) {
        // The real factory returns a manager that asks Google Play; this returns a fake with a
        // preset outcome.
        FakeAgeSignalsManager manager = new FakeAgeSignalsManager();
        Integer errorCode = Integer.getInteger("errorCode");
        if (errorCode != null) {
            manager.setNextAgeSignalsException(new AgeSignalsException(errorCode));
        } else {
            manager.setNextAgeSignalsResult(AgeSignalsResult.builder()
                .setUserStatus(Integer.getInteger("userStatus"))
                .setAgeLower(Integer.getInteger("ageLower"))
                .setAgeUpper(Integer.getInteger("ageUpper"))
                .setInstallId(System.getProperty("installId"))
                .build());
        }
        return manager;
    }
}
