/* Stand-in for Urban Airship push (a push notification service), which can not be had here:
 * only the members the app calls, keeping what they are told. */
package com.urbanairship;

import android.app.Application;

/** The push library's start. */
public class UAirship {
	private static Application application;

	public static void takeOff(Application app) {
		application = app;
	}
}
