// Stand-in for the push service (not served here): how a notification was opened.
package com.onesignal;

public enum am {
	Opened, ActionTaken
}
