/*
 * Collects a region, a start date, an end date and an insurance type, then returns them to the
 * calling activity as a result. onCreate decodes the region list from the "citycodelist" extra and
 * builds the layout. It then runs initVIew, initData and initEvent in that order, because the
 * adapters and listeners need the views to be found first. Two date-set listeners keep stCalendar,
 * etCalendar and their labels in step with the dialogs. The OK button runs checkInput and, if it
 * passes, returns "citycode", "st", "et" (as yyyyMM) and "sitype" with RESULT_OK; back returns
 * RESULT_CANCELED.
 */
package com.neusoft.simobile.nm;

import android.app.DatePickerDialog;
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
import android.widget.Toast;

import com.neusoft.simobile.nm.common.util.SiStrUtil;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.helper.SiTypeHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import ivy.android.core.context.ContextHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * 类描述：自定义查询--选择归属地、起止时间和险种
 */
public class PMPD2SettingActivity extends NmFragmentActivity {
	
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
	private Calendar mCalendar;

	private List<CityCodeEntity> cityCodeList;// 城市列表对象
	/**
	 * Set by the region spinner to the selected entity's getCityCodeList() value; stays null until
	 * a selection event fires.
	 */
	private String currentCity;

	/**
	 * The split fields remember the last chosen start date so the dialog reopens on it; stCalendar
	 * holds the same date for the order check and the yyyyMM result.
	 */
	private int stYear, stMonth, stDay;
	private Calendar stCalendar;
	private int etYear, etMonth, etDay;
	private Calendar etCalendar;

	TextView tv_st;
	TextView tv_et;

	Spinner siTypeSpinner;
	/**
	 * Text of the selected insurance type; checkInput rejects an empty value.
	 */
	String currentSiType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化
		String citycodelistjson = getIntent().getStringExtra("citycodelist");
		// Only non-blank JSON is decoded; otherwise cityCodeList stays null.
		if (citycodelistjson != null && !citycodelistjson.trim().equals("")) {
			this.cityCodeList = RegionHelper.decodeListJson(citycodelistjson);
		}
		// The layout must be built before initVIew looks up the views inside it.
		this.buildChildView(R.layout.pmpd2_setting_layout);
		this.fetchChildView(R.id.ll_pmpd2_setting);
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
		// 起止日期
		dataPicker = (DatePicker) findViewById(R.id.dataPicker);
		btn_ok = (Button) findViewById(R.id.btn_query_condition_ok);
		// 姓名
		username.setText(ContextHelper.fetchUser(this, NMSessionUser.class)
				.getName());

