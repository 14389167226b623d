// Stand-in for the push service (not served here): an opened notification as the handler gets it,
// a.d.d being its additional data and b.a how it was opened.
package com.onesignal;

import org.json.JSONObject;

public class an {
	public final Notification a = new Notification();
	public final Action b = new Action();

	public an(JSONObject additionalData, am actionType) {
		a.d.d = additionalData;
		b.a = actionType;
	}

	public static class Notification {
		public final Payload d = new Payload();
	}

	public static class Payload {
		public JSONObject d;
	}

	public static class Action {
		public am a;
	}
}
