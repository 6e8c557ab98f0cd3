/*
 * Drives the app from its launcher activity to the screen it settles on, and renders that screen
 * as text for the console and for other tests. launch grants the requested permissions and passes
 * the launcher intent to open, which builds the activity through a Robolectric controller. settle
 * then alternates idling the main looper with opening any activity the current one started, so a
 * chain of start screens is followed to its end. screen and texts walk the view tree, and tab
 * covers TabActivity content that Robolectric never starts by itself. The ServerRule field must be
 * in place so network calls made during start reach the local SiServer.
 */
package com.neusoft.simobile.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.neusoft.simobile.test.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts the server stand-in, lets Robolectric start the manifest's launcher
 * activity with the real Application, runs the main looper (opening each screen the app starts)
 * until the screen settles, and prints the activity shown and the texts on it.
 * {@code mvn -B -q test -Dtest=StartApp}
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void start() throws Exception {
		// settle must run after launch has resumed the activity, because it reads the
		// startActivity calls that the resumed screen queued.
		Activity shown = settle(launch());
		assertNotNull(shown);
		System.out.println(screen(shown));
	}

	/** Starts the activity the manifest names as launcher, its permissions granted as by the user */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		// Granting every permission listed in the package info before launch means runtime
		// permission checks in the launcher succeed, so the start path is not diverted to a
		// permission prompt.
		shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		return open(pm.getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Creates, starts and resumes the activity an intent names */
	static Activity open(Intent intent) {
		return open(intent, null);
	}

	private static Activity open(Intent intent, Activity parent) {
		try {
			// Only explicit intents work here: an intent without a component makes getComponent
			// return null, and this line then throws.
			Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> a = Robolectric.buildActivity(c, intent);
			if (parent != null)
				shadowOf(a.get()).setParent(parent);
			// setup runs create, start, postCreate, resume and visible in order, so the returned
			// activity is already showing.
			return a.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The activity of a TabActivity's current tab. Robolectric's TabHost only records the tabs, so
	 * the host starts the tab's intent itself, with the TabActivity as parent.
	 */
	static Activity tab(Activity home) {
		TabHost host = ((TabActivity) home).getTabHost();
		// A tab index below zero means no tab has been chosen yet.
		if (host.getCurrentTab() < 0)
			host.setCurrentTab(0); // as TabActivity.onPostCreate does
		return open(shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent(), home);
	}

	/** Runs the main looper and opens each screen the app starts, until none opens for 2 s */
	static Activity settle(Activity a) throws InterruptedException {
		// The 2 s quiet window is reset every time a new screen opens, so the loop ends only after
		// 2 s with no start; an app that keeps starting screens keeps it running.
		long quiet = System.currentTimeMillis() + 2000;
		while (System.currentTimeMillis() < quiet) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(a).getNextStartedActivity();
			// Intents with no component are ignored, since open could not resolve a class for
			// them.
			if (next != null && next.getComponent() != null) {
				a = open(next);
				quiet = System.currentTimeMillis() + 2000;
			}
			// The 20 ms sleep lets background threads post their replies to the main looper
			// between idles.
			Thread.sleep(20);
		}
		return a;
	}

	/** The activity's name and texts (with its current tab's), and those of a dialog and toast on top */
	static String screen(Activity a) {
		StringBuilder s = new StringBuilder("screen: " + a.getClass().getName() + "\n");
		texts(a.getWindow().getDecorView(), s);
		if (a instanceof TabActivity) {
			// Each call opens the tab's activity anew, so calling screen twice builds two tab
			// activities.
			Activity t = tab(a);
			s.append("tab: ").append(t.getClass().getName()).append('\n');
			texts(t.getWindow().getDecorView(), s);
		}
		// Only the latest dialog is checked, and only while it is showing, so a dismissed dialog
		// adds nothing.
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			s.append("dialog:\n");
			texts(d.getWindow().getDecorView(), s);
		}
		// The shadow keeps the latest toast text, so a toast is reported even after it would have
		// vanished on a device.
		if (ShadowToast.getTextOfLatestToast() != null)
			s.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		return s.toString();
	}

	private static void texts(View v, StringBuilder s) {
		// isShown also checks every ancestor, so a hidden parent suppresses all texts beneath it.
		if (!v.isShown())
			return;
		// Empty text views are skipped so blank labels add no lines.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			s.append("  ").append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), s);
	}
}
