/*
 * Checks that HttpPost_WeiboShare sends its text fields and images as one multipart POST, then
 * toasts success or failure according to the server's answer. A local HttpServer records the
 * request's content type and body and answers 200, or 500 when the URL has a query.
 */
package com.ixlelia.mcweather.share.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.ixlelia.mcweather.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HttpPost_WeiboShareTest {

	/**
	 * Runs one share task against url and returns the latest toast. The task gets two fields and
	 * the same 3×2 bitmap twice as images.
	 */
	private static String post(String url) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Bitmap image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		HttpPost_WeiboShare task = new HttpPost_WeiboShare(activity, new String[] {"status", "access_token"},
				new String[] {"澳門 18℃", "2.00abc"}, Arrays.asList(image, image), activity.getResources());
		task.execute(url);
		// The main looper is idled, then the test waits up to 10 s for the background post, then
		// idles again so the step that shows the toast has run before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		task.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void postsFieldsAndImagesAsOneMultipartRequest() throws Exception {
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		// A one-slot array lets the handler lambda pass the header back to the test.
		String[] contentType = new String[1];
		// Port 0 lets the system pick a free port, and the server listens on loopback only.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/statuses/upload", exchange -> {
			contentType[0] = exchange.getRequestHeaders().getFirst("Content-Type");
			try (InputStream in = exchange.getRequestBody()) {
				in.transferTo(received);
			}
			// A query (?fail) makes the server refuse the post.
			int status = exchange.getRequestURI().getQuery() == null ? 200 : 500;
			exchange.sendResponseHeaders(status, 2);
			exchange.getResponseBody().write("{}".getBytes());
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/statuses/upload";
			String toast = post(url);
			String body = received.toString(StandardCharsets.UTF_8);
			assertTrue(contentType[0].startsWith("multipart/form-data; boundary="));
			assertTrue(body.contains("name=\"status\"") && body.contains("澳門 18℃"));
			assertTrue(body.contains("name=\"access_token\"") && body.contains("2.00abc"));
			// Splitting on the part header with limit -1 gives one more piece than there are
			// matches, so 2 means both images went as parts named pic.
			assertEquals(2, body.split("name=\"pic\"; filename=\"ImageFile.jpg\"", -1).length - 1);
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.facebook_post_published), toast);

			// The second call hits ?fail, gets a 500 and must toast the failure message. Its body
			// also lands in received, but the body checks ran before this call.
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.facebook_post_publishing_failed), post(url + "?fail"));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
