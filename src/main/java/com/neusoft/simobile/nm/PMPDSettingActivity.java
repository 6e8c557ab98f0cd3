/*
 * Collects a region and a single date, then returns them to the calling activity as a result.
 * onCreate decodes the region list from the "citycodelist" extra, builds the layout and runs
 * initVIew, initData and initEvent in that order. The inline picker keeps mCalendar current. OK
 * formats that date as yyyyMM and returns it as both "st" and "et", together with "citycode" and
 * no validation; back returns RESULT_CANCELED.
 */
package com.neusoft.simobile.nm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import ivy.android.core.context.ContextHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * 类描述：自定义查询--选择归属地和年月
 */
public class PMPDSettingActivity extends NmFragmentActivity {
	
	private int[] iconarray = { R.drawable.query_icon_01,
			R.drawable.query_icon_02, R.drawable.query_icon_03,
			R.drawable.query_icon_04, R.drawable.query_icon_05,
			R.drawable.query_icon_06, R.drawable.query_icon_07 };

	private ImageView imageView1;

	private TextView username;

	private Spinner spinner;

	// 时间
	private DatePicker dataPicker;

	private Button btn_ok;

	// 记录日期
	private int year, month, day;
	/**
	 * Tracks the date shown in the inline picker and is the only source of the returned yyyyMM
	 * value.
	 */
	private Calendar mCalendar;

	private List<CityCodeEntity> cityCodeList;// 城市列表对象
	private String currentCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化
		String citycodelistjson = getIntent().getStringExtra("citycodelist");
		// Only non-blank JSON is decoded; otherwise cityCodeList stays null.
		if (citycodelistjson != null && !citycodelistjson.trim().equals("")) {
			this.cityCodeList = RegionHelper.decodeListJson(citycodelistjson);
		}
		this.buildChildView(R.layout.pmpd_setting_layout);
		this.fetchChildView(R.id.ll_pmpd_setting);
		this.setHeadText("自定义查询");
		this.setNeedBottom(false);
		// 初始化控件
		this.initVIew();
		// 初始化数据
		this.initData();
		// 初始化事件
		this.initEvent();

	}

	/**
	 * 
	 * 方法描述：初始化控件
	 */
	private void initVIew() {
		// 头像
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		username = (TextView) findViewById(R.id.username);
		// 归属地
		spinner = (Spinner) findViewById(R.id.Spinner01);

		// 查询日期
		dataPicker = (DatePicker) findViewById(R.id.dataPicker);

		btn_ok = (Button) findViewById(R.id.btn_query_condition_ok);

		// 姓名
		username.setText(ContextHelper.fetchUser(this, NMSessionUser.class)
				.getName());

	}

	/**
	 * 
	 * 方法描述：初始化数据
	 */
	private void initData() {
		// 归属地
		List<String> cityList = new ArrayList<String>();
		// A NullPointerException while building the names is swallowed, leaving an empty spinner.
		try {
			cityList = RegionHelper.genCityNameArray(this.cityCodeList);
		} catch (NullPointerException e) {
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, cityList);
		// 为适配器设置下拉列表下拉时的菜单样式。
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 为spinner绑定我们定义好的数据适配器
		spinner.setAdapter(adapter);

		// 日期
		mCalendar = Calendar.getInstance();

		year = mCalendar.get(Calendar.YEAR);
		month = mCalendar.get(Calendar.MONTH);
		day = mCalendar.get(Calendar.DAY_OF_MONTH);

	}

	/**
	 * 
	 * 方法描述：初始化事件
	 */
	private void initEvent() {

		// The picker starts at today; each change updates the fields and mCalendar.
		dataPicker.init(year, month, day, new DatePicker.OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int _year,
					int _monthOfYear, int _dayOfMonth) {
				year = _year;
				month = _monthOfYear;
				day = _dayOfMonth;
				mCalendar.set(_year, _monthOfYear, _dayOfMonth);
			}
		});

		// The position indexes cityCodeList directly, so names and entities must stay aligned.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// 选中城市
				currentCity = cityCodeList.get(position).getCityCodeList();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// 开始和结束年月都取所选日期
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Any day in month index 4 formats as the year followed by 05, so start and end
				// name the same month.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
				String st = sdf.format(mCalendar.getTime());
				
				Intent i = new Intent();
				// Sent as it is, including null when no region was selected.
				i.putExtra("citycode", currentCity);
				i.putExtra("st", st);
				i.putExtra("et", st);
				setResult(RESULT_OK, i);
				PMPDSettingActivity.this.finish();
				return;
			}
		});
	}


	@Override
	public void onBackPressed() {
		// Finishing with RESULT_CANCELED gives the caller no extras.
		setResult(RESULT_CANCELED);
		this.finish();
	}

}
