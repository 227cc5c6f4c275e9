/* Stand-in for Urban Airship push (a push notification service), which can not be had here:
 * only the members the app calls, keeping what they are told. */
package com.urbanairship.push;

import java.util.HashSet;
import java.util.Set;

/** Push settings: the device's tags, the receiver of push intents and whether push is on. */
public class PushManager {
	/** Sent to the intent receiver when the user opens a push notification. */
	public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";

	private static final PushManager shared = new PushManager();
	private static boolean pushEnabled;
	private Set<String> tags = new HashSet<String>();
	private Class<?> intentReceiver;

	public static PushManager shared() {
		return shared;
	}

	public static void enablePush() {
		pushEnabled = true;
	}

	public static void disablePush() {
		pushEnabled = false;
	}

	public static boolean isPushEnabled() {
		return pushEnabled;
	}

	public void setTags(Set<String> tags) {
		this.tags = new HashSet<String>(tags);
	}

	public Set<String> getTags() {
		return tags;
	}

	public void setIntentReceiver(Class<?> receiver) {
		intentReceiver = receiver;
	}

	public Class<?> getIntentReceiver() {
		return intentReceiver;
	}
}
