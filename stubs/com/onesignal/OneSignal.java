// Stand-in for the OneSignal push SDK: it hands an opened notification to the handler init() registers.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    public enum LOG_LEVEL { WARN, DEBUG }

    private static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
    private static NotificationOpenedHandler opened;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) { OneSignal.logCatLevel = logCatLevel; }

    public static Builder startInit(Context context) { return new Builder(); }

    public static void handleNotificationOpened(OSNotificationOpenResult result) { opened.notificationOpened(result); }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) { return this; }

        /**
         * Only stores the handler and may log. The real init also registers the device with the
         * OneSignal push service.
         */
        public void init() {
            opened = handler;
            if (logCatLevel == LOG_LEVEL.DEBUG) Log.d("OneSignal", "init, opened handler " + handler);
        }
    }
}
