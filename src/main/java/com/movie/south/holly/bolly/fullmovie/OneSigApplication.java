/*
 * Application subclass run at process start that configures OneSignal logging and initializes it
 * with a handler for opened notifications. The handler only logs: it logs the optional "customkey"
 * string from the notification's additional data, and the button id when a notification button was
 * tapped.
 */
package com.movie.south.holly.bolly.fullmovie;

import android.app.Application;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class OneSigApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Enable OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.DEBUG, OneSignal.LOG_LEVEL.WARN);

        // OneSignal Initialization
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenedListener())
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

    }

    // This fires when a notification is opened.
    private class NotificationOpenedListener implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;

            // Get custom data from payload
            JSONObject data = result.notification.payload.additionalData;

            // additionalData is null when the payload carries no custom data.
            if (data != null) {
                // The null fallback makes a missing key return null, so the log line runs only
                // when the key is present.
                String customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }

            // ActionTaken means an action button was tapped rather than the notification body, and
            // only then is there a button id to log.
            if (actionType == OSNotificationAction.ActionType.ActionTaken) {

                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
            }
        }
    }
}
