/*
 * Holds the same C2D_MESSAGE permission string under the SDK package.
 */
package com.sina.weibo.sdk;

//微博SDK
public final class Manifest{
	public static final class permission{
		public static final java.lang.String C2D_MESSAGE="com.ixlelia.mcweather.permission.C2D_MESSAGE";
	}
}
