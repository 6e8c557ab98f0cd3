/*
 * Drives the app's account screens end to end under Robolectric, against a server started by
 * ServerRule. Each test clicks through real Activities. open and startedBy collect the intents a
 * screen starts and build the next screen from them. Conditions passed to ServerRule.waitFor let
 * replies from background request threads arrive before assertions run. Session state lives in the
 * shared cookie jar and the stored user, so tests that begin past login call server.login first.
 * The two update tests start a second server that also publishes a newer version, and point the
 * app at it through the base-URL property.
 */
package com.neusoft.simobile.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.neusoft.simobile.nm.BingPhoneActivity;
import com.neusoft.simobile.nm.ForgetPasswordActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.RegistPasswordPageActivity;
import com.neusoft.simobile.nm.RegisterFirstPageActivity;
import com.neusoft.simobile.nm.RegisterFourthPageActivity;
import com.neusoft.simobile.nm.RegisterSecondPageActivity;
import com.neusoft.simobile.nm.RegisterThirdPageActivity;
import com.neusoft.simobile.nm.UpdateActivity;
import com.neusoft.simobile.nm.common.view.SiPullListView;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.spinner.MyListItem;
import com.neusoft.simobile.server.SiServer;
import com.neusoft.simobile.simplestyle.main.LoginActivity;
import com.neusoft.simobile.simplestyle.mine.CardManagerActivity;
import com.neusoft.simobile.simplestyle.mine.MineTabActivity;
import com.neusoft.simobile.simplestyle.msg.MsgDetailActivity;
import com.neusoft.simobile.simplestyle.msg.MsgTabActivity;
import com.neusoft.simobile.test.ServerRule;

