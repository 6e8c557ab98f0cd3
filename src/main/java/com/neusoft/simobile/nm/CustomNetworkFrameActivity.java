/*
 * Base activity that connects a screen to the ivy networking layer: it builds an HttpBox from URL,
 * parameter and request code and hands it to HttpInTheView or FXHHttpInTheView, passing itself as
 * both of the first two arguments. A threadAlive flag follows onResume and onPause, and a
 * networking flag acts as a lock against duplicate submissions. Each instance listens for the
 * SIMOBILE_EXIT_ACTION broadcast and finishes itself when it arrives, registering in onCreate and
 * unregistering in onDestroy. The progress and response hooks are empty or minimal, for subclasses
 * to override.
 */
package com.neusoft.simobile.nm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.common.Util;
import com.neusoft.simobile.nm.banaly.BaiduAnalyActivity;

import ivy.android.core.handler.NetworkHandler;
import ivy.android.core.view.IBasicActivity;
import ivy.android.core.view.INetworkView;
import ivy.android.http.HttpBox;
import ivy.android.http.HttpInTheView;
import ivy.http.CJsonHttp;

import org.codehaus.jackson.type.TypeReference;

import si.mobile.util.FXHHttpInTheView;

public class CustomNetworkFrameActivity extends BaiduAnalyActivity implements INetworkView,IBasicActivity {

	/**
	 * Holds the exit broadcast action, so sending an intent with it finishes every instance whose
	 * receiver is still registered.
	 */
	public static class Constants {
		public static final String EXIT_ACTION = "SIMOBILE_EXIT_ACTION";
	}

	private Handler mEventHandler = null;
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	protected boolean threadAlive;
	/**
	 * Built at field initialization around this activity and returned by getHttpHandler.
	 */
	public Handler networdhandler = new NetworkHandler(this);
	// 加载中标志，防止用户重复提交
	protected Boolean networking = false;

	public static final int SESSIONREQUEST = 9071;
	public CJsonHttp http;

	/**
	 * The intent's contents are ignored, and any delivery of the registered action simply finishes
	 * the activity.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			CustomNetworkFrameActivity.this.finish();
		}
	};

	/**
	 * 注册退出广播，收到后finish此Activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Constants.EXIT_ACTION);
		// Registered here and removed in onDestroy. The two calls must stay paired, because
		// unregisterReceiver throws for a receiver that is not registered.
		registerReceiver(broadcastReceiver, filter);
	}

	/**
	 * 判定一个Activity是否存在的标志
	 * 
	 * @return Alive
	 */
	@Override
	public boolean isThreadAlive() {
		return threadAlive;
	}

	/**
	 * 设置判定一个Activity是否存在的标志
	 * 
	 * @param threadAlive
	 *            标志
	 */
	@Override
	public void setThreadAlive(boolean threadAlive) {
		this.threadAlive = threadAlive;
	}

	/**
	 * 当该Activity被激活，就定义为存在的Activity
	 */
	@Override
	protected void onResume() {
		super.onResume();
		threadAlive = true;
	}

