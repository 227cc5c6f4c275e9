/*
 * Exercises the com.bj.utls helpers one test each: paging, random draws without repeats, email and
 * number checks, a language kept per application, iOS .strings files turned into Android string
 * resources, and CodeUtils downloads against a local HTTP server. Robolectric supplies the
 * Application that the language test needs.
 */
package com.bj.utls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bj.exception.DownloadException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtlsTest {

	@Test
	public void pageListPagesAndItsWindow() {
		// Page 3 of size 10 over 25 rows: 25/10 rounded up gives 3 pages; next stays 3 on the last
		// page and previous is 2. With only 3 pages header and footer are both false.
		PageList p = new PageList(3, 10, 25);
		assertEquals(3, p.pageCount);
		assertEquals(3, p.getNextPage());
		assertEquals(2, p.getPreviousPage());
		assertFalse(p.header);
		assertFalse(p.footer);
		// Page 15 of size 10 over 300 rows gives 30 pages; with the last argument 10 the test
		// expects the window 10 to 20 and both header and footer true, since pages lie on both
		// sides of it.
		PageList wide = new PageList(java.util.Collections.emptyList(), 15, 10, 300, 10);
		assertEquals(30, wide.pageCount);
		assertEquals(10, wide.start);
		assertEquals(20, wide.end);
		assertTrue(wide.header);
		assertTrue(wide.footer);
		// No rows still give one page.
		assertEquals(1, new PageList(0, 0, 0).pageCount);
		// validate clamps the page into 1 to the page count: 9 becomes 3 and -2 becomes 1.
		assertEquals(3, PageList.validate(9, 10, 25));
		assertEquals(1, PageList.validate(-2, 10, 25));
	}

	@Test
	public void randomDrawsEachValueOnceBeforeRepeating() {
		// Each round of five draws must give five different values, three rounds in a row, so the
		// draws start over once every value has come up.
		Random random = new Random(5);
		for (int round = 0; round < 3; round++) {
			Set<Integer> drawn = new HashSet<Integer>();
			for (int i = 0; i < 5; i++) {
				assertTrue(drawn.add(random.nextInt()));
			}
			assertEquals(5, drawn.size());
		}
	}

	@Test
	public void validateUtilsEmailAndNumberRules() {
		// An address needs a dot in its domain, so info@localhost fails.
		assertTrue(ValidateUtils.isEmail("info@mail.example"));
		assertTrue(ValidateUtils.isEmail("a.b@c.d.e"));
		assertFalse(ValidateUtils.isEmail("info@localhost"));
		assertFalse(ValidateUtils.isEmail(" "));
		// A number may carry a sign and start with a dot but not end with one; exponents and null
		// are refused.
		assertTrue(ValidateUtils.isNumber("-3"));
		assertTrue(ValidateUtils.isNumber(".5"));
		assertFalse(ValidateUtils.isNumber("3."));
		assertFalse(ValidateUtils.isNumber("1e5"));
		assertFalse(ValidateUtils.isNumber(null));
	}

	@Test
	public void languageUtilsStoresAndAppliesALanguage() {
		Application app = RuntimeEnvironment.getApplication();
		// Each entry pairs a language key with a flag; the index 2 picks pt as the default, to
		// which Locale.US also maps here.
		LanguageUtils.initLanguage(new Object[] {
				new Object[] {"zh", true}, new Object[] {"hant", true}, new Object[] {"pt", true}, new Object[] {"en", false}}, 2);
		assertEquals("pt", LanguageUtils.defaultLanguage);
		assertEquals("hant", LanguageUtils.getKeyByLocale(Locale.TAIWAN));
		assertEquals("pt", LanguageUtils.getKeyByLocale(Locale.US));
		// Nothing is stored before setLanguageKey, so getLanguageKey gives null.
		assertNull(LanguageUtils.getLanguageKey(app));
		LanguageUtils.setLanguageKey(app, "hant");
		assertEquals("hant", LanguageUtils.getLanguageKey(app));
		assertEquals(Locale.TRADITIONAL_CHINESE, LanguageUtils.getLanguageByContent(app));
		// changeAppLanguage sets the static LanguageKey, the app's configuration locale and the
		// JVM default locale, all to pt_PT.
		LanguageUtils.changeAppLanguage("pt", app);
		assertEquals("pt", LanguageUtils.LanguageKey);
		assertEquals(new Locale("pt", "PT"), app.getResources().getConfiguration().locale);
		assertEquals(new Locale("pt", "PT"), Locale.getDefault());
	}

	@Test
	public void iosStringsBecomeStringResources() throws Exception {
		// Each "key" = "value"; line becomes a string element on its own line, the blank line is
		// skipped, and the result starts with a newline.
		File strings = File.createTempFile("Localizable", ".strings");
		Files.write(strings.toPath(), "\"title\" = \"天氣\";\n\n\"ok\" = \"OK\";\n".getBytes(StandardCharsets.UTF_8));
		String expected = "\n<string name=\"title\">天氣</string>\n<string name=\"ok\">OK</string>";
		assertEquals(expected, UiUtils.iosStringToAndroid(strings.getPath()));
		// com.bj.Test gives the same output as UiUtils.
		assertEquals(expected, com.bj.Test.iosStringToAndroid(strings.getPath()));
		// A missing file gives empty text rather than an exception.
		assertEquals("", UiUtils.iosStringToAndroid(strings.getPath() + ".missing"));
		// sb turns camel case into lower case with underscores and @ into _: iconBack@2x gives
		// icon_back_2x.
		assertEquals("icon_back_2x", UiUtils.sb("iconBack@2x"));
	}

	@Test
	public void codeUtilsDownloadsAndFails() throws Exception {
		// Port 0 lets the system pick a free port on the loopback address.
		com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
				new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/feed.xml", e -> {
			byte[] body = "<a>澳門</a>".getBytes(StandardCharsets.UTF_8);
			e.sendResponseHeaders(200, body.length);
			e.getResponseBody().write(body);
			e.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			// The body is sent as UTF-8, so the Chinese text checks that getUrl decodes it as
			// UTF-8.
			assertEquals("<a>澳門</a>", CodeUtils.getUrl(base + "/feed.xml", 1000, 1000));
			// Paths without a context get status 404 from the server, which getUrl reports as
			// "error" and getBitmapByUrl as null.
			assertEquals("error", CodeUtils.getUrl(base + "/none.xml", 1000, 1000));
			assertNull(CodeUtils.getBitmapByUrl(base + "/none.png", 1000, 1000));
		} finally {
			server.stop(0);
		}
		// Once the server is stopped the connection fails with an IOException, which CodeUtils
		// wraps in DownloadException.
		try {
			CodeUtils.getUrl(base + "/feed.xml", 1000, 1000);
			throw new AssertionError("no DownloadException");
		} catch (DownloadException expected) {
		}
	}
}
