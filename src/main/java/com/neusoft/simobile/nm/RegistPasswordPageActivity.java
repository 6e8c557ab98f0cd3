/*
 * Runs the password step of registration: the user enters and confirms a password, sees its
 * strength while typing, and types the code shown in a generated image. Entered passwords are kept
 * in the "RegisterEntity" SharedPreferences; they are restored in onCreate and saved on next and
 * on back. When the checks pass, onClick sends the phone, name, id and userid that earlier steps
 * stored there to request an auth code. doResponse saves the returned code and moves to
 * RegisterFourthPageActivity only when one came back.
 */
package com.neusoft.simobile.nm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.simobile.nm.common.util.ToastUtil;
import com.neusoft.simobile.nm.data.RegisterAuthCodeReturnData;
import com.neusoft.simobile.nm.data.RegisterMobileReqData;

import ivy.android.acitivy.core.NetWorkActivity;

import si.mobile.util.Tools;

public class RegistPasswordPageActivity extends NetWorkActivity implements View.OnClickListener {
	/**第四页(密码设置页)，下一页按钮*/
	private Button btn_next_page;
	/**验證碼文本框*/
	private EditText et_code;
	/**更換驗證碼*/
	private TextView tv_change_img;
	/**密碼輸入框、確認密碼輸入框*/
	private EditText eTxt_password, eTxt_confirm_password;
	/**密碼強度文本框（高、中、低），密碼強度標識*/
	private TextView txtV_low, txtV_mid, txtV_high;
	/**密碼、確認密碼字符串*/
	private String password, confirm_password;
	
	/**
	 * 顯示隨機圖片ImageView
	 */
	private ImageView random_img;
	
	/**返回、完成按鈕*/
	private View btn_back, btn_done;
	/**
	 * Replaces the image with a freshly generated one; the typed code is checked against
	 * Tools.GetRandomBitmapCode() when the user moves on.
	 */
	private View.OnClickListener randomImgOnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			random_img.setImageBitmap(Tools.GetRandomBitmap());
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		setContentView(R.layout.nm_register_password);
		
		btn_next_page = (Button) findViewById(R.id.btn_next_page);
		btn_next_page.setOnClickListener(this);
		eTxt_password = (EditText) findViewById(R.id.eTxt_NM_REGISTER_4_password);
		// The watcher updates the strength labels on every edit; only mid and high start hidden,
		// so the low label shows before any input.
		eTxt_password.addTextChangedListener(eTxt_passwordWatcher);
		eTxt_confirm_password = (EditText) findViewById(R.id.eTxt_NM_REGISTER_4_confirm_password);
		txtV_low = (TextView) findViewById(R.id.txtV_password_strength_low);
		txtV_mid = (TextView) findViewById(R.id.txtV_password_strength_mid);
		txtV_high = (TextView) findViewById(R.id.txtV_password_strength_high);
		txtV_mid.setVisibility(View.INVISIBLE);
		txtV_high.setVisibility(View.INVISIBLE);
		
		btn_back = findViewById(R.id.btn_pre_back);
		btn_back.setOnClickListener(btn_back_OnClickListener);
		btn_done = findViewById(R.id.btn_next_done);
		// The header's done button is hidden, so this page advances only through btn_next_page.
		btn_done.setVisibility(View.INVISIBLE);
		TextView tv = (TextView) findViewById(R.id.headerTitle);
		tv.setText(getString(R.string.logon_info));
		
		et_code = (EditText) findViewById(R.id.et_code);
		random_img = (ImageView) findViewById(R.id.random_img);
		random_img.setImageBitmap(Tools.GetRandomBitmap());
		
		tv_change_img = (TextView) findViewById(R.id.tv_change_img);
		tv_change_img.setOnClickListener(randomImgOnClick);
		
