/*
 * Checks the access-token refresh path of the SI network modules against SiServer. retiree sets a
 * face-login run config and stores a RipSingleton holding a known access and refresh token in both
 * token forms, persisting it so module code loading from storage sees the expired token. One test
 * downloads a PDF through PdfDownloadManager and expects the server's 403 to be followed by a
 * refresh and a replayed request, with the new pair written back. The other passes a refresh token
 * the server refuses and expects the failure message, a start of FSLoginActivity and a cleared
 * token. Both let asynchronous callbacks run through ServerRule.waitFor.
 */
package com.neusoft.simobile.web;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.dl.base.AbsDownloadManager;
import com.neusoft.si.dl.impl.PdfDownloadManager;
import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.config.proxy.FaceScanConfigProxy;
import com.neusoft.si.facescan.manager.FSLoginActivity;
import com.neusoft.si.global.ISCallback;
import com.neusoft.si.global.ISRestAdapter2;
import com.neusoft.si.lib.lvrip.base.R;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.AuthToken;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;
import com.neusoft.si.lvrip.lib.config.RipRunConfig;
import com.neusoft.si.lvrip.lib.manager.CommRipManager;
import com.neusoft.si.singleton.RipSingleton;
import com.neusoft.simobile.test.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Module calls with the retiree's access token: a 403 refreshes it and is replayed; a failed refresh sends to the login */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Fixed token values let the test look up the issued pair in the server's data and check that
	 * the old access token is gone.
	 */
	private static final String ACCESS = "a-7f3c9e21", REFRESH = "r-5b8d0a64", REGION = "150000", SN = "150000202405170001";

	/** A retiree logged in by face earlier (FaceScanManager.run's config, the stored tokens); the access token has expired */
	private RipSingleton retiree(Application app, String refresh) {
		// The face-scan run config is set first because the refresh and login paths take region
		// and storage name from it.
		FaceScanConfigProxy.getInstance().setRunConfig(FaceScanRunConfig.newBuilder().withRegion(REGION).withGrantType("baidu_match")
				.withFaceType("baidu").withStorageName(CommRipManager.ripStorageName).withIsBackAvailable(true).build());
		StorageFactory f = StorageFactory.getFactory(CommRipManager.ripStorageName);
		// Resetting drops any singleton cached from an earlier test before the fresh one is
		// fetched.
		f.resetSingleton(app);
		RipSingleton s = f.getSingleton(app, RipSingleton.class);
		s.setRegion(REGION);
		s.setIdNo(ServerRule.ID_2);
		NAuthToken n = new NAuthToken();
		n.setToken(ACCESS);
		n.setRefreshToken(refresh);
		s.setToken(n);
		AuthToken a = new AuthToken();
		a.setToken(ACCESS);
		a.setRefreshToken(refresh);
		// The same pair is stored in both token forms so whichever one the module reads carries
		// it.
		s.setAuthToken(a);
		// Without persisting, code that reloads the singleton from storage would not see these
		// tokens.
		f.persistSingleton(app, s);
		return s;
	}

	@Test
	public void expiredTokenIsRefreshedAndReplayed() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		retiree(app, REFRESH);
		// A bare Activity is enough to serve as the download manager's host.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		RipRunConfig config = RipRunConfig.newBuilder().withRegion(REGION).withStorageName(CommRipManager.ripStorageName).build();
		new PdfDownloadManager(host, config, true).downloadFile("cert.pdf", REGION, "2", SN);
		File f = new File(new File(AppSystem.getAppPath(host), "download"), "cert.pdf");
		// The file appears only after the 403, the refresh and the replayed download have all
		// finished, so waiting for it covers the whole chain.
		ServerRule.waitFor(f::isFile);
		String pdf = new String(Files.readAllBytes(f.toPath()), StandardCharsets.US_ASCII);
		assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Certification " + SN) && pdf.contains("ID " + ServerRule.ID_2));
		// the new pair is stored where the next call and the next refresh read it
		RipSingleton s = StorageFactory.getFactory(CommRipManager.ripStorageName).getSingleton(app, RipSingleton.class);
		// The server's ripTokens map is keyed by access token, so looking up the stored access
		// token finds the refresh token issued with it.
		JsonNode issued = server.server.data().path("ripTokens").get(s.getAuthToken().getToken());
		assertNotEquals(ACCESS, s.getAuthToken().getToken());
		assertEquals(issued.path("refresh").asText(), s.getToken().getRefreshToken());
		assertEquals(issued.path("refresh").asText(), s.getAuthToken().getRefreshToken());
		// The expired access token is no longer in the map, so the server replaced the entry
		// rather than adding one.
		assertNull(server.server.data().path("ripTokens").get(ACCESS));
	}

	@Test
	public void failedRefreshLeadsToLogin() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A refresh token other than the one the test issued is stored, and the refresh is
		// expected to fail.
		RipSingleton s = retiree(app, "r-spent");
		String[] failure = new String[1];
		// The call goes straight through ISRestAdapter2 with the access token as cookie, so the
		// failure reaches this callback rather than a download manager.
		new ISRestAdapter2<>(app, "service.example", AbsDownloadManager.DownloadService.class)
				.setCookie(AuthTokenHelper.loadHttpCookie("access", s.getAuthToken().getToken(), "service.example")).create()
				.download(REGION, "2", SN).enqueue(new ISCallback<ResponseBody>(app, ResponseBody.class) {
					@Override
					public void onSuccess(int code, ResponseBody obj) {
						failure[0] = "success";
					}

					@Override
					public void onFailure(NetErrorKind kind, String msg) {
						failure[0] = msg;
					}
				});
		ServerRule.waitFor(() -> failure[0] != null);
		// The message must be the module's refresh-failure text, not a generic network error.
		assertEquals(app.getString(R.string.module_base_msg_error_common_refresh_token_failed_tip_858), failure[0]);
		// Only one started intent is read, so the login screen must be the first activity the
		// failure started.
		Intent login = shadowOf(app).getNextStartedActivity();
		assertEquals(FSLoginActivity.class.getName(), login.getComponent().getClassName());
		// After a failed refresh the stored auth token is removed, so a later call cannot reuse
		// it.
		assertNull(StorageFactory.getFactory(CommRipManager.ripStorageName).getSingleton(app, RipSingleton.class).getAuthToken());
	}
}
