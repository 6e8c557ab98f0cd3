/*
 * Replaces MobclickAgent's static methods with empty bodies so screens that call them run under
 * Robolectric; FaceJobsTest registers it through @Config together with the package to instrument.
 * Only the methods listed here are replaced, and any other MobclickAgent method still runs its own
 * code.
 */
package com.neusoft.simobile.face;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Analytics stand-in for these tests: Umeng's MobclickAgent (called by every Si* screen) runs Umeng's
 * common SDK, whose old class files fail the JVM's verifier once Robolectric instruments them; here it
 * records nothing.
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
	@Implementation
	protected static void setDebugMode(boolean debug) {}
	@Implementation
	protected static void openActivityDurationTrack(boolean track) {}
	@Implementation
	protected static void setScenarioType(Context c, MobclickAgent.EScenarioType type) {}
	@Implementation
	protected static void onPageStart(String page) {}
	@Implementation
	protected static void onPageEnd(String page) {}
	@Implementation
	protected static void onResume(Context c) {}
	@Implementation
	protected static void onPause(Context c) {}
}
