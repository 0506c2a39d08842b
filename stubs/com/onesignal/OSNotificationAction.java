// Stand-in for OneSignal's notification action.
package com.onesignal;

public class OSNotificationAction {

    public enum ActionType { ActionTaken }

    public ActionType type;
    public String actionID;
}
