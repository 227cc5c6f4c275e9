/* Stand-in for the Weibo SDK (sign-in and sharing service), which can not be had here: only the
 * members the app calls, keeping what they are given. */
package com.sina.weibo.sdk.exception;

/** A sign-in or share that failed. */
public class WeiboException extends RuntimeException {
	public WeiboException(String message) {
		super(message);
	}
}
