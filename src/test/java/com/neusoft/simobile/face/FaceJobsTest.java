/*
 * Robolectric tests for face login, retiree certification, the licence-refused face capture and
 * the e-card, each checking the data that ServerRule's server keeps afterwards. The capture
 * screens never finish on their own here. captured therefore calls the screen's completion
 * callback with the person's stored face image, and the test delivers the finished screen's result
 * to its caller with receiveResult. Navigation runs through next, which waits for a started
 * intent, and open, which builds that intent's activity.
 */
package com.neusoft.simobile.face;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.fasterxml.jackson.databind.JsonNode;
import cn.com.dw.ecardsdk.okhttputils.OkHttpUtils;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.mobile.android.module.lvrip.R;
import com.neusoft.simobile.simplestyle.head.HotFeaturesTabActivity;
import com.neusoft.simobile.simplestyle.head.card.CardPageSecActivity;
import com.neusoft.simobile.simplestyle.head.si.SiPageSecActivity;
import com.neusoft.simobile.test.ServerRule;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.EsscSDKActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static com.neusoft.simobile.test.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Face check, retiree certification and the e-card against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMobclickAgent.class, instrumentedPackages = "com.umeng.analytics")
public class FaceJobsTest {

	@Rule
	public ServerRule server = new ServerRule();

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void newStorage() {
		ReflectionHelpers.setStaticField(AppSystem.class, "userPath", null); // the app's folder on this test's storage
	}

	@Test
	public void aRetireeNotYetCertifiedIsCertifiedAndGetsThePdf() throws Exception {
		Activity menu = Robolectric.buildActivity(SiPageSecActivity.class).setup().get();
		Activity liveness = faceLogin(menu, ServerRule.ID_2, com.neusoft.si.facescan.R.id.gsrip); // 工伤待遇 150091
		// After the face login, the certification screen enables btn_motion once its reply
		// arrives.
		Activity certi = open(next(liveness));
		waitFor(() -> certi.findViewById(R.id.btn_motion).isEnabled());
		assertEquals("2025年01月01日-2025年12月31日", text(certi, R.id.tv_retired_liveness_busiYear));
		assertEquals("13804720002", text(certi, R.id.editTextPhone));
		((EditText) certi.findViewById(R.id.editTextSSPhone)).setText("13904710001");
		certi.findViewById(R.id.btn_motion).performClick();
		Activity success = open(next(certi));
		success.findViewById(R.id.llayout_download).performClick();
		Intent view = next(success);
		assertEquals("application/pdf", view.getType());
		// Reads the certs entry at index 3. Its region, its cycle and the typed contact phone are
		// joined into one string for a single comparison.
		JsonNode cert = face().path("persons").path(ServerRule.ID_2).path("certs").path(3);
		assertEquals("150091 2025 13904710001", cert.path("region").asText() + " " + cert.path("cycle").asText() + " "
				+ face().path("persons").path(ServerRule.ID_2).path("contact").path("ssphone").asText());
		// The file name is the region, then "2", then the serial number. The downloaded PDF must
		// contain that serial.
		assertTrue(pdf("1500912" + cert.path("sn").asText() + ".pdf").contains("(SN: " + cert.path("sn").asText() + ")"));
	}

	@Test
	public void oneAlreadyCertifiedSeesTheLastCertification() throws Exception {
		Activity menu = Robolectric.buildActivity(SiPageSecActivity.class).setup().get();
		Activity liveness = faceLogin(menu, ServerRule.ID_2, com.neusoft.si.facescan.R.id.btnLogin); // 150000
		Activity done = open(next(liveness));
		// Four text views are joined with spaces into one string for a single comparison.
		assertEquals("王秀兰 2025年03月18日 2025年01月01日-2025年12月31日 2026年01月01日", text(done, R.id.tv_name) + " "
				+ text(done, R.id.tv_bussTime) + " " + text(done, R.id.tv_busiCycle) + " " + text(done, R.id.tv_next));
		done.findViewById(R.id.btn_status_pdf).performClick();
		assertEquals("application/pdf", next(done).getType());
		assertTrue(pdf("1500002RZ1500002025031800042.pdf").contains("(SN: RZ1500002025031800042)"));
	}

	@Test
	public void theTestAccountLogsInWithItsPasswordPostedAsAForm() throws Exception {
		Activity menu = Robolectric.buildActivity(SiPageSecActivity.class).setup().get();
		Activity login = login(menu, "110101199001010000", com.neusoft.si.facescan.R.id.btnLogin);
		// This ID number opens a password screen instead of the face capture.
		Activity password = open(next(login)); // the test account: its password, not a face
		((EditText) password.findViewById(com.neusoft.si.facescan.R.id.editTextIdcard)).setText("neu2025");
		password.findViewById(com.neusoft.si.facescan.R.id.btnLogin).performClick();
		waitFor(password::isFinishing);
		// The password screen finishes with a result string that includes the verify-success text.
		assertTrue(shadowOf(password).getResultIntent().getStringExtra("result")
				.contains(app.getString(com.neusoft.si.facescan.R.string.module_fs_verify_success)));
	}

