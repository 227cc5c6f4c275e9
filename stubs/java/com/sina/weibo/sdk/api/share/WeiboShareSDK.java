/* Stand-in for the Weibo SDK (sign-in and sharing service), which can not be had here: only the
 * members the app calls, keeping what they are given. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Makes the share API. There is no Weibo service behind it: a request is kept as {@link #sent}
 * with the token and listener it came with, for whoever plays the service to answer.
 */
public class WeiboShareSDK {

	/** What the last sendRequest was given. */
	public static class Sent {
		public SendMultiMessageToWeiboRequest request;
		public AuthInfo authInfo;
		public String token;
		public WeiboAuthListener listener;
	}

	public static Sent sent;

	public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				return true;
			}

			/** Installed when the package manager has the client's package. */
			@Override
			public boolean isWeiboAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			/** An intent that carries Weibo's answer ("_weibo_resp_errcode") is handed to the handler. */
			@Override
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
				if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
					return false;
				}
				BaseResponse response = new BaseResponse();
				response.errCode = intent.getIntExtra("_weibo_resp_errcode", 0);
				handler.onResponse(response);
				return true;
			}

			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request,
					AuthInfo authInfo, String token, WeiboAuthListener listener) {
				sent = new Sent();
				sent.request = request;
				sent.authInfo = authInfo;
				sent.token = token;
				sent.listener = listener;
				return true;
			}
		};
	}
}
