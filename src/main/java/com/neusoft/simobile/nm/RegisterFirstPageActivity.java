/*
 * Runs the first registration step: the user enters a name and an ID number, which are restored
 * from and saved to the "RegisterEntity" preferences file, then checked and sent to the server.
 * The done button and a left fling both run the same check, save and send path, while the back
 * button and a right fling go back. When a RegisterEntity response arrives, its nation, ethnic and
 * userid values are stored in the same preferences file and the second registration page opens.
 * saveStatus builds registerEntity, so it has to run before sendRequest.
 */
package com.neusoft.simobile.nm;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.neusoft.simobile.simplestyle.main.LoginActivity;

import ivy.android.acitivy.core.NetWorkActivity;

import si.mobile.data.RegisterEntity;
import si.mobile.util.Tools;

public class RegisterFirstPageActivity extends NetWorkActivity implements
		GestureDetector.OnGestureListener {
	private static final String TAG = "RegisterFirstPage";
	private View btn_back;
	private View btn_done;
	private EditText eTxt_name, eTxt_id;
	private String name, id;
	private GestureDetector mGesturedetector;
	private ProgressDialog pDialog_waiting;

	/**
	 * Stays null until saveStatus runs, and sendRequest sends whatever it holds at that moment.
	 */
	private RegisterEntity registerEntity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nm_register1);// 首次点注册进入填写个人信息页面
		mGesturedetector = new GestureDetector(this, this);
		btn_back = findViewById(R.id.btn_NM_REGISTER_1_back);
		btn_back.setOnClickListener(btn_back_OnClickListener);
		btn_done = findViewById(R.id.btn_NM_REGISTER_1_done);
		btn_done.setOnClickListener(btn_done_OnClickListener);
		eTxt_name = (EditText) findViewById(R.id.eTxt_NM_REGISTER_1_name);
		eTxt_id = (EditText) findViewById(R.id.eTxt_NM_REGISTER_1_id);
		// 读取之前存储的状态
		SharedPreferences sp = getSharedPreferences("RegisterEntity", 0);
		if (sp != null) {
			// Missing keys fall back to an empty string, so a first visit shows empty fields.
			eTxt_name.setText(sp.getString("name", ""));
			eTxt_id.setText(sp.getString("id", ""));
		}
		Log.e(TAG, "onCreate");
	}

	/**** 下一页处理函数 ****/
	private void registerFirstPageDoneFun() {
		// Any exception thrown by checking, saving or sending is swallowed, so the user sees no
		// message when one occurs.
		try {
			name = String.valueOf(eTxt_name.getText()).trim();
			id = String.valueOf(eTxt_id.getText()).trim();
			// 1.数据合法性校验
			if (name == null || "".equalsIgnoreCase(name.trim()) || id == null
					|| "".equalsIgnoreCase(id.trim())) {
				this.toastMessage("姓名以及身份证号码不能为空！");
				return;
			} else if (!Tools.isIDNum(id)){
				this.toastMessage("请输入正确的身份证号码！");
				return;
			} else {
				// 2.存储状态
				saveStatus();
				// 3.发送请求
				sendRequest();
			}
		} catch (Exception e) {
		}
	}

	/***** 跳转步骤二页面 *****/
	public void nextPage() {
		Intent nextPageIntent = new Intent();
		nextPageIntent.setClass(this, RegisterSecondPageActivity.class);
		startActivity(nextPageIntent);
	}

	@Override
	public void startProgress() {
		super.startProgress();
		// One dialog is created lazily and then reused for every later request.
		if (pDialog_waiting == null)
			pDialog_waiting = new ProgressDialog(this);
		pDialog_waiting.setTitle("请稍等片刻。。。");
		pDialog_waiting.setMessage("正在向服务器申请登录。。。");
		pDialog_waiting.show();
	}

	@Override
	public void hideProgress() {
		super.hideProgress();
		if (pDialog_waiting != null) {
			pDialog_waiting.dismiss();
		}
	}

	// 依次完成填写个人信息
	private void sendRequest() {
		String servName = (String) getString(R.string.do_user_register_apply); // 从strings.xml中获取接口名（填写个人信息返回userid步骤）
		sendJsonRequest(servName, registerEntity, RegisterEntity.class);
	}

	// 处理服务器返回的数据
	public void doResponse(Object o) {
		super.doResponse(o);

		// 根据返回数据，跳转页面
		if (o instanceof RegisterEntity) {
			RegisterEntity myRegEntity = (RegisterEntity) o;

			// 存储状态（用nation+userid 更新"RegisterEntity"）
			SharedPreferences sp = getSharedPreferences("RegisterEntity",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("nationality1", myRegEntity.getNation());
			editor.putString("nationality2", myRegEntity.getEthnic());
			editor.putString("userid", myRegEntity.getUserid());
			// commit writes to disk synchronously, so the three values are saved before nextPage
			// starts the second page.
			editor.commit();

			nextPage();
		}
	}

	// 处理服务器通讯失败
	public void doNetworkError(Object o) {
		super.doNetworkError(o);

		// This covers the failure path, which may not reach hideProgress, so the dialog is still
		// closed.
		if (pDialog_waiting != null) {
			pDialog_waiting.dismiss();
		}
	}

	/**** 返回登录页处理函数 ****/
	private void registerFirstPageBackFun() {
		try {
			// 返回至，登录页
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			// If a LoginActivity is already in the task, the activities above it are finished.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} catch (Exception e) {
		}
	}

	// 存储状态信息，保存个人信息
	private void saveStatus() {
		name = String.valueOf(eTxt_name.getText()).trim();
		id = Tools.exChangeUpper(String.valueOf(eTxt_id.getText()).trim());//转换成大写字母
		// Mode 0 is the same as MODE_PRIVATE, which doResponse uses for this file.
		SharedPreferences sp = getSharedPreferences("RegisterEntity", 0);
		registerEntity = new RegisterEntity();
		registerEntity.setName(name);
		registerEntity.setId(id);
		if (sp != null) {
			// Each key gets its own editor and commit, so two separate writes happen.
			sp.edit().putString("name", name).commit();
			sp.edit().putString("id", id).commit();
		}
	}

	/**** 事件监听 ****/
	// 返回上一页
	private View.OnClickListener btn_back_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			onBackPressed();
		}
	};
	// 下一页
	private View.OnClickListener btn_done_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			registerFirstPageDoneFun();
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**** 触屏事件 ****/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the activity is passed to the gesture detector, which calls onFling when
		// it detects a fling.
		return mGesturedetector.onTouchEvent(event);
	}

	/**** 左滑右滑处理--手势监测 ****/
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A fling needs more than 100 px of horizontal travel and a horizontal speed above 150
		// px/s. For example, going from x=400 to x=250 at -300 px/s gives 150 > 100 and |-300| >
		// 150, so it counts as a left fling and submits the form.
		if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 150) {
			// 左滑
			registerFirstPageDoneFun();
		} else if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 150) {
			// 右滑
			onBackPressed();
		}
		// The fling is never reported as consumed, even when it triggered an action.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
