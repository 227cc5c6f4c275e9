/* Stand-in for the Weibo SDK (sign-in and sharing service), which can not be had here: only the
 * members the app calls, keeping what they are given. */
package com.sina.weibo.sdk.api;

/** The text of a Weibo message. */
public class TextObject {
	public String text;
}
