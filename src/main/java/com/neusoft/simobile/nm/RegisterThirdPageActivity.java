/*
 * Runs the third registration step, where the user enters a mobile number, an optional email, a
 * province, city and district from three cascading spinners, a street address and a postal code.
 * The spinners are filled from a local SQLite database through DBManager. Each selection listener
 * stores the chosen code in a field and reloads the spinners below it. Field values are restored
 * from, and saved to, the "RegisterEntity" shared preferences, so text typed on an earlier visit
 * comes back. The done button, the auth-code button and a leftward fling all run one validation
 * and then open RegistPasswordPageActivity; the back button, system back and a rightward fling
 * save and leave.
 */
package com.neusoft.simobile.nm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.neusoft.simobile.nm.data.RegisterAuthCodeReturnData;
import com.neusoft.simobile.nm.data.RegisterMobileReqData;
import com.neusoft.simobile.nm.spinner.DBManager;
import com.neusoft.simobile.nm.spinner.MyAdapter;
import com.neusoft.simobile.nm.spinner.MyListItem;

import ivy.android.acitivy.core.NetWorkActivity;
import ivy.core.tool.Str;

import java.util.ArrayList;
import java.util.List;

import si.mobile.data.RegisterEntity;
import si.mobile.util.Tools;

public class RegisterThirdPageActivity extends NetWorkActivity implements GestureDetector.OnGestureListener {

	private static final String TAG = "RegisterThirdPageActivity";
	private GestureDetector mGesturedetector;
	private View btn_back;
	private View btn_done;
	private EditText eTxt_detailed_address;
	private EditText eTxt_postal_code;
	private View iBtn_get_auth_code;
	private ProgressBar progress;
	private String email;
	private EditText eTxt_email;

	/**
	 * Codes, not display names, of the selected province, city and district. They are set by
	 * initAddress and the spinner listeners, read by initSpinner2 and initSpinner3 to preselect an
	 * item, and written out by saveStatus.
	 */
	private String province;
	private String city;
	private String district;
	private String cell_num;
	private EditText eTxt_cell_num;
	private String postal_code;
	private String detailed_address;

	private EditText eTxt_city;

	private EditText eTxt_address;

	private String address;

	private EditText eTxt_province;

	private EditText eTxt_district;

	private RegisterEntity registerEntity = null;

	private Spinner spinner1 = null;
	private Spinner spinner2 = null;
	private Spinner spinner3 = null;
	// 数据库
	private SQLiteDatabase db;
	// 数据库管理器
	private DBManager dbm;

