// Stand-in for the push service: how a notification was opened.
package com.onesignal;

public class OSNotificationAction {
	public ActionType type;

	public enum ActionType {
		Opened, ActionTaken
	}
}
