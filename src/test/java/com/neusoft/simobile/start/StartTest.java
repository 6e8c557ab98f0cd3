/*
 * Walks the app from launch through welcome, login and the home screen, its quick shortcuts and
 * its log-out, with the StartApp helpers of this package opening and settling screens. started()
 * drains the application's queue of started activities until one for the wanted class appears,
 * letting a test follow screens the app opens by itself after a reply; the Intent it returns is
 * then opened with StartApp.open. Login state is read through LoginUtil.getLogin, and server.login
 * puts a user in place before the tests that skip the login screen.
 */
package com.neusoft.simobile.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.neusoft.simobile.simplestyle.archival.ArchivalInfoActivity;
import com.neusoft.simobile.newstyle.common.LoginUtil;
import com.neusoft.simobile.nm.PensionAccountActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.simplestyle.HomeActivity;
import com.neusoft.simobile.simplestyle.QuickActivity;
import com.neusoft.simobile.simplestyle.head.care.CarePageSecActivity;
import com.neusoft.simobile.simplestyle.main.LoginActivity;
import com.neusoft.simobile.simplestyle.main.WelcomeActivity;
import com.neusoft.simobile.test.ServerRule;

import ivy.android.core.context.ContextHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, login and home screen, against the server stand-in */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * The Robolectric application; started() drains its shadow's queue of started activities.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void appStartsAndReachesHome() throws Exception {
		Activity welcome = StartApp.settle(StartApp.launch());
		// Only the first launch of this version shows the welcome page; other tests in this class
		// launch twice for that reason.
		assertEquals(WelcomeActivity.class, welcome.getClass()); // first run of this version
		welcome.findViewById(R.id.btn_welcome_start).performClick();
		Activity home = StartApp.settle(welcome);
		assertEquals(HomeActivity.class, home.getClass());
		String screen = StartApp.screen(home);
		assertTrue(screen, screen.contains("电子社保卡") && screen.contains("民生查询"));
	}

	@Test
	public void loginOpensGridItemBehindLogin() throws Exception {
		Activity home = StartApp.open(new Intent(app, HomeActivity.class));
		// Item 4 of the home grid asks for login when nobody is logged in, so the app starts
		// LoginActivity instead of the function.
		grid(home).performItemClick(null, 4, 4); // 民生查询 needs login
		Activity login = StartApp.open(started(LoginActivity.class));
		type(login, ServerRule.ID_1, ServerRule.PASSWORD_1); // a plain login: 自动登录 ticked as it starts
		home = StartApp.open(started(HomeActivity.class));
		assertTrue(LoginUtil.getLogin(app));
		// After login the same item opens its screen directly.
		grid(home).performItemClick(null, 4, 4);
		Activity care = StartApp.open(started(CarePageSecActivity.class));
		String screen = StartApp.screen(care);
		assertTrue(screen, screen.contains("个人低保信息"));
	}

	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		Activity login = StartApp.open(new Intent(app, LoginActivity.class).putExtra("changeuser", true));
		type(login, ServerRule.ID_1, "wrong1");
		// ProgressDialog is a kind of AlertDialog, so without the second check the progress shown
		// while logging in would be taken for the answer.
		ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("登录失败", shadowOf(d).getTitle());
		assertEquals("用户名或密码错误", shadowOf(d).getMessage());
		assertFalse(LoginUtil.getLogin(app));
	}

	@Test
	public void emptyFieldShowsCheckMessage() throws Exception {
		Activity login = StartApp.open(new Intent(app, LoginActivity.class).putExtra("changeuser", true));
		type(login, ServerRule.ID_1, "");
		// The toast is read right after the click with no wait, so this check is made on the phone
		// before any request.
		assertEquals("用户名和密码不能为空!", ShadowToast.getTextOfLatestToast());
		// 12345 is neither an ID number nor a phone number, which gives the format message.
		type(login, "12345", "x");
		assertEquals("请输入正确的身份证号或者手机号码!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rememberedUserIsLoggedInOnNextStart() throws Exception {
		server.login(app, ServerRule.ID_2, ServerRule.PASSWORD_2);
		// Any later launch would otherwise stop at the welcome page, so the first launch is spent
		// on it.
		StartApp.settle(StartApp.launch()); // first start of this version: the welcome page
		// Clears the logged-in flag but leaves the remembered user from server.login, so the next
		// launch must log in again by itself.
		LoginUtil.setLogin(app, false);
		Activity home = StartApp.settle(StartApp.launch());
		assertEquals(HomeActivity.class, home.getClass());
		assertEquals("自动登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(LoginUtil.getLogin(app));
	}

	@Test
	public void untickedLoginIsNotRepeatedOnNextStart() throws Exception {
		Activity login = StartApp.open(new Intent(app, LoginActivity.class).putExtra("changeuser", true));
		((CheckBox) login.findViewById(R.id.ckbox_NM_LOGIN_auto_login)).setChecked(false);
		type(login, ServerRule.ID_2, ServerRule.PASSWORD_2);
		// Consumes the home Intent the login starts so it cannot mix with those of the later
		// launches.
		started(HomeActivity.class);
		assertTrue(LoginUtil.getLogin(app));
		StartApp.settle(StartApp.launch()); // first start of this version: the welcome page
		LoginUtil.setLogin(app, false);
		// Clears earlier toasts so the assertNotEquals below reads only what the last launch
		// showed.
		ShadowToast.reset();
		StartApp.settle(StartApp.launch());
		assertNotEquals("自动登录成功", ShadowToast.getTextOfLatestToast());
		assertFalse(LoginUtil.getLogin(app));
	}

	@Test
	public void quickShortcutOpensItsScreen() throws Exception {
		server.login(app, ServerRule.ID_1, ServerRule.PASSWORD_1);
		HomeActivity home = (HomeActivity) StartApp.open(new Intent(app, HomeActivity.class));
		home.findViewById(R.id.tab_icon_ball).performClick();
		// The ball tab opens a dialog whose grid holds the quick shortcuts; item 0 is the add
		// item.
		GridView quick = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_quickdialog);
		quick.performItemClick(null, 0, 0); // the "add" item
		Intent add = started(QuickActivity.class);
		Activity choose = StartApp.open(add);
		((AdapterView<?>) choose.findViewById(R.id.lv_menu)).performItemClick(null, 2, 2); // 就业服务
		((AdapterView<?>) choose.findViewById(R.id.lv_func)).performItemClick(null, 4, 4); // 用工备案查询
		choose.findViewById(R.id.btn_ok).performClick();
		choose.onBackPressed();
		// The chooser's result goes back to home with the add Intent, which is how home learns the
		// chosen function.
		shadowOf(home).receiveResult(add, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		// The dialog grid built before is read again: its first item now carries the chosen title,
		// and tapping it opens that function's screen.
		View item = quick.getAdapter().getView(0, null, quick);
		assertEquals("用工备案查询", ((TextView) item.findViewById(R.id.image_title)).getText().toString());
		quick.performItemClick(item, 0, 0);
		StartApp.open(started(ArchivalInfoActivity.class));
	}

	@Test
	public void logOutReturnsToLogin() throws Exception {
		server.login(app, ServerRule.ID_1, ServerRule.PASSWORD_1);
		HomeActivity home = (HomeActivity) StartApp.open(new Intent(app, HomeActivity.class));
		// This open screen must be finished by log-out.
		Activity account = StartApp.open(new Intent(app, PensionAccountActivity.class)); // a screen still open
		TextView title = (TextView) home.menu.findViewById(R.id.tv_slidingmenu_title);
		assertEquals("欢迎张建国：登录本系统", title.getText().toString());
		((AdapterView<?>) home.menu.findViewById(R.id.list_slidingmenu)).performItemClick(null, 4, 4); // 退出登录
		Intent login = started(LoginActivity.class);
		// Log-out reopens login with changeuser set, as the login tests above open it.
		assertTrue(login.getBooleanExtra("changeuser", false));
		ServerRule.waitFor(() -> "未登录".equals(title.getText().toString())); // LOGIN_OUT_BROADCAST
		assertTrue(account.isFinishing());
		assertFalse(LoginUtil.getLogin(app));
		// Log-out also clears the remembered flag of the stored user, so the next start does not
		// log in by itself.
		assertFalse(ContextHelper.fetchUser(app, NMSessionUser.class).isRem());
	}

	/** The home tab's grid of functions */
	private static GridView grid(Activity home) {
		Activity tab = StartApp.tab(home);
		// The first page of the tab's ScrollLayout is the function grid.
		return (GridView) ((ViewGroup) tab.findViewById(R.id.ScrollLayout)).getChildAt(0);
	}

	/** Fills the login screen and presses 登录 */
	private static void type(Activity login, String user, String password) {
		((EditText) login.findViewById(R.id.eTxt_NM_LOGIN_user_name)).setText(user);
		((EditText) login.findViewById(R.id.eTxt_NM_LOGIN_password)).setText(password);
		login.findViewById(R.id.btn_NM_LOGIN_login).performClick();
	}

	/** Waits until the app starts a screen of class c and returns its intent (skipping others) */
	private static Intent started(Class<?> c) throws InterruptedException {
		// A lambda cannot assign a local variable, so the match is passed out through this
		// one-slot array.
		Intent[] found = new Intent[1];
		ServerRule.waitFor(() -> {
			// Every queued Intent is taken off the queue, so screens of other classes started
			// meanwhile are dropped; the loop ends when the queue is empty and the condition is
			// tried again.
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
				if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName()))
					return (found[0] = i) != null;
			return false;
		});
		return found[0];
	}
}