	// 定义spinner选项的数据源
	List<MyListItem> list_sp1;
	/**
	 * Together with list_sp1, these back the three spinners; each initSpinnerN replaces its list,
	 * and the default-selection loops search them by code.
	 */
	List<MyListItem> list_sp2;
	List<MyListItem> list_sp3;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nm_register3);
		// 手势
		mGesturedetector = new GestureDetector(this, this);

		progress = (ProgressBar) findViewById(R.id.progressBar1);

		btn_back = findViewById(R.id.btn_pre_back);
		btn_back.setOnClickListener(btn_back_OnClickListener);

		btn_done = findViewById(R.id.btn_next_done);
		btn_done.setOnClickListener(btn_done_OnClickListener);

		iBtn_get_auth_code = findViewById(R.id.iBtn_get_auth_code);
		iBtn_get_auth_code.setOnClickListener(iBtn_get_auth_codeClickListener);

		eTxt_cell_num = (EditText) findViewById(R.id.eTxt_NM_REGISTER_3_cell_num);
		eTxt_email = (EditText) findViewById(R.id.eTxt_NM_REGISTER_3_email);

		TextView tv = (TextView) findViewById(R.id.headerTitle);
		tv.setText(getString(R.string.comunication_info));

		spinner1 = (Spinner) findViewById(R.id.sp_NM_REGISTER_3_province);
		spinner2 = (Spinner) findViewById(R.id.sp_NM_REGISTER_3_city);
		spinner3 = (Spinner) findViewById(R.id.sp_NM_REGISTER_3_district);

		spinner1.setPrompt("省");
		spinner2.setPrompt("城市");
		spinner3.setPrompt("地区");

		// initSpinner1 must run before initAddress, because initAddress searches list_sp1 for the
		// default province code; it also stores the default city and district codes that
		// initSpinner2 and initSpinner3 later preselect.
		initSpinner1();
		initAddress("150000", "150100", "150101");

		eTxt_detailed_address = (EditText) findViewById(R.id.eTxt_NM_REGISTER_3_detailed_address);
		eTxt_postal_code = (EditText) findViewById(R.id.eTxt_NM_REGISTER_3_postal_code);

		// Keys match those written by saveStatus; a missing key gives an empty field.
		SharedPreferences prf = this.getSharedPreferences(
				"RegisterEntity", Context.MODE_PRIVATE);

		if (prf != null) {
			eTxt_cell_num.setText(prf.getString("cell_num", ""));
			eTxt_email.setText(prf.getString("email", ""));

			eTxt_detailed_address
					.setText(prf.getString("detailed_address", ""));
			eTxt_postal_code.setText(prf.getString("postal_code", ""));
		}
		Log.e(TAG, "onCreate");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the page returns, the auth-code button is shown again and the progress bar
		// hidden.
		hideProgress();
	}

	@Override
	public void doResponse(Object r) {
		super.doResponse(r);
		if (r instanceof RegisterAuthCodeReturnData) {
			RegisterAuthCodeReturnData retr = (RegisterAuthCodeReturnData) r;
			if (retr == null) {
				toastMessage("获取认证码失败！");
				return;
			}

			// Shows the server's message, then stores the returned auth code, or an empty string
			// when none came back, under "authcode" in the same preferences before moving on.
			toastMessage(retr.getErrormsg());
			SharedPreferences pref = this.getSharedPreferences(
					"RegisterEntity", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			if (null != retr.getAuthcode()) {
				editor.putString("authcode", retr.getAuthcode());
			} else {
				editor.putString("authcode", "");
			}
			editor.commit();

			// 下一页
			nextPage();
		}
	}

	@Override
	public void startProgress() {
		super.startProgress();
		// Swaps the auth-code button for the progress bar so it cannot be pressed again while a
		// request runs; hideProgress reverses the swap.
		progress.setVisibility(View.VISIBLE);
		iBtn_get_auth_code.setVisibility(View.GONE);
	}

	@Override
	public void hideProgress() {
		super.hideProgress();
		progress.setVisibility(View.GONE);
		iBtn_get_auth_code.setVisibility(View.VISIBLE);
	}

	/**
	 * 向服务器发送获取认证码的请求
	 * 
	 * @param entity
	 */
	private void sendAuthCodeRequest(RegisterMobileReqData entity) {
		// The reply class passed here is the type that doResponse checks for.
		String url = this.getString(R.string.do_user_voliphone_new);
		sendJsonRequest(url, entity, RegisterAuthCodeReturnData.class);
	}

	private void initAddress(String province2, String city2, String district2) {
		this.province = province2;
		this.city = city2;
		this.district = district2;
		// Only the province is selected here, by matching trimmed codes in list_sp1. The city and
		// district codes wait in the fields until initSpinner2 and initSpinner3 build their lists.
		// With no match, the spinner keeps its first item.
		if(province2!=null){
			// 下面执行循环，进行默认显示项设置
			for (int i = 0; i < list_sp1.size(); i++) {
				MyListItem item_sp = list_sp1.get(i);
				if (province2.trim().equals(item_sp.getPcode().trim())) {
					spinner1.setSelection(i);
					break;
				}
			}
		}
	}

	/**
	 * Reads every row of the province table into list_sp1, taking the code from the "code" column
	 * and the display name from column 2, which holds GBK-encoded bytes.
	 */
	public void initSpinner1() {
		dbm = new DBManager(this);
		dbm.openDatabase();
		db = dbm.getDatabase();
		list_sp1 = new ArrayList<MyListItem>();

		String sql;
		try {
			sql = "select * from province";
			Cursor cursor = db.rawQuery(sql, null);
			cursor.moveToFirst();
			// The loop stops on the last row without reading it, so that row is read after the
			// loop. If the query returns no rows, the first getString throws, the empty catch
			// swallows it and the list stays empty.
			while (!cursor.isLast()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));
				byte[] bblob = cursor.getBlob(2);
				String name = new String(bblob, "gbk");
				MyListItem item_sp = new MyListItem();
				item_sp.setName(name);
				item_sp.setPcode(code);
				list_sp1.add(item_sp);
				cursor.moveToNext();
			}
			// 取完最后一组数
			String code = cursor.getString(cursor.getColumnIndex("code"));
			byte[] bblob = cursor.getBlob(2);
			String name = new String(bblob, "gbk");
			MyListItem item_sp = new MyListItem();
			item_sp.setName(name);
			item_sp.setPcode(code);
			list_sp1.add(item_sp);
		} catch (Exception ex) {
		}
		// The database is closed before the adapter is built, so the spinner works only from the
		// in-memory list.
		dbm.closeDatabase();
		db.close();
		MyAdapter adapter1 = new MyAdapter(this, list_sp1);
		spinner1.setAdapter(adapter1);
		// 省spinner:手工添加点击事件监听
		spinner1.setOnItemSelectedListener(new SpinnerOnSelectedListener1());
	}

	public void initSpinner2(String pcode) {
		dbm = new DBManager(this);
		dbm.openDatabase();
		db = dbm.getDatabase();
		list_sp2 = new ArrayList<MyListItem>();

		String sql;
		try {
			// Loads the cities whose pcode equals the given province code, which is bound as a
			// query argument.
			sql = "select * from city where pcode=?";
			Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(pcode) });
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));
				byte[] bblob = cursor.getBlob(2);
				String name = new String(bblob, "gbk");
				MyListItem item_sp = new MyListItem();
				item_sp.setName(name);
				item_sp.setPcode(code);
				list_sp2.add(item_sp);
				cursor.moveToNext();
			}
			// 新增满洲里市项目
			MyListItem Item_mzl = new MyListItem();
			Item_mzl.setName("满洲里市");
			Item_mzl.setPcode("150781");
			list_sp2.add(Item_mzl);
			// 新增二连浩特市项目
			MyListItem Item_elht = new MyListItem();
			Item_elht.setName("二连浩特市");
			Item_elht.setPcode("152501");
			list_sp2.add(Item_elht);

			// 取完最后一组数
			String code = cursor.getString(cursor.getColumnIndex("code"));
			byte[] bblob = cursor.getBlob(2);
			String name = new String(bblob, "gbk");
			MyListItem item_sp = new MyListItem();
			item_sp.setName(name);
			item_sp.setPcode(code);
			list_sp2.add(item_sp);
		} catch (Exception ex) {
		}
		dbm.closeDatabase();
		db.close();
		MyAdapter adapter2 = new MyAdapter(this, list_sp2);
		spinner2.setAdapter(adapter2);
		// 市spinner:手工添加点击事件监听
		spinner2.setOnItemSelectedListener(new SpinnerOnSelectedListener2());
		// Preselects the stored city code when it is in the list; otherwise the spinner keeps its
		// first item.
		if(city!=null){
			// 下面执行循环，进行默认显示项设置
			for (int i = 0; i < list_sp2.size(); i++) {
				MyListItem item_sp = list_sp2.get(i);
				if (city.trim().equals(item_sp.getPcode().trim())) {
					spinner2.setSelection(i);
					break;
				}
			}
		}
	}

	public void initSpinner3(String pcode) {
		dbm = new DBManager(this);
		dbm.openDatabase();
		db = dbm.getDatabase();
		list_sp3 = new ArrayList<MyListItem>();
		// 如果市代码是地级市，地区数据取为“市辖区”
		if (pcode != null) {
			if (pcode.equals("150781")) {
				MyListItem item_sp = new MyListItem();
				item_sp.setName("市辖区");
				item_sp.setPcode("150781");
				list_sp3.add(item_sp);
			}
			if (pcode.equals("152501")) {
				MyListItem item_sp = new MyListItem();
				item_sp.setName("市辖区");
				item_sp.setPcode("152501");
				list_sp3.add(item_sp);
			}
		}
		String sql;
		try {
			sql = "select * from district where pcode=?";
			Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(pcode) });
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));
				byte[] bblob = cursor.getBlob(2);
				String name = new String(bblob, "gbk");
				MyListItem item_sp = new MyListItem();
				item_sp.setName(name);
				item_sp.setPcode(code);
				list_sp3.add(item_sp);
				cursor.moveToNext();
			}
			// 取完最后一组数
			String code = cursor.getString(cursor.getColumnIndex("code"));
			byte[] bblob = cursor.getBlob(2);
			String name = new String(bblob, "gbk");
			MyListItem item_sp = new MyListItem();
			item_sp.setName(name);
			item_sp.setPcode(code);
			list_sp3.add(item_sp);
		} catch (Exception ex) {
		}
		dbm.closeDatabase();
		db.close();
		MyAdapter adapter3 = new MyAdapter(this, list_sp3);
		spinner3.setAdapter(adapter3);
		// 地区spinner:手工添加点击事件监听
		spinner3.setOnItemSelectedListener(new SpinnerOnSelectedListener3());
		// Same default-selection scan as for cities, matched against the district field.
		if(district!=null){
			// 下面执行循环，进行默认显示项设置
			for (int i = 0; i < list_sp3.size(); i++) {
				MyListItem item_sp = list_sp3.get(i);
				if (district.trim().equals(item_sp.getPcode().trim())) {
					spinner3.setSelection(i);
					break;
				}
			}
		}
	}

	/**
	 * Runs the same validation and navigation as the done button and sends no request itself.
	 */
	private View.OnClickListener iBtn_get_auth_codeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 与下一页按钮事件一样
			registerThirdPageDoneFun();
		}
	};

	/**
	 * Re-reads the text fields, then writes them together with the selected province, city and
	 * district codes. Each key is committed on its own, so an exception partway leaves the earlier
	 * keys saved.
	 */
	private void saveStatus() {
		cell_num = String.valueOf(eTxt_cell_num.getText()).trim();
		email = String.valueOf(eTxt_email.getText()).trim();
		detailed_address = String.valueOf(eTxt_detailed_address.getText())
				.trim();
		postal_code = String.valueOf(eTxt_postal_code.getText()).trim();

		SharedPreferences pf = this.getSharedPreferences(
				"RegisterEntity", Context.MODE_PRIVATE);
		if (pf != null) {
			pf.edit().putString("cell_num", cell_num).commit();
			pf.edit().putString("email", email).commit();
			pf.edit().putString("address", address).commit();
			pf.edit().putString("province", province).commit();
			pf.edit().putString("city", city).commit();
			pf.edit().putString("district", district).commit();
			pf.edit().putString("detailed_address", detailed_address).commit();
			pf.edit().putString("postal_code", postal_code).commit();
		}
	}

	/**
	 * super.onBackPressed sits in finally so the page is left even when saving fails. Calling
	 * this.onBackPressed instead would re-enter this method, because the override routes back
	 * here.
	 */
	private void registerThirdPageBackFun() {
		try {
			saveStatus();
		} catch (Exception e) {
		} finally {
			super.onBackPressed();
		}
	}

	/**
	 * Saves first, so a later return to this page restores the current values.
	 * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing RegistPasswordPageActivity
	 * in the task.
	 */
	private void nextPage() {
		saveStatus();

		Intent intent = new Intent();
		intent.setClass(RegisterThirdPageActivity.this,
				RegistPasswordPageActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Checks run in order: street and phone must be non-empty, the phone must pass
	 * Tools.isMobilePhoneNum, and the email is checked only when filled in. The first failing
	 * check shows its message and stops. Any exception is swallowed and leaves the user on this
	 * page.
	 */
	private void registerThirdPageDoneFun() {
		try {
			detailed_address = String.valueOf(eTxt_detailed_address.getText())
					.trim();
			cell_num = String.valueOf(eTxt_cell_num.getText()).trim();
			email = String.valueOf(eTxt_email.getText()).trim();
			if ("".equals(detailed_address) || "".equals(cell_num)) {
				toastMessage("电话号,街道不能为空");
			} else if (!Tools.isMobilePhoneNum(cell_num)) {
				toastMessage("请输入正确的电话号码！");
			} else if (!Str.isEmpty(email) && !Tools.isEmail(email)) {
				toastMessage("请输入正确的电子邮箱！");
			} else {
				this.nextPage();
			}

		} catch (Exception exception) {
		}
	}

	private View.OnClickListener btn_back_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			registerThirdPageBackFun();
		}
	};

	private View.OnClickListener btn_done_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			registerThirdPageDoneFun();
		}
	};

	@Override
	public void onBackPressed() {
		registerThirdPageBackFun();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumes go to the gesture detector, which calls onFling for
		// swipes.
		return mGesturedetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A swipe counts when horizontal travel exceeds 100 px and horizontal speed exceeds 150
		// px/s; vertical movement is ignored. For example, moving from x=400 to x=250 at 300 px/s
		// travels 150 leftward and runs the done path, while the reverse direction goes back.
		if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 150) {
			registerThirdPageDoneFun();
		} else if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 150) {
			registerThirdPageBackFun();
		}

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

	// 省 spinner：第1列，地区
	class SpinnerOnSelectedListener1 implements AdapterView.OnItemSelectedListener {
		/**
		 * Stores the province code and reloads cities for it. The district spinner is also
		 * refilled using the province code until a city selection refills it with the city's code.
		 */
		public void onItemSelected(AdapterView<?> adapterView, View view, int position,
				long id) {
			MyListItem item_sp = (MyListItem) adapterView.getItemAtPosition(position);
			String province = item_sp.getPcode();
			RegisterThirdPageActivity.this.province = province;

			initSpinner2(province);
			initSpinner3(province);
		}

		public void onNothingSelected(AdapterView<?> adapterView) {
		}
	}

	// spinner：第2列，地区
	class SpinnerOnSelectedListener2 implements AdapterView.OnItemSelectedListener {
		/**
		 * Stores the chosen city code and rebuilds the district spinner for it; initSpinner3 then
		 * preselects the stored district if that code is in the new list.
		 */
		public void onItemSelected(AdapterView<?> adapterView, View view, int position,
				long id) {
			MyListItem item_sp = (MyListItem) adapterView.getItemAtPosition(position);
			String city = item_sp.getPcode();
			RegisterThirdPageActivity.this.city = city;

			initSpinner3(city);
		}

		public void onNothingSelected(AdapterView<?> adapterView) {

		}
	}

	// spinner：第3列，地区
	class SpinnerOnSelectedListener3 implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> adapterView, View view, int position,
				long id) {
			// Only records the district code, which saveStatus later persists.
			MyListItem item_sp = (MyListItem) adapterView.getItemAtPosition(position);
			String code = item_sp.getPcode();
			RegisterThirdPageActivity.this.district = code;
		}

		public void onNothingSelected(AdapterView<?> adapterView) {
		}
	}

}
