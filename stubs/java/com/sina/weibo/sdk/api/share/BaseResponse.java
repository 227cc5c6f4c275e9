/* Stand-in for the Weibo SDK (sign-in and sharing service), which can not be had here: only the
 * members the app calls, keeping what they are given. */
package com.sina.weibo.sdk.api.share;

/** Weibo's answer to a share: errCode 0 is success, 1 cancelled, 2 failed. */
public class BaseResponse {
	public int errCode;
}
