/* Stand-in for the Weibo SDK (sign-in and sharing service), which can not be had here: only the
 * members the app calls, keeping what they are given. */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

	/** Gets Weibo's answer to a share. */
	interface Response {
		void onResponse(BaseResponse response);
	}
}
