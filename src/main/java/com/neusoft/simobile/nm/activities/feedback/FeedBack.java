/*
 * Collects feedback text and a contact entry and, on a button tap, posts them with the stored
 * user's id number to the feedback action URL, asking for a String reply. A reply equal to
 * "SUCCESS" opens a dialog whose confirm button closes the screen; any other reply gets only the
 * base class handling. The progress dialog is built in initView, and the progress overrides show
 * or dismiss it alongside the base class.
 */
package com.neusoft.simobile.nm.activities.feedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.comm.IinitAcitvity;

import ivy.android.core.context.ContextHelper;
import ivy.android.core.context.data.AppUser;

/**
 * 用户意见反馈
 * 
 */
public class FeedBack extends NmFragmentActivity implements IinitAcitvity{

	 private ImageButton btnGO;
	 private EditText input;//意见输入框
	 private EditText contacts;//联系方式
	 private SuggestData parm;//接口访问参数
	 private ProgressDialog pd;//加载进度条

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.activity_feed_back);
		fetchChildView(R.id.FeedBack);
		setNeedBottom(false);
		setHeadText("意见反馈");
		
		// initView must run before initEvent, because the listener is attached to btnGO and would
		// hit a null field if the views were not looked up yet.
		initView();
		initEvent();
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.feed_back, menu);
		return true;
	}

	@Override
	public void initView() {
		this.input = (EditText) findViewById(R.id.input);
		this.contacts = (EditText) findViewById(R.id.contacts);
		this.btnGO = (ImageButton) findViewById(R.id.btnGO);
		
		pd = new ProgressDialog(this);
		pd.setTitle(R.string.networking_title);
		pd.setMessage(getString(R.string.networking_msg));
		pd.setCanceledOnTouchOutside(false);
	}

	@Override
	public void initEvent() {
		btnGO.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new SuggestData is built on each tap, so values from an earlier submission
				// never carry over.
				parm = new SuggestData();
				parm.setContent(String.valueOf(input.getText()));//意见内容
				parm.setTel(String.valueOf(contacts.getText()));//联系方式
				
				AppUser user = ContextHelper.fetchUser(FeedBack.this, AppUser.class);
				// fetchUser can return null when no user is stored; that case takes the branch
				// with the fixed id number.
				if(user != null){
					parm.setIdno(user.getIdno());//身份证
				}else{
					parm.setIdno("111111111111111111");
				}
				
				String url = getString(R.string.do_feed_back_action);
				// String.class asks for the reply as a String, which is the type doResponse tests
				// for; 100 is passed through as the request code.
				post(url, parm, String.class, null, 100);
			}
		});
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void doResponse(Object response, int what) {
		super.doResponse(response, what);
		//返回字符串为"SUCCESS"时显示“提交成功！”对话框
		if(response instanceof String){
			// The comparison is exact and case-sensitive, so a reply such as "success" or "SUCCESS
			// " opens no dialog.
			if("SUCCESS".equals((String)response)){
				Dialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("提交成功！")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						FeedBack.this.finish();
					}
				}).create();
				alertDialog.show();
			}
		}
	}
	@Override
	public void hideProgress(int what) {
		super.hideProgress(what);
		pd.dismiss();
	}

	@Override
	public void startProgress(int what) {
		super.startProgress(what);
		pd.show();
	}

}
