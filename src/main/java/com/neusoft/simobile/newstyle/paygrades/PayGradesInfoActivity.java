/*
 * Lets the user pick a payer category and a year, then opens either the detail screen or the list
 * screen with both values. Each time the activity starts it asks the server for the person's grade
 * type. doResponse then narrows the category spinner to the choices that type allows. The selected
 * label travels from onItemSelected to onClick as a map stored in the spinner's tag.
 */
package com.neusoft.simobile.newstyle.paygrades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.common.Util;
import com.neusoft.simobile.newstyle.paygrades.data.GradesTypeEntry;
import com.neusoft.simobile.newstyle.paygrades.data.PersnGrdTypeResponseData;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 缴费核定信息查询
 */
public class PayGradesInfoActivity extends NmFragmentActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	private Spinner sp_type;
	private DatePicker dp_time;
	private Button btn_ok;
	/**
	 * Static, so it is shared by every instance; initData sets it to the current year, and the
	 * picker listener replaces it with the picked year.
	 */
	private static String time;
	private ArrayAdapter<String> _Adapter;
	private ProgressDialog progressDialog;
	private String[] typeArr;
	/**
	 * Grade type code from the first entry of the server response; it stays "0" until a response
	 * arrives.
	 */
	private String type="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 引用布局文件
		buildChildView(R.layout.activity_paygrades_info_detail);
		fetchChildView(R.id.layout_monthly_payment_details);
		setHeadText("缴费核定信息查询");
		setNeedBottom(false);
		initView();
		initEvent();
		initData();
	}
	
	@Override
	protected void onStart() {
		// 发送请求,获取缴费人员类型
		super.onStart();
		// Runs on every onStart, so returning to this screen fetches the type again and rebuilds
		// the spinner.
		String uri = getString(R.string.do_paygrades_type);
		sendJsonRequest(uri, "",PersnGrdTypeResponseData.class);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		sp_type = (Spinner) findViewById(R.id.sp_type);
		dp_time = (DatePicker) findViewById(R.id.dp_time);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(getString(R.string.alert_title_normal));
		progressDialog.setMessage(getString(R.string.query_message_normal));
	}

	/**
	 * 初始化事件
	 */
	private void initEvent() {
		/** 设置确定按钮监听 **/
		btn_ok.setOnClickListener(this);
		/** 设置spinner监听 **/
		sp_type.setOnItemSelectedListener(this);
		/** 初始化spinner **/
		typeArr = new String[]{"灵活就业","新农保"};
		_Adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, typeArr);
		sp_type.setAdapter(_Adapter);
		/** 初始化日期控件 **/
		Calendar c = Calendar.getInstance();
		// Only the year matters: the listener stores just the year. The lines below hide the
		// second and third children of the picker's inner group, which relies on that widget's
		// internal child order.
		dp_time.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
				.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {

					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						time = year + "";
					};
				});
		// --隐藏月和日期选择
		if (dp_time != null) {
			((ViewGroup) ((ViewGroup) dp_time.getChildAt(0))
					.getChildAt(0)).getChildAt(1).setVisibility(
					View.GONE);
			((ViewGroup) ((ViewGroup) dp_time.getChildAt(0))
					.getChildAt(0)).getChildAt(2).setVisibility(
					View.GONE);
		}
	}

    //初始时间
	private void  initData(){
		time = new SimpleDateFormat("yyyy").format(new Date());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// Reads the map that onItemSelected stored as the spinner's tag; its "value" is the
			// shown label, not an index.
			Map<String, String> m = (Map<String, String>) sp_type.getTag();
			Intent intent = new Intent();
			intent.putExtra("type", m.get("value"));
			intent.putExtra("time", time);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The "新农保" label opens PayGradesInfoDetail; any other label opens
			// PayGradesInfoListActivity. Both get the type label and the year.
			if(m.get("value").equals("新农保"))
			intent.setClass(this, PayGradesInfoDetail.class);
			else
				intent.setClass(this, PayGradesInfoListActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// A new map on each selection replaces the tag, so onClick always sees the latest label.
		Map<String, String> m = new HashMap<String, String>();
		m.put("value", this.typeArr[position]);
		parent.setTag(m);
	}

	@Override
	public void startProgress() {
		// The isShowing checks keep repeated start or hide calls from showing or dismissing the
		// dialog twice.
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	@Override
	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	
	@Override
	public void doNetworkError(Object response) {
		// Dismisses the progress dialog after the base class handles the error, so a failed
		// request doesn't leave it showing.
		super.doNetworkError(response);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	
	@Override
	public void doResponse(Object response) {
		super.doResponse(response);
		if(response instanceof PersnGrdTypeResponseData){
			if(response!=null){
				PersnGrdTypeResponseData data = (PersnGrdTypeResponseData)response;
				// Only the first entry's type is used. "0" shows a prompt and empties the choices,
				// "9" allows both, "1" only the first and "2" only the second. Any other code
				// keeps the previous array.
				if(data.getList().size()>0){
					type = ((GradesTypeEntry) data.getList().get(0)).getType();
					if(type.equals("0")){
						new Util().ShowPromptDialog(this, "您不符合自助核定缴费人员类型！", null);
						typeArr = new String[]{};
					}
					if(type.equals("9"))
						typeArr = new String[]{"灵活就业","新农保"};
					if(type.equals("1"))
						typeArr = new String[]{"灵活就业"};
					if(type.equals("2"))
						typeArr = new String[]{"新农保"};
					// A new adapter is set even when the array is unchanged, so the spinner always
					// reflects typeArr after a response.
					_Adapter = new ArrayAdapter<String>(this,
							android.R.layout.simple_spinner_item, typeArr);
					sp_type.setAdapter(_Adapter);
				}
			}
		}
	}
	
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	private void ShowMSG(String msg)
	{
		Toast.makeText(getApplicationContext(), msg,Toast.LENGTH_LONG).show();
	}

}
