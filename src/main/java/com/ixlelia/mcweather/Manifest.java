/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.ixlelia.mcweather;

public final class Manifest{
	public static final class permission{
		public static final java.lang.String C2D_MESSAGE="com.ixlelia.mcweather.permission.C2D_MESSAGE";
	}
}