	@Test
	public void anUnknownIdNumberIsRefusedWithTheServersMessage() throws Exception {
		Activity menu = Robolectric.buildActivity(SiPageSecActivity.class).setup().get();
		Activity login = login(menu, "15010219550303512X", com.neusoft.si.facescan.R.id.btnLogin);
		Activity result = open(next(login));
		assertEquals("未查询到该身份证号的参保信息，请到社保经办机构核实", text(result, com.neusoft.si.facescan.R.id.tv_result));
		result.findViewById(com.neusoft.si.facescan.R.id.btn_upload_error).performClick();
		// The error-report URL carries the ID number, region code 150000 and the message
		// percent-encoded twice; %25 is an encoded '%'.
		assertTrue(next(result).getStringExtra("url").contains("?erridno=15010219550303512X&typecode=150000&problem=%25E6%259C%25AA"));
	}

	@Test
	public void theLicenceRefusesAndTheFaceStepBehindItComparesTheImage() throws Exception {
		server.login(app, ServerRule.ID_1, ServerRule.PASSWORD_1);
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
		Activity menu = Robolectric.buildActivity(CardPageSecActivity.class).setup().get();
		((GridView) find(menu.getWindow().getDecorView(), GridView.class)).performItemClick(null, 5, 5); // 人脸采集
		Activity card = open(next(menu));
		card.findViewById(com.neusoft.simobile.nm.R.id.btnDone).performClick();
		// The permissions granted above let granted pass each permission screen until the real
		// next screen starts.
		Activity loading = open(granted(card));
		Intent capture = granted(loading);
		Activity refused = open(capture);
		// The licence refusal text shows, so the capture never starts on its own and captured
		// completes it.
		waitFor(() -> texts(refused).contains("人脸识别授权")); // the licence check refuses: no capture
		captured(refused, faceOf(ServerRule.ID_1));
		waitFor(refused::isFinishing);
		// The refused screen's result is delivered back to the loading screen that started it.
		shadowOf(loading).receiveResult(capture, shadowOf(refused).getResultCode(), shadowOf(refused).getResultIntent());
		// baz814 becomes "9" once the face result has been processed.
		waitFor(() -> "9".equals(server.server.data().path("card").path("persons").path(ServerRule.ID_1).path("card").path("baz814").asText()));
	}

