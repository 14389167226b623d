// Stand-in for the push service: an opened notification as the handler gets it.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenResult {
	public final OSNotification notification = new OSNotification();
	public final OSNotificationAction action = new OSNotificationAction();

	public OSNotificationOpenResult(JSONObject additionalData, OSNotificationAction.ActionType type) {
		notification.payload.additionalData = additionalData;
		action.type = type;
	}
}
