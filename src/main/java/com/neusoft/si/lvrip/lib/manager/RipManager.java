/*
 * Starts the authentication flow and holds its callback agent in a static field. run closes any
 * open authentication screens, publishes the config through the shared proxy, starts the agent's
 * chosen activity, or the default one, in a new task, and then records the agent. Screens read the
 * agent back and clear it when finished.
 */
package com.neusoft.si.lvrip.lib.manager;

import android.content.Context;
import android.content.Intent;

import com.neusoft.si.inspay.retiredliveness.activity.RetiredLivenessActivity;
import com.neusoft.si.lvrip.lib.config.RipRunConfig;
import com.neusoft.si.lvrip.lib.config.proxy.RipConfigProxy;
import com.neusoft.si.lvrip.lib.manager.activity.RipActivityManager;

/**
 * 人社认证管理类
 */

public class RipManager {

	/**
	 * Only one agent at a time; each run replaces the last, and it stays until restAgent clears
	 * it.
	 */
	private static RipAgent mAgent = null;

	private RipManager() {}

	/**
	 * 开始人社认证
	 * 
	 * @param context 上下文
	 * @param agent 代理
	 * @param runConfig 配置信息
	 */
	public static void run(Context context, RipAgent agent, RipRunConfig runConfig) {
		if (context == null || agent == null || runConfig == null) {
			throw new NullPointerException(" context or agent or runConfig is not null ");
		}

		// 关掉所有人证
		RipActivityManager.getInstance().finishAll();

		// 存放配置
		RipConfigProxy.getInstance().setRunConfig(runConfig);

		// 启动认证页面
		Intent intent = new Intent(context, agent.turnToActivity() == null ?
		RetiredLivenessActivity.class : agent.turnToActivity());
		// Needed when context is not an Activity, such as an application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

		// Stored after startActivity, so the new screen must not read it synchronously during
		// launch.
		mAgent = agent;
	}

	public static RipAgent getAgent() {
		return mAgent;
	}

	public static void restAgent() {
		mAgent = null;
	}
}
