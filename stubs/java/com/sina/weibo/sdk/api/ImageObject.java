/* Stand-in for the Weibo SDK (sign-in and sharing service), which can not be had here: only the
 * members the app calls, keeping what they are given. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** The image of a Weibo message. */
public class ImageObject {
	public Bitmap bitmap;

	public void setImageObject(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