	@Test
	public void theECardOpensWithASignedUrlAndTheSignResultIsSaved() throws Exception {
		// the e-card server's https address is followed through the code: its client goes by http through the stand-in
		OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> chain.proceed(
				chain.request().newBuilder().url(chain.request().url().newBuilder().scheme("http").build()).build())).build());
		// The interceptor set above sends every request of that client over http instead of https.
		server.login(app, ServerRule.ID_1, ServerRule.PASSWORD_1);
		Activity home = Robolectric.buildActivity(HotFeaturesTabActivity.class).setup().get();
		((GridView) find(home.getWindow().getDecorView(), GridView.class)).performItemClick(null, 0, 0); // 电子社保卡
		Intent page = next(home);
		JsonNode me = face().path("persons").path(ServerRule.ID_1);
		// The page URL is the SDK's main URL followed by "?" and the query the server recorded as
		// lastSign.
		assertEquals(Biap.getInstance().getMainUrl() + "?" + me.path("lastSign").asText(), page.getStringExtra(EsscSDKActivity.EXTRA_URL));
		// The sign parameter must be exactly 64 lowercase hex characters.
		assertTrue(me.path("lastSign").asText().matches("channelno=.*&aac002=150102198001011236&.*&sign=[0-9a-f]{64}"));
		// Delivers the card page's result for actionType 001, which the server then stores under
		// ecard.
		EsscSDK.getInstance().deliverResult("{\"actionType\":\"001\",\"signNo\":\"ESSC150102000001\",\"signSeq\":\"SQ2025000001\","
				+ "\"signLevel\":\"1\",\"aab301\":\"150100\",\"validDate\":\"20351231\",\"signDate\":\"20251214\"}"); // the card page's result
		waitFor(() -> "ESSC150102000001 150100 张建国".equals(me.path("ecard").path("signno").asText() + " "
				+ me.path("ecard").path("aab301").asText() + " " + me.path("ecard").path("username").asText()));
		// the long connection: the server pushes the waiting password check, the password page opens
		waitFor(() -> String.valueOf(EsscSDK.getInstance().getCurrentUrl()).startsWith(Biap.getInstance().getPwdValidate()));
		// The opened password page must carry the busiSeq that the server pushed.
		assertTrue(EsscSDK.getInstance().getCurrentUrl().contains("busiSeq=YD2025061500003"));
		EsscSDK.getInstance().deliverResult("{\"actionType\":\"009\",\"busiSeq\":\"YD2025061500003\",\"sceneType\":\"pay\"}");
		// The answer for actionType 009 marks the first pending password check as confirmed on the
		// server.
		waitFor(() -> me.path("pendingPwd").path(0).path("confirmed").asBoolean());
	}

	/** The RIP face login from the menu's item 0 up to the certification screen it opens */
	private Activity faceLogin(Activity menu, String idno, int regionButton) throws Exception {
		Activity login = login(menu, idno, regionButton);
		Intent capture = next(login);
		Activity live = open(capture); // the licence check refuses
		captured(live, faceOf(idno));
		waitFor(live::isFinishing);
		// The live screen's result goes back to the login screen that started the capture.
		shadowOf(login).receiveResult(capture, shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());
		open(next(login)); // ResultActivity: passed, hands on to the certification
		// After login and the result screen, the menu starts the certification screen, which is
		// returned.
		return open(next(menu));
	}

	private Activity login(Activity menu, String idno, int regionButton) throws Exception {
		((GridView) find(menu.getWindow().getDecorView(), GridView.class)).performItemClick(null, 0, 0);
		// Item 0 of the menu's first GridView opens the face login screen.
		Activity login = open(next(menu));
		((EditText) login.findViewById(com.neusoft.si.facescan.R.id.editTextIdCard)).setText(idno);
		// The region button pressed decides which region the login uses.
		login.findViewById(regionButton).performClick();
		return login;
	}

	/** Begins behind the licence check: what the SDK does after a passed check, the image handed to the screen's completion */
	private static void captured(Activity screen, String image) {
		// The face image is passed under the key bestImage0 in the map given to the completion
		// callback.
		HashMap<String, String> images = new HashMap<>();
		images.put("bestImage0", image);
		// Liveness and detect screens have different completion methods. Any other screen type
		// fails the cast.
		if (screen instanceof FaceLivenessActivity)
			((FaceLivenessActivity) screen).onLivenessCompletion(FaceStatusEnum.OK, "检测成功", images);
		else
			((FaceDetectActivity) screen).onDetectCompletion(FaceStatusEnum.OK, "检测成功", images);
	}

	private String faceOf(String idno) {
		// Each person's face image is stored as text under persons.<id>.face in the face data.
		return face().path("persons").path(idno).path("face").asText();
	}

	private JsonNode face() {
		return server.server.data().path("face");
	}

	private String pdf(String name) throws Exception {
		// The file is looked up in the download folder under the app path for this test's storage.
		File f = new File(new File(AppSystem.getAppPath(app), "download"), name);
		// The PDF is written after a reply, so the test waits for the file to exist.
		waitFor(f::exists);
		// The PDF is read as US-ASCII, which keeps its plain-text parts, such as the serial line,
		// searchable.
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.US_ASCII);
	}

	private static Intent next(Activity a) throws InterruptedException {
		Intent[] i = new Intent[1];
		// A one-element array holds the intent because the lambda cannot assign a local.
		// getNextStartedActivity consumes the intent, so each one is taken only once.
		waitFor(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
		return i[0];
	}

	/** The next screen a started, past the permission screens (the permissions are granted) */
	private static Intent granted(Activity a) throws Exception {
		Intent i = next(a);
		// Each permission activity is opened and the next intent awaited. The loop stops at the
		// first intent that is not a permission screen.
		for (; i.getComponent().getClassName().endsWith("PermissionActivity"); i = next(a))
			open(i);
		return i;
	}

	private static Activity open(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// The activity is built with the intent itself, so the screen sees its extras.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	private static String texts(View root) {
		StringBuilder sb = new StringBuilder();
		collect(root, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// TextView subclasses such as EditText and Button count too. Each text is followed by a
		// newline.
		if (v instanceof TextView)
			sb.append(((TextView) v).getText()).append('\n');
		// Recurses through every child, so the text of the whole view tree is collected in child
		// order.
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	private static View find(View v, Class<?> type) {
		// Searches depth first, returns the first match in child order, or null if nothing in the
		// tree matches.
		if (type.isInstance(v))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), type);
				if (f != null)
					return f;
			}
		return null;
	}
}