		SharedPreferences register = getSharedPreferences("RegisterEntity",
				Context.MODE_PRIVATE);
		// Restores what saveStatus stored, so leaving and coming back keeps the typed passwords;
		// the "" defaults leave the fields empty on a first visit.
		if (register != null) {
			eTxt_password.setText(register.getString("password", ""));
			eTxt_confirm_password.setText(register.getString("confirm_password", ""));
		}
	}
	/**
	 * 请求验证码、短信
	 */
	private void sendAuthCodeRequest(RegisterMobileReqData data){
		String uri = getString(R.string.do_user_voliphone_new);
		sendJsonRequest(uri,data, RegisterAuthCodeReturnData.class);
	}
	
	@Override
	public void onClick(View view) 
	{
		switch(view.getId()){
			case R.id.btn_next_page:
				// Both values are trimmed, so "abc " and "abc" count as equal and input made only
				// of spaces counts as empty.
				password = String.valueOf(eTxt_password.getText()).trim();
				confirm_password = String.valueOf(eTxt_confirm_password.getText()).trim();
				
				if (!"".equalsIgnoreCase(password)&& !"".equals(confirm_password)) {
					if (password.equals(confirm_password)) {
						//判断验证码是否正确
						String randomCode = et_code.getText().toString();
						
						if(randomCode != null && !randomCode.equals(""))
						{
							// The code comparison ignores case; a wrong or empty code stops here
							// before anything is saved or sent.
							if(!Tools.GetRandomBitmapCode().equalsIgnoreCase(randomCode))
							{
								ToastUtil.show(this, "输入验证码错误，请重新输入！" );
								return;
							}
						}
						else
						{
							ToastUtil.show(this, "请输入验证码" );
							return;
						}
						// Saved before the request, so the typed passwords persist even if no
						// reply comes.
						saveStatus();
						SharedPreferences register = getSharedPreferences("RegisterEntity", Context.MODE_PRIVATE);
						RegisterMobileReqData req_data = new RegisterMobileReqData();
						// These keys are read from the same preferences file, and any missing key
						// is sent as an empty string.
						req_data.setPhone(register.getString("cell_num", ""));
						req_data.setName(register.getString("name", ""));
						req_data.setIdno(register.getString("id", ""));
						req_data.setAac001(register.getString("userid", ""));
						sendAuthCodeRequest (req_data);
					} else {
						toastMessage("密码不一致，请重新输入!");
					}

				} else {
					toastMessage("密码不能为空!");
				}
				
				break;
			default:
				break;
		}
	}
	
	@Override
	public void doResponse(Object response) 
	{
		if (response instanceof RegisterAuthCodeReturnData) 
		{
			RegisterAuthCodeReturnData data = (RegisterAuthCodeReturnData)response;
			if(data == null)
			{
				this.toastMessage("获取认证码失败！");
				return ;
			}
			// The server's message is shown whatever the outcome.
			this.toastMessage(data.getErrormsg());
			SharedPreferences register = getSharedPreferences("RegisterEntity", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = register.edit();
			// A missing auth code is stored as an empty string, replacing any earlier one, and the
			// page stays where it is.
			if(data.getAuthcode()!= null ){
				editor.putString("authcode", data.getAuthcode());
			}else{
				editor.putString("authcode", "");
			}
			editor.commit();
			if(data.getAuthcode() != null){
				nextPage();
			}
		}
		// The base handling runs after this class's own handling, for every response.
		super.doResponse(response);
	}
	
	/**
	 * 跳转到下一页
	 */
	private void nextPage() {
		saveStatus();
		Intent intent = new Intent();
		intent.setClass(RegistPasswordPageActivity.this,RegisterFourthPageActivity.class);
		// With CLEAR_TOP, if RegisterFourthPageActivity is already in the task, the activities
		// above it are cleared rather than a copy being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * 密碼輸入框监听器，用来显示密码强度
	 */
	private TextWatcher eTxt_passwordWatcher = new TextWatcher(){

		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();
			// Ranks 0, 1 and 2 show weak, medium and strong; any other rank leaves the labels as
			// they were. At rank 1 the low label stays visible with its text cleared.
			int rank = Tools.checkPassWordRank(text);
			switch(rank)
			{
				case 0:
					txtV_low.setVisibility(View.VISIBLE);
					txtV_low.setText("弱");
					txtV_mid.setVisibility(View.INVISIBLE);
					txtV_high.setVisibility(View.INVISIBLE);
					break;
				case 1:
					txtV_low.setText("");
					txtV_mid.setVisibility(View.VISIBLE);
					txtV_mid.setText("中等");
					txtV_high.setVisibility(View.INVISIBLE);
					break;
				case 2:
					txtV_low.setText("");
					txtV_mid.setVisibility(View.VISIBLE);
					txtV_mid.setText("");
					txtV_high.setVisibility(View.VISIBLE);
					txtV_high.setText("强");
					break;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		
	};
	
	private View.OnClickListener btn_back_OnClickListener = new View.OnClickListener() 
	{
		
		@Override
		public void onClick(View v) 
		{
			onBackPressed();
		}
	};
	
	@Override
	public void onBackPressed() 
	{
		try
		{
			// The finally block still performs the back navigation if saving throws, and the
			// exception is discarded.
			saveStatus();
		}
		catch(Exception e)
		{
		}
		finally
		{
			super.onBackPressed();
		}
		
	}
	
	/**
	 * 保存当前状态
	 */
	private void saveStatus(){
		
		SharedPreferences register = getSharedPreferences("RegisterEntity", Context.MODE_PRIVATE);	
		password = String.valueOf(eTxt_password.getText());
		confirm_password = String.valueOf(eTxt_confirm_password.getText());
		// The stored copies are trimmed while the password fields keep the untrimmed text; each
		// value is written with its own synchronous commit.
		register.edit().putString("password", password.trim()).commit();
		register.edit().putString("confirm_password",confirm_password.trim()).commit();
	}
}