		tv_st = (TextView) findViewById(R.id.tv_st);
		tv_et = (TextView) findViewById(R.id.tv_et);
		siTypeSpinner = (Spinner)findViewById(R.id.SpinnerSiType);
	}

	/**
	 * 
	 * 方法描述：初始化数据
	 */
	private void initData() {
		// 归属地
		List<String> cityList = new ArrayList<String>();
		// A NullPointerException while building the names is swallowed, so the spinner gets an
		// empty list and the screen still opens.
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
		
		//险种
		ArrayAdapter<String> adapterSiType = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, SiTypeHelper.getInstance().getList());
		// 为适配器设置下拉列表下拉时的菜单样式。
		adapterSiType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 为spinner绑定我们定义好的数据适配器
		siTypeSpinner.setAdapter(adapterSiType);

		// 日期
		mCalendar = Calendar.getInstance();
		// Both calendars start at the current moment, and set(y, m, d) later keeps that time of
		// day. Picking the same day for start and end therefore compares these two creation
		// instants in checkInput.
		stCalendar = Calendar.getInstance();
		etCalendar = Calendar.getInstance();

		year = mCalendar.get(Calendar.YEAR);
		month = mCalendar.get(Calendar.MONTH);
		day = mCalendar.get(Calendar.DAY_OF_MONTH);

		stYear = stCalendar.get(Calendar.YEAR);
		stMonth = stCalendar.get(Calendar.MONTH);
		stDay = stCalendar.get(Calendar.DAY_OF_MONTH);

		etYear = etCalendar.get(Calendar.YEAR);
		etMonth = etCalendar.get(Calendar.MONTH);
		etDay = etCalendar.get(Calendar.DAY_OF_MONTH);

	}

	/**
	 * 
	 * 方法描述：初始化事件
	 */
	private void initEvent() {
		// The dialog opens on the last chosen start date, which is today at first.
		tv_st.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickerDialog dpd = new DatePickerDialog(
						PMPD2SettingActivity.this, stDatelistener,
						stYear, stMonth, stDay);
				dpd.show();
			}

		});
		
		tv_et.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickerDialog dpd = new DatePickerDialog(
						PMPD2SettingActivity.this, etDatelistener,
						etYear, etMonth, etDay);

				dpd.show();
			}

		});
		
		// The position is looked up again in the SiTypeHelper list, so that list must match the
		// adapter's order.
		siTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// 选中险种
				currentSiType = (String) SiTypeHelper.getInstance().getList().get(position);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		// The inline picker starts at today, and the listener copies each change into year, month,
		// day and mCalendar.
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

		// The position indexes cityCodeList directly, so the spinner's name list must line up
		// one-to-one with the entities.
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

		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// On failure checkInput has already shown a toast and the screen stays open.
				if (checkInput()) {
					// Only year and month are kept: a start date in month index 2 formats as the
					// year followed by 03, so the day is dropped.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
					String st = sdf.format(stCalendar.getTime());
					String et = sdf.format(etCalendar.getTime());
					
					Intent i = new Intent();
					
					// An empty city code is sent as the literal text "null"; a null currentCity is
					// passed on unchanged.
					if("".equals(currentCity)){
						currentCity = "null";
					}
					
					i.putExtra("citycode", currentCity);
					i.putExtra("st", st);
					i.putExtra("et", et);
					i.putExtra("sitype", currentSiType);
					setResult(RESULT_OK, i);
					PMPD2SettingActivity.this.finish();
					return;
				}
				
			}
		});
	}
	
	/**
	 * Tests start text, end text, start-before-end and insurance type in that order and shows a
	 * toast only for the first failure. It returns true only when all four hold, and the labels
	 * count as filled once a dialog date has been set.
	 */
	private boolean checkInput() {
		String siTypeStr = currentSiType;
		String stStr = tv_st.getText().toString().trim();
		String etStr = tv_et.getText().toString().trim();
		boolean isStStrNotEmpty = SiStrUtil.isEmpty(stStr) ? false : true;
		boolean isEtStrNotEmpty = SiStrUtil.isEmpty(etStr) ? false : true;
		boolean isSiTyprStrNotEmpty = SiStrUtil.isEmpty(siTypeStr) ? false : true;
		
		// Strict less-than on milliseconds, so equal instants fail the check.
		boolean isStEtRegular = stCalendar.getTimeInMillis() < etCalendar.getTimeInMillis() ? true : false;

		if (!isStStrNotEmpty) {
			Toast.makeText(this, "开始时间为空，请选择开始时间", Toast.LENGTH_SHORT).show();
		}else if (!isEtStrNotEmpty) {
			Toast.makeText(this, "结束时间为空，请选择结束时间", Toast.LENGTH_SHORT).show();
		}else if(!isStEtRegular){
			Toast.makeText(this, "开始时间不能大于结束时间，请调整时间", Toast.LENGTH_SHORT).show();
		}else if (!isSiTyprStrNotEmpty) {
			Toast.makeText(this, "请选择险种", Toast.LENGTH_SHORT).show();
		}
		
		
		return isSiTyprStrNotEmpty && isStEtRegular && isStStrNotEmpty && isEtStrNotEmpty;
	}
	
	/**
	 * Stores the picked start date in the fields and stCalendar, then rewrites tv_st as
	 * year-month-day; a non-empty tv_st is what checkInput requires.
	 */
	private DatePickerDialog.OnDateSetListener stDatelistener = new DatePickerDialog.OnDateSetListener() {
		/**
		 * params：view：该事件关联的对象 myyear：当前选择的年 monthOfYear：当前选择的月
		 * dayOfMonth:当前选择的日
		 */
		@Override
		public void onDateSet(DatePicker view, int myyear, int monthOfYear,
				int dayOfMonth) {
			stYear = myyear;
			stMonth = monthOfYear;
			stDay = dayOfMonth;

			stCalendar.set(myyear, monthOfYear, dayOfMonth);
			updateDate();

		}

		/**
		 * 选择日期后，更新日期显示
		 */
		private void updateDate() {
			tv_st.setText(new StringBuilder()
					// 月份从0开始，显示时加1
					.append(stYear).append("-").append((stMonth + 1))
					.append("-").append(stDay));
		}
	};
	
	/**
	 * Mirrors stDatelistener for the end date, feeding etCalendar and tv_et.
	 */
	private DatePickerDialog.OnDateSetListener etDatelistener = new DatePickerDialog.OnDateSetListener() {
		/**
		 * params：view：该事件关联的对象 myyear：当前选择的年 monthOfYear：当前选择的月
		 * dayOfMonth:当前选择的日
		 */
		@Override
		public void onDateSet(DatePicker view, int myyear, int monthOfYear,
				int dayOfMonth) {
			etYear = myyear;
			etMonth = monthOfYear;
			etDay = dayOfMonth;

			etCalendar.set(myyear, monthOfYear, dayOfMonth);
			updateDate();

		}

		/**
		 * 选择日期后，更新日期显示
		 */
		private void updateDate() {
			tv_et.setText(new StringBuilder()
					// 月份从0开始，显示时加1
					.append(etYear).append("-").append((etMonth + 1))
					.append("-").append(etDay));
			
		}
	};

	@Override
	public void onBackPressed() {
		// Finishing with RESULT_CANCELED gives the caller no extras.
		setResult(RESULT_CANCELED);
		this.finish();
	}

}
