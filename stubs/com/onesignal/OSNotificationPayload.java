// Stand-in for the push service: the data that the sender put into a notification.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
	public JSONObject additionalData;
}
