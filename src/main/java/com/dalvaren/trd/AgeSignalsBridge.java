/*
 * Requests Google Play age signals for the current Unity activity and reports the outcome to a
 * Unity GameObject as a JSON string. The result arrives later through task listeners, not on
 * return. On success the listener sends userStatus, ageLower, ageUpper and installId. A null
 * activity, a failed task or a JSON error goes through sendError, which sends an object with an
 * "error" key to the same target.
 */
package com.dalvaren.trd;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.agesignals.AgeSignalsManager;
import com.google.android.play.agesignals.AgeSignalsManagerFactory;
import com.google.android.play.agesignals.AgeSignalsRequest;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class AgeSignalsBridge {
    private static final String TAG = "AgeSignalsBridge";

    /**
     * The same GameObject and method receive both success and error JSON, so the Unity handler
     * must check for an "error" key.
     */
    public static void RequestAgeSignals(String gameObjectName, String methodName) {
        Activity activity = UnityPlayer.currentActivity;

        // Without an activity no context exists to create the manager, so the error is sent at
        // once rather than from a listener.
        if (activity == null) {
            sendError(gameObjectName, methodName, "Unity Activity is null.");
            return;
        }

        AgeSignalsManager ageSignalsManager = AgeSignalsManagerFactory.create(activity.getApplicationContext());

        ageSignalsManager.checkAgeSignals(AgeSignalsRequest.builder().build())
            .addOnSuccessListener(result -> {
                try {
                    JSONObject jsonResponse = new JSONObject();

                    // A null status or install id becomes an empty string, so every key is always
                    // present.
                    String userStatus = (result.userStatus() != null) ? result.userStatus().toString() : "";
                    Integer lowerBound = result.ageLower();
                    Integer upperBound = result.ageUpper();
                    String installId = (result.installId() != null) ? result.installId() : "";

                    jsonResponse.put("userStatus", userStatus);
                    // A missing bound is sent as -1; a null ageUpper yields "ageUpper":-1.
                    jsonResponse.put("ageLower", (lowerBound != null) ? lowerBound : -1);
                    jsonResponse.put("ageUpper", (upperBound != null) ? upperBound : -1);
                    jsonResponse.put("installId", installId);

                    String finalMessage = jsonResponse.toString();

                    Log.d(TAG, "Age Signals OK: " + finalMessage);
                    UnityPlayer.UnitySendMessage(gameObjectName, methodName, finalMessage);

                } catch (JSONException e) {
                    sendError(gameObjectName, methodName, "Error parsing success JSON: " + e.getMessage());
                }
            })
            .addOnFailureListener(e -> {
                // A null failure message still produces an error object, since sendError
                // substitutes "Unknown error".
                sendError(gameObjectName, methodName, e.getMessage());
            });
    }

    private static void sendError(String gameObjectName, String methodName, String errorMsg) {
        try {
            JSONObject jsonError = new JSONObject();
            jsonError.put("error", (errorMsg != null) ? errorMsg : "Unknown error");

            String jsonString = jsonError.toString();

            Log.e(TAG, "Age Signals ERRO: " + jsonString);
            UnityPlayer.UnitySendMessage(gameObjectName, methodName, jsonString);

        } catch (JSONException e) {
            Log.e(TAG, "Critical JSON Error: " + e.getMessage());
            // This fixed literal needs no serialization, so the Unity side still gets an error
            // object.
            UnityPlayer.UnitySendMessage(gameObjectName, methodName, "{\"error\":\"Critical serialization error\"}");
        }
    }
}
