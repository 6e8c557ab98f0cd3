/*
 * Drives the H5 web container from an SI menu into AppSiWebViewActivity and checks the bridge
 * calls a page can make. openTransferPage logs the first seeded person in, opens the pension menu
 * screen, clicks its H5 item and builds the container from the intent that click started. Tests
 * send bridge messages with TenWebView.dispatch and read results from the last URL the shadow web
 * view loaded, which is where the container delivers its javascript callbacks. The PDF test
 * follows the started PdfActivity and checks both the cached file and the bitmap the viewer draws.
 */
package com.neusoft.simobile.web;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.barteksc.pdfviewer.PDFView;
import com.neusoft.si.j2clib.R;
import com.neusoft.si.j2clib.base.move.J2CInitManager;
import com.neusoft.si.j2clib.base.pdf.PdfActivity;
import com.neusoft.si.j2clib.base.util.MD5StringUtil;
import com.neusoft.si.j2clib.webview.views.TenWebView;
import com.neusoft.si.j2jarch.subs.activity.AppSiWebViewActivity;
import com.neusoft.simobile.nm.common.helper.UserHelper;
import com.neusoft.simobile.simplestyle.common.SimpleBaseActivity;
import com.neusoft.simobile.simplestyle.head.si.third.YanglaoSiPageThirdActivity;
import com.neusoft.simobile.test.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Stack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web container: an SI menu's H5 item, the page's requestNet and viewPdf through the bridge */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Set by the tests from the loaded URL's jsessionid, the session the container opened the page
	 * with.
	 */
	private String sid;

	/** 养老保险 → 关系转移信息查询 (an H5 item) opens the container */
	private AppSiWebViewActivity openTransferPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		server.login(app, ServerRule.ID_1, ServerRule.PASSWORD_1);
		SimpleBaseActivity m = Robolectric.buildActivity(YanglaoSiPageThirdActivity.class).setup().get();
		((GridView) m.ScrollLayout.getChildAt(0)).performItemClick(null, 3, 3);
		Intent i = shadowOf(m).getNextStartedActivity();
		return Robolectric.buildActivity(AppSiWebViewActivity.class, i).setup().get();
	}

	private static String loaded(TenWebView wv) {
		String u = shadowOf(wv).getLastLoadedUrl();
		// Before any load the shadow returns null; an empty string keeps the startsWith checks
		// inside waitFor from throwing.
		return u == null ? "" : u;
	}

	@Test
	public void menuH5ItemOpensContainerWithSession() throws Exception {
		AppSiWebViewActivity w = openTransferPage();
		Uri u = Uri.parse(loaded(w.tenViewNow.getTenWebView()));
		assertTrue(u.toString(), u.toString().startsWith(UserHelper.getBaseURL(w) + "/insu/redirect/redirect.action?"));
		// The jsessionid in the URL must map on the server to the logged-in person, which shows
		// the container carried the login session into the page.
		assertEquals("张建国", server.server.sessionPerson(u.getQueryParameter("jsessionid")).path("name").asText());
		// html holds the page path with its own query of ID and name, which getQueryParameter
		// returns decoded.
		assertTrue(u.getQueryParameter("html").startsWith("MB1023view/MB1023.html?idno=" + ServerRule.ID_1 + "&name=张建国"));
		assertEquals("关系转移信息查询", ((TextView) w.tenViewNow.findViewById(R.id.textViewTitle)).getText().toString());
		// ThisApplication unpacked the container's H5 bundle (asset mmm)
		assertTrue(new File(J2CInitManager.getInstance(w).getStorageInitPath(), "index.html").isFile());
	}

	@Test
	public void requestNetReturnsServerReply() throws Exception {
		AppSiWebViewActivity w = openTransferPage();
		TenWebView wv = w.tenViewNow.getTenWebView();
		sid = Uri.parse(loaded(wv)).getQueryParameter("jsessionid");
		JSONObject req = new JSONObject();
		req.put("serialNum", "req-1");
		req.put("requestMethod", "POST");
		req.put("requestUrl", server.server.base() + "/insu/MB1023.do");
		// Headers and body are JSON strings inside the request, as a page sends them, so the
		// native request carries the page's session cookie.
		req.put("requestHeaders", "{\"Cookie\":\"JSESSIONID=" + sid + "\"}");
		req.put("requestBody", "{\"start\":\"2015-01-01\",\"end\":\"2020-12-31\"}");
		assertTrue(wv.dispatch("Native.requestNet", req.toJSONString(), ""));
		// The reply arrives as a javascript: URL calling J2C.onRequestNetSuccessed, so waiting on
		// the loaded URL waits for the reply.
		ServerRule.waitFor(() -> loaded(wv).startsWith("javascript:J2C.onRequestNetSuccessed("));
		String js = loaded(wv);
		// The serial number ties the reply to this request, and the amounts show the server
		// answered the posted date range.
		assertTrue(js, js.contains("\"req-1\"") && js.contains("\"code\":200") && js.contains("31450.40") && js.contains("4210.50"));
		assertFalse(js, js.contains("12860.00"));
	}

	@Test
	public void viewPdfDownloadsAndShowsIt() throws Exception {
		AppSiWebViewActivity w = openTransferPage();
		TenWebView wv = w.tenViewNow.getTenWebView();
		sid = Uri.parse(loaded(wv)).getQueryParameter("jsessionid");
		String url = server.server.base() + "/insu/MB1023_pdf.do";
		JSONObject req = new JSONObject();
		req.put("url", url);
		req.put("titleName", "关系转移打印");
		req.put("requestHeaders", "{\"Cookie\":\"JSESSIONID=" + sid + "\"}");
		// Queries are also passed as a JSON string; the server applies them when producing the
		// PDF.
		req.put("requestQueries", "{\"start\":\"2016-01-01\"}");
		assertTrue(wv.dispatch("Native.viewPdf", req.toJSONString(), ""));
		// viewPdf starts PdfActivity rather than rendering in the page, and Robolectric only
		// records that start.
		Intent i = shadowOf(w).getNextStartedActivity();
		assertEquals(PdfActivity.class.getName(), i.getComponent().getClassName());
		PdfActivity p = Robolectric.buildActivity(PdfActivity.class, i).setup().get();
		// The 加载完成 toast appears once download and load have finished, so the cached file exists
		// after this wait.
		ServerRule.waitFor(() -> "加载完成".equals(ShadowToast.getTextOfLatestToast()));
		// The cache file is named by the MD5 of the URL, so the same URL always maps to the same
		// file.
		File f = new File(new File(p.getCacheDir(), "pdf"), MD5StringUtil.md5StringFor(url) + ".pdf");
		String pdf = new String(Files.readAllBytes(f.toPath()), StandardCharsets.US_ASCII);
		assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("MB1023 " + ServerRule.ID_1) && pdf.contains("31450.40"));
		assertFalse(pdf.contains("12860.00"));
		PDFView view = p.findViewById(R.id.pdfView);
		assertEquals(1, view.getPageCount());
		// pageBitmap is private to PDFView, so it is read by reflection.
		Bitmap page = ReflectionHelpers.getField(view, "pageBitmap"); // the current page as the view draws it: dark text on white
		int[] px = new int[page.getWidth() * page.getHeight()];
		page.getPixels(px, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
		// The low byte is the blue channel: one pixel below 128 means something dark was drawn,
		// and a white top-left pixel shows the background is white.
		assertTrue(Arrays.stream(px).anyMatch(c -> (c & 0xff) < 128) && (px[0] & 0xffffff) == 0xffffff);
	}

	/** A result sent from the only page, with no page to go to, leaves that page on the stack */
	@Test
	public void sendingAResultFromTheRootPageKeepsIt() throws Exception {
		AppSiWebViewActivity w = openTransferPage();
		assertTrue(w.tenViewNow.getTenWebView().dispatch("Native.sendResultToOtherPage", "{}", ""));
		// tenViewStack is private; a size of 1 shows the root page stayed on the stack.
		assertEquals(1, ((Stack<?>) ReflectionHelpers.getField(w, "tenViewStack")).size());
	}
}