	/**
	 * 当该Activity停止，就定义为不存在的Activity
	 */
	@Override
	protected void onPause() {
		// Cleared before super.onPause, so the flag already reads false while the pause proceeds.
		threadAlive = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	/**
	 * 不使用固有的progressBar，返回null
	 */
	@Override
	public ProgressBar fetchProgressBar() {
		return null;
	}

	/**
	 * 不使用固有的progressBar，不做处理
	 */
	@Override
	public void pushProgressBar(ProgressBar value) {
	}

	/**
	 * 获取网络请求标志
	 * 
	 * @return state
	 */
	@Override
	public Boolean getNetworking() {
		return networking;
	}

	/**
	 * 设置网络请求标志
	 */
	@Override
	public void setNetworking(boolean state) {
		networking = state;
	}

	/**
	 * 通过post方式与服务器建立连接
	 * @param url  要访问的URL(R的String资源id)
	 * @param param 传给服务器的参数 
	 * @param valueType 服务器返回结果的Class类型
	 * @param typer 服务器返回结果的类型引用
	 */
	@Override
	public <T> void post(int url, Object param, Class<T> valueType,
			TypeReference<T> typer) {
		// Overloads without a code use 1000, the only code for which startProgress(int) and
		// hideProgress(int) act.
		post(url, param, valueType, typer, 1000);
	}

	/**
	 * 通过post方式与服务器建立连接
	 * @param url  要访问的URL
	 * @param param 传给服务器的参数 
	 * @param valueType 服务器返回结果的Class类型
	 * @param typer 服务器返回结果的类型引用
	 */
	@Override
	public <T> void post(String url, Object param, Class<T> valueType,
			TypeReference<T> typer) {
		post(url, param, valueType, typer, 1000);
	}

	/**
	 * 通过post方式与服务器建立连接
	 * @param url  要访问的URL
	 * @param param 传给服务器的参数 
	 * @param valueType 服务器返回结果的Class类型
	 * @param typer 服务器返回结果的类型引用
	 * @param code 请求标识
	 */
	@Override
	public <T> void post(String url, Object param, Class<T> valueType,
			TypeReference<T> typer, int code) {
		// Wraps URL, parameter and code in an HttpBox and posts it as JSON through
		// HttpInTheView.postJson.
		HttpBox box = new HttpBox(url, param, code);
		HttpInTheView.postJson(this, this, box, valueType, typer);
	}

	/**
	 * 通过post方式与服务器建立连接
	 * @param url  要访问的URL(R的String资源id)
	 * @param param 传给服务器的参数 
	 * @param valueType 服务器返回结果的Class类型
	 * @param typer 服务器返回结果的类型引用
	 * @param what 请求标识
	 */
	@Override
	public <T> void post(int url, Object param, Class<T> valueType,
			TypeReference<T> typer, int what) {
		// Resolves the string resource id to its URL and delegates to the String overload, so the
		// int and String forms behave alike.
		post(getString(url), param, valueType, typer, what);

	}

	/**
	 * 加入网络锁标志
	 */
	@Override
	public synchronized boolean syncNetworking(boolean state) {
		// Works as a test-and-set. A lock request (true) returns false when the flag is already
		// set, and otherwise sets it and returns true. A release (false) always clears the flag
		// and returns true.
		synchronized (networking) {
			if (state) {
				if (networking) {
					return false;
				} else {
					networking = true;
					return true;
				}

			} else {
				networking = false;
				return true;
			}

		}

	}

	/**
	 * 返回Activity是否存在
	 */
	@Override
	public boolean isAlive() {
		// Reads the same flag as isThreadAlive, which is true only between onResume and onPause.
		return threadAlive;
	}

	/**
	 * 接收Http返回值的Handler
	 */
	@Override
	public Handler getHttpHandler() {
		return networdhandler;
	}

	/**
	 * 请求标识为1000时关闭ProgressBar
	 */
	@Override
	public void hideProgress(int code) {
		// Only code 1000 reaches hideProgress(), so a request sent with code 100 skips it on this
		// path.
		if (code == 1000)
			hideProgress();
	}

	/**
	 * 请求标识为1000时打开ProgressBar
	 */
	@Override
	public void startProgress(int code) {
		if (code == 1000)
			startProgress();
	}

	protected void toastMessage(String mes) {
		Toast.makeText(this.getApplicationContext(), mes, Toast.LENGTH_SHORT).show();
	}

	@Override
	public SharedPreferences getPref() {
		// Returns whatever setPref stored, and null until then, since this class never sets it
		// itself.
		return pref;
	}

	@Override
	public SharedPreferences.Editor getEditor() {
		return editor;
	}

	@Override
	public void setPref(SharedPreferences pref) {
		this.pref = pref;

	}

	@Override
	public void setEditor(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	@Override
	public void defaultEffect() {

	}

	@Override
	public void doResponse(Object r, int code) {
	}

	@Override
	public void doNetworkError(Object r) {
		if (r != null) {
			// A null error is ignored, and otherwise its string form is shown in a prompt dialog.
			Util.getInstance().ShowPromptDialog(this, r.toString(), null);
		}
	}

	@Override
	public void startProgress() {
		// fetchProgressBar returns null in this class, so this does nothing unless a subclass
		// supplies a bar.
		if (this.fetchProgressBar() != null)
			this.fetchProgressBar().setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public <T> void sendJsonRequest(String uri, Object httpParam,
			TypeReference<T> typer) {
		// Defaults the request code to 1000.
		sendJsonRequest(uri, httpParam, typer, 1000);
	}

	@Override
	public <T> void sendJsonRequest(String uri, Object httpParam,
			Class<T> valueType, int code) {
		// Class-typed requests go through FXHHttpInTheView with a null TypeReference.
		sendReqeustFXH(uri, httpParam, valueType, null, code);
	}

	@Override
	public <T> void sendJsonRequest(String uri, Object httpParam,
			TypeReference<T> typer, int code) {
		// TypeReference requests go through HttpInTheView with a null Class, so each request
		// carries exactly one type descriptor.
		sendReqeust(uri, httpParam, null, typer, code);
	}

	@Override
	public <T> void sendJsonRequest(String uri, Object httpParam,
			Class<T> valueType) {
		sendJsonRequest(uri, httpParam, valueType, 1000);
	}

	@Override
	public void doResponse(Object r) {
		// Only a null reply triggers the no-data prompt, and non-null replies are left to
		// subclasses.
		if (r == null) {
			Util.getInstance().ShowPromptDialog(this,
					getResources().getString(R.string.msg_none_data_simplestyle), null);
		}
	}

	/**
	 * Sends through FXHHttpInTheView.send. getReqeustFXH below differs only in calling getFXH.
	 */
	protected <T> void sendReqeustFXH(String url, Object param,
			Class<T> valueType, TypeReference<T> typer, int code) {
		HttpBox box = new HttpBox(url, param, code);
		FXHHttpInTheView.send(this, this, box, valueType, typer);
	}

	protected <T> void getReqeustFXH(String url, Object param,
			Class<T> valueType, TypeReference<T> typer, int code) {
		HttpBox box = new HttpBox(url, param, code);
		FXHHttpInTheView.getFXH(this, this, box, valueType, typer);
	}

	protected <T> void sendReqeust(String url, Object param,
			Class<T> valueType, TypeReference<T> typer, int code) {
		HttpBox box = new HttpBox(url, param, code);
		HttpInTheView.send(this, this, box, valueType, typer);
	}


}