import ivy.android.core.context.ContextHelper;
import ivy.http.CJsonHttp;
import ivy.http.HttpURLPool;
import ivy.system.tool.AppSystem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: register, reset password, rebind phone, update, my page, messages. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Rule
	public ServerRule server = new ServerRule();

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void grantPermissions() throws Exception {
		// Grants every permission the manifest requests, so screens that check permissions carry
		// on without a prompt.
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
	}

	@Test
	public void registerThenLogIn() throws Exception {
		// The steps follow the screen order; each open waits until the previous screen has started
		// the next.
		Activity login = loginScreen();
		login.findViewById(R.id.btn_NM_LOGIN_register).performClick();
		Activity first = open(login, RegisterFirstPageActivity.class);
		type(first, R.id.eTxt_NM_REGISTER_1_name, "刘晓燕");
		type(first, R.id.eTxt_NM_REGISTER_1_id, "150105199208150026");
		first.findViewById(R.id.btn_NM_REGISTER_1_done).performClick();
		Activity second = open(first, RegisterSecondPageActivity.class);
		assertEquals("汉族", text(second, R.id.txtV_NM_REGISTER_2_nationality2));
		second.findViewById(R.id.btn_NM_REGISTER_2_done).performClick();
		Activity third = open(second, RegisterThirdPageActivity.class);
		assertEquals("内蒙古自治区", ((MyListItem) ((Spinner) third.findViewById(R.id.sp_NM_REGISTER_3_province)).getSelectedItem()).getName());
		type(third, R.id.eTxt_NM_REGISTER_3_cell_num, "13604710003");
		type(third, R.id.eTxt_NM_REGISTER_3_detailed_address, "新城区中山东路1号");
		third.findViewById(R.id.btn_next_done).performClick();
		Activity pass = open(third, RegistPasswordPageActivity.class);
		type(pass, R.id.eTxt_NM_REGISTER_4_password, "lxy@2024");
		type(pass, R.id.eTxt_NM_REGISTER_4_confirm_password, "lxy@2024");
		// The code sits in a static field, so this reads the text of the last image drawn, which
		// is the one this screen shows.
		type(pass, R.id.et_code, si.mobile.util.Tools.GetRandomBitmapCode()); // read off the image
		pass.findViewById(R.id.btn_next_page).performClick();
		Activity fourth = open(pass, RegisterFourthPageActivity.class);
		// The code the server recorded for this phone, not one the test makes up.
		type(fourth, R.id.eTxt_NM_REGISTER_4_sms_auth_code, sms("13604710003"));
		fourth.findViewById(R.id.btn_NM_REGISTER_4_finish).performClick();

		Activity back = open(fourth, LoginActivity.class);
		// Finishing registration returns to the login screen with the new ID number already filled
		// in.
		assertEquals("150105199208150026", text(back, R.id.eTxt_NM_LOGIN_user_name));
		back.findViewById(R.id.btn_NM_LOGIN_login).performClick();
		assertEquals("刘晓燕", loggedIn("150105199208150026").getName());
	}

	@Test
	public void resetPasswordThenLogIn() throws Exception {
		Activity login = loginScreen();
		login.findViewById(R.id.btn_NM_LOGIN_find_password).performClick();
		Activity forget = open(login, ForgetPasswordActivity.class);
		type(forget, R.id.eTxt_nm_forget_password_id, ServerRule.ID_1);
		type(forget, R.id.eTxt_nm_forget_password_phone_num, "13904710001");
		forget.findViewById(R.id.btn_first_step_done).performClick();
		// Waits until the second step is shown before typing into its fields.
		ServerRule.waitFor(() -> forget.findViewById(R.id.secend_step_view).getVisibility() == View.VISIBLE);
		type(forget, R.id.eTxt_nm_forget_password_ac, sms("13904710001"));
		type(forget, R.id.eTxt_nm_forget_password_password, "zjg@2025");
		type(forget, R.id.eTxt_nm_forget_password_confirm_password, "zjg@2025");
		forget.findViewById(R.id.btn_secend_step_done).performClick();
		ServerRule.waitFor(() -> shadowOf(forget).getResultCode() == Activity.RESULT_OK);

		// The result is handed to the login screen directly, since the two screens were built
		// separately; the fields it fills are checked next.
		shadowOf(login).receiveResult(forget.getIntent(), Activity.RESULT_OK, shadowOf(forget).getResultIntent());
		assertEquals("13904710001", text(login, R.id.eTxt_NM_LOGIN_user_name));
		assertEquals("zjg@2025", text(login, R.id.eTxt_NM_LOGIN_password));
		login.findViewById(R.id.btn_NM_LOGIN_login).performClick();
		loggedIn(ServerRule.ID_1);
	}

	@Test
	public void wrongSmsCodeKeepsThePassword() throws Exception {
		Activity login = loginScreen();
		login.findViewById(R.id.btn_NM_LOGIN_find_password).performClick();
		Activity forget = open(login, ForgetPasswordActivity.class);
		type(forget, R.id.eTxt_nm_forget_password_id, ServerRule.ID_1);
		type(forget, R.id.eTxt_nm_forget_password_phone_num, "13904710001");
		forget.findViewById(R.id.btn_first_step_done).performClick();
		ServerRule.waitFor(() -> forget.findViewById(R.id.secend_step_view).getVisibility() == View.VISIBLE);
		// Picks a code that differs from the one sent: "111111", or "222222" when "111111" is the
		// real code.
		type(forget, R.id.eTxt_nm_forget_password_ac, sms("13904710001").equals("111111") ? "222222" : "111111");
		type(forget, R.id.eTxt_nm_forget_password_password, "zjg@2025");
		type(forget, R.id.eTxt_nm_forget_password_confirm_password, "zjg@2025");
		forget.findViewById(R.id.btn_secend_step_done).performClick();
		ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		assertEquals("短信验证码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(forget.isFinishing());
		// The old password still logs in, showing that no change reached the server.
		assertEquals(ServerRule.ID_1, server.login(app, ServerRule.ID_1, ServerRule.PASSWORD_1).getIdno());
	}

	@Test
	public void rebindPhone() throws Exception {
		// Logs in through the server directly, so the test starts with a signed-in session.
		server.login(app, ServerRule.ID_1, ServerRule.PASSWORD_1);
		Activity card = cardPage();
		card.findViewById(R.id.tv_phone_value).performClick();
		Activity bind = open(card, BingPhoneActivity.class);
		type(bind, R.id.eTxt_binding_phone_phone_num, "13904719999");
		bind.findViewById(R.id.btn_first_step_done).performClick();
		ServerRule.waitFor(() -> bind.findViewById(R.id.secend_step_view).getVisibility() == View.VISIBLE);
		type(bind, R.id.eTxt_binding_phone_auth_code, sms("13904719999"));
		bind.findViewById(R.id.btn_secend_step_done).performClick();
		ServerRule.waitFor(() -> shadowOf(bind).getResultCode() == Activity.RESULT_OK);

		assertEquals("绑定成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The bind screen returns no data, yet the card page must still show the new number.
		shadowOf(card).receiveResult(bind.getIntent(), Activity.RESULT_OK, null);
		assertEquals("13904719999", text(card, R.id.tv_phone_value));
		// The new number now works as a login name for the same account.
		assertEquals(ServerRule.ID_1, server.login(app, "13904719999", ServerRule.PASSWORD_1).getIdno());
	}

	@Test
	public void updateCheckWithCurrentVersion() throws Exception {
		Activity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
		update.findViewById(R.id.layout_update).performClick();
		// With the default server, the check ends in the up-to-date toast and the update panel
		// stays hidden.
		ServerRule.waitFor(() -> "你当前的版本已是最高版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, update.findViewById(R.id.linearlayoutforupdate).getVisibility());
	}

	@Test
	public void updateCheckWithNewerVersionDownloadsAndInstalls() throws Exception {
		// The second server advertises version name 1.1 with code 2.
		SiServer newer = serverPublishing("1.1", 2);
		try {
			Activity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
			update.findViewById(R.id.layout_update).performClick();
			ServerRule.waitFor(() -> "发现新版本1.1".equals(text(update, R.id.txtV_findNewVersion_title)));
			// Allows package installs, so the screen can go on to start the install intent.
			shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
			update.findViewById(R.id.update_submit).performClick();
			Intent install = startedBy(update);

			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			Uri uri = install.getData();
			// The content URI's authority is the package name, and its path ends in the update
			// folder plus the published file name.
			assertEquals("com.neusoft.simobile.nm", uri.getAuthority());
			assertTrue(uri.getPath().endsWith("/update/simobile-1.1.apk"));
			String apk = new String(Files.readAllBytes(new File(AppSystem.getUserUpdatePath(app), "simobile-1.1.apk").toPath()), StandardCharsets.UTF_8);
			// 30720 matches the filesize the published version declares.
			assertEquals(30720, apk.length());
			assertTrue(apk.startsWith("simobile stand-in package simobile-1.1.apk version 1.1 (2)"));
		} finally {
			// Stopped even when an assertion fails.
			newer.stop();
		}
	}

	/** The screen is paused while the download runs: the install starts once it is resumed */
	@Test
	public void updateDownloadedWhilePausedInstallsOnResume() throws Exception {
		SiServer newer = serverPublishing("1.1", 2);
		try {
			ActivityController<UpdateActivity> c = Robolectric.buildActivity(UpdateActivity.class).setup();
			Activity update = c.get();
			update.findViewById(R.id.layout_update).performClick();
			ServerRule.waitFor(() -> "发现新版本1.1".equals(text(update, R.id.txtV_findNewVersion_title)));
			shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
			// Paused before the download starts, so its result arrives while the screen is not
			// resumed.
			c.pause();
			update.findViewById(R.id.update_submit).performClick();
			((Thread) ReflectionHelpers.getField(update, "updateThread")).join();
			// Runs any messages the download posted to the main looper before checking that
			// nothing was started.
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(shadowOf(update).getNextStartedActivity());
			// Resuming must start the pending install.
			c.resume();
			assertEquals("application/vnd.android.package-archive", startedBy(update).getType());
		} finally {
			newer.stop();
		}
	}

	@Test
	public void myPageShowsCardAndBalance() throws Exception {
		server.login(app, ServerRule.ID_1, ServerRule.PASSWORD_1);
		Activity card = cardPage();
		// Waits for the card number to appear, then checks the other fields the same screen
		// filled.
		ServerRule.waitFor(() -> "K15010001".equals(text(card, R.id.tv_card_no_value)));
		assertEquals("2016-03-18", text(card, R.id.tv_card_date_value));
		assertEquals("正常", text(card, R.id.tv_state_value));
		assertEquals("1268.50元", text(card, R.id.tv_card_value));
		assertEquals("中国建设银行", text(card, R.id.tv_yh_name));
		assertEquals("6217***********4567", text(card, R.id.tv_account_value));
		assertEquals("13904710001", text(card, R.id.tv_phone_value));
	}

	@Test
	public void walletButtonOpensTheWalletWithSignedValues() throws Exception {
		server.login(app, ServerRule.ID_1, ServerRule.PASSWORD_1);
		Activity mine = Robolectric.buildActivity(MineTabActivity.class).setup().get();
		mine.findViewById(R.id.btn_layout_wall).performClick();
		Intent wallet = startedBy(mine);
		// getQueryParameter returns null when a parameter is missing, which fails the test with
		// NullPointerException rather than an assertion.
		assertEquals("mshpAPP", wallet.getData().getScheme());
		assertFalse(wallet.getData().getQueryParameter("encrypt_value").isEmpty());
		assertFalse(wallet.getData().getQueryParameter("sign_value").isEmpty());
	}

	@Test
	public void messageListPagesAndOneMessage() throws Exception {
		server.login(app, ServerRule.ID_1, ServerRule.PASSWORD_1);
		ActivityController<MsgTabActivity> tab = Robolectric.buildActivity(MsgTabActivity.class).setup();
		SiPullListView list = tab.get().findViewById(R.id.listview);
		// The first page holds 20 rows, and loading more adds 3 for a total of 23.
		ServerRule.waitFor(() -> rows(list) == 20);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// The last row of the header/footer wrapper is the load-more item, not a message.
		adapter.getView(adapter.getCount() - 1, null, list).performClick(); // 查看更多
		ServerRule.waitFor(() -> rows(list) == 23);

		// Clicking position 1 records the detail screen's intent for later use.
		list.performItemClick(null, 1, 0);
		Intent open = shadowOf(tab.get()).getNextStartedActivity();
		// A full stop and restart of the tab must keep the 23 loaded rows rather than reloading
		// the first page.
		tab.pause().stop().restart().start().resume();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(23, rows(list));

		Activity detail = Robolectric.buildActivity(MsgDetailActivity.class, open).setup().get();
		assertEquals("您的2024年度个人权益记录已生成", text(detail, R.id.tv_title));
		assertEquals("2024-12-20", text(detail, R.id.tv_date));
		String url = shadowOf((WebView) detail.findViewById(R.id.webviewContent)).getLastLoadedUrl();
		assertEquals(server.server.base() + "/msi/message/P1236003.action", url);
		// The request reuses the process-wide cookie jar filled by the login, so the page is
		// fetched within the same session.
		CJsonHttp http = new CJsonHttp(app);
		assertTrue(http.get(url).contains("您2024年度的社会保险个人权益记录已生成"));
	}

	// ---- helpers ----

	/** The login screen as the side menu's 退出登录 opens it */
	private static Activity loginScreen() {
		return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("changeuser", true)).setup().get();
	}

	/** My page, then its card button */
	private Activity cardPage() throws InterruptedException {
		Activity mine = Robolectric.buildActivity(MineTabActivity.class).setup().get();
		// Checks that the logged-in user's name is shown before moving on to the card page.
		assertEquals("张建国", text(mine, R.id.tv_name));
		mine.findViewById(R.id.btn_layout_card).performClick();
		return open(mine, CardManagerActivity.class);
	}

	/** The screen `from` starts (of class c), created, started and resumed */
	private static <T extends Activity> T open(Activity from, Class<T> c) throws InterruptedException {
		// A one-element array lets the lambda store what it finds.
		Intent[] found = new Intent[1];
		ServerRule.waitFor(() -> {
			// Drains every intent started so far and keeps the last one of class c. Starts of
			// other classes are consumed and skipped.
			for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;)
				if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName()))
					found[0] = i;
			return found[0] != null;
		});
		// setup creates, starts and resumes the screen with the found intent.
		return Robolectric.buildActivity(c, found[0]).setup().get();
	}

	private static Intent startedBy(Activity a) throws InterruptedException {
		Intent[] found = new Intent[1];
		// Returns the first started intent, whatever its class.
		ServerRule.waitFor(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
		return found[0];
	}

	/** The stored user once the login reply for idno has arrived */
	private NMSessionUser loggedIn(String idno) throws InterruptedException {
		// Waits until the stored user belongs to idno, then reads it again to return it.
		ServerRule.waitFor(() -> {
			NMSessionUser u = ContextHelper.fetchUser(app, NMSessionUser.class);
			return u != null && idno.equals(u.getIdno());
		});
		return ContextHelper.fetchUser(app, NMSessionUser.class);
	}

	/** The last SMS code the server sent to phone (its outbox) */
	private String sms(String phone) {
		// path on a missing node gives empty text, so an empty code means the server sent nothing
		// to this phone.
		String code = server.server.data().path("sms").path(phone).asText();
		assertFalse("no SMS to " + phone, code.isEmpty());
		return code;
	}

	/** A second server whose seed also publishes version name/code, the app pointed at it */
	private SiServer serverPublishing(String name, int code) throws Exception {
		Path dir = Files.createTempDirectory("seed");
		Files.createDirectories(dir.resolve("seed"));
		// Copies seed.json and the top-level files of the seed folder into a fresh temp folder,
		// leaving the originals unchanged.
		Files.copy(Paths.get("stubs/server/seed.json"), dir.resolve("seed.json"));
		try (DirectoryStream<Path> seeds = Files.newDirectoryStream(Paths.get("stubs/server/seed"))) {
			for (Path p : seeds)
				Files.copy(p, dir.resolve("seed").resolve(p.getFileName()));
		}
		File start = dir.resolve("seed/start.json").toFile();
		// Appends one entry to start.json's versions array, with the given name and code and a
		// 30720-byte file.
		ObjectNode seed = (ObjectNode) SiServer.JSON.readTree(start);
		((ArrayNode) seed.get("versions")).addObject().put("versioncode", code).put("versionname", name)
				.put("filesize", 30720).put("updatepath", "/download/simobile-" + name + ".apk").put("apkfullname", "simobile-" + name + ".apk");
		SiServer.JSON.writeValue(start, seed);
		// The seed property is set only while this server starts and is cleared in finally, so
		// other servers use the default seed.
		System.setProperty("simobile.seed", dir.resolve("seed.json").toString());
		try {
			SiServer s = new SiServer().start(0);
			// Points the app's base URL at this server. HttpURLPool checks the property before its
			// cache, so the change takes effect at once.
			System.setProperty(HttpURLPool.BASE_PROPERTY, s.base());
			return s;
		} finally {
			System.clearProperty("simobile.seed");
		}
	}

	private static int rows(SiPullListView list) {
		// Counts only the wrapped adapter's rows, leaving out header and footer items such as
		// load-more; gives 0 before any adapter is set.
		return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static String text(Activity a, int id) {
		// String.valueOf turns the CharSequence into a plain String for comparison.
		return String.valueOf(((TextView) a.findViewById(id)).getText());
	}
}
