// Stand-in for the push service: a notification, whose payload carries the sender's data.
package com.onesignal;

public class OSNotification {
	public final OSNotificationPayload payload = new OSNotificationPayload();
}
