package com.ixlelia.mcweather;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Notification.setLatestEventInfo, which the platform no longer has: sets the title and text
 * shown for a notification and the intent sent when it is tapped.
 */
final class LatestEventInfo {

	static void set(Notification notification, Context context, CharSequence title,
			CharSequence text, PendingIntent intent) {
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
		notification.contentIntent = intent;
	}
}
