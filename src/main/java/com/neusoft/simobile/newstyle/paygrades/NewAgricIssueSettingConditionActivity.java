/*
 * Shows the signed-in user's details and a city spinner, then lets the user pick one of seven
 * query periods: six preset ranges or a custom date range. Whichever is chosen is packed into an
 * Intent (start, end, condition text, city code and, for presets, a month count), set as a
 * RESULT_OK result, and the activity finishes. Presets are worked out in jump and setCondition.
 * The custom range goes through DateDialog, which writes into the activity's sCalendar and
 * eCalendar. The result-list, progress and condition-toggle members serve a second layout, which
 * is inflated lazily by showResultView.
 */
package com.neusoft.simobile.newstyle.paygrades;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.neusoft.si.mobile.busi.data.MedicResultData;
import com.neusoft.si.mobile.busi.data.MedicResultQueryParam;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import ivy.android.core.context.ContextHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import si.mobile.adapter.DefaultListAdapter;
import si.mobile.data.PairsData;

/**
 * 就诊信息查询控制类
 * 
 */
public class NewAgricIssueSettingConditionActivity extends NmFragmentActivity {

	/**
	 * Its length, seven, equals the number of rows built in buildListData, so the last index (6)
	 * marks the custom-range row in both jump and DateDialog.
	 */
	private static final int CONDITIONS[] = {0,1, 2, 3, 4, 5, 6};
	protected ListView listv;
	protected ListView resultList;
	protected View resultView;
	View conditionbtn, conditionbtnback;
	/**
	 * Created in onCreate and changed only by DateDialog's picker listeners, so an untouched
	 * picker leaves the time of activity creation here.
	 */
	private Calendar sCalendar;
	private Calendar eCalendar;
	private List<MedicResultData> resultData;
	public static final int RESULTVIEW = 1;
	public static final int TIMEVIEW = 2;
	private Spinner spinner;
	private LinearLayout ll01;
	private List<CityCodeEntity> cityCodeList;
	private String selectCityCode;
	/**
	 * Only set here, to true, so initCityData fills the spinner rather than hiding its row.
	 */
	private boolean flag = true; 

	/** 等待进度 **/
	View progressBar;

	/**
	 * progressBar and resultList are both assigned in showResultView, so a non-null progressBar
	 * means resultList can be used here too.
	 */
	@Override
	public void startProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		}
	}

	@Override
	public void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		if (resultList != null) {
			resultList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void doResponse(Object response) {
		if (response instanceof MedicResultQueryParam) {
			buildResultListData((MedicResultQueryParam) response);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// This must run before initCityData, which sizes the spinner labels from this list and
		// indexes into it on selection.
		cityCodeList = RegionHelper.getCityCodeByInsu(this, "1");

		buildChildView(R.layout.medicquery_view);
		fetchChildView(R.id.medic_query_child);
		listv = (ListView) findViewById(R.id.listView1);
		listv.setOnItemClickListener(onclicklist);
		setNeedBottom(false);

		setHeadText("自定义查询");
		fillValue();
		initCityData();
		buildListData();
		sCalendar = Calendar.getInstance();
		eCalendar = Calendar.getInstance();

		initEvent();

	}

	protected void initEvent() {

	}

	/**
	 * Builds one label per cityCodeList entry, at the same index, so the spinner position handed
	 * to onItemSelected can be used straight as a list index.
	 */
	private void initCityData() {

		spinner = (Spinner) findViewById(R.id.Spinner01);
		ll01 = (LinearLayout) findViewById(R.id.ll01);

		if(flag){
			String[] dayTemp = new String[cityCodeList.size()];

			for(int i =0;i<cityCodeList.size();i++){
				CityCodeEntity entry = cityCodeList.get(i);
				if(entry ==null) return;
				String code  = entry.getCityCodeList();
				if(code == null|| code.equals("")){
					dayTemp[i] = "";
					continue ;
				}
				// Entries with a null or empty code and codes missing from totalmap both show as an
				// empty label; either way the spinner index
				// still lines up with cityCodeList.
				String value =	RegionHelper.totalmap.get(code);
				if(value== null){
					dayTemp[i] = "";
				}else{
					dayTemp[i] = value;
				}
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item , dayTemp);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);			
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {	
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					// Saves the chosen city's code; jump and DateDialog put it in the result as
					// "cityCode".
					selectCityCode = cityCodeList.get(arg2).getCityCodeList();
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}else{
			ll01.setVisibility(View.GONE);
		}

	}

	protected void fillValue() {
		NMSessionUser au = ContextHelper.fetchUser(this,
				NMSessionUser.class);
		if (au != null) {
			TextView usernametv = (TextView) findViewById(R.id.username);
			usernametv.setText(au.getName());
			TextView sino = (TextView) findViewById(R.id.textViewSino);
			sino.setText(au.getSino());
			TextView idno = (TextView) findViewById(R.id.textViewIdno);
			idno.setText(au.getIdno());
		}
	}

	/**
	 * Shows the condition panel instead of the header; it needs resultView, so it only works after
	 * showResultView has run.
	 */
	protected void showConditionLayout() {
		resultView.findViewById(R.id.layoutHeader).setVisibility(View.GONE);
		resultView.findViewById(R.id.layoutCondition).setVisibility(
				View.VISIBLE);
	}

	protected void hideCondition() {
		resultView.findViewById(R.id.layoutHeader)
				.setVisibility(View.VISIBLE);
		resultView.findViewById(R.id.layoutCondition).setVisibility(
				View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Two-picker dialog for the custom range; its listeners write into the enclosing activity's
	 * sCalendar and eCalendar, which the OK handler formats.
	 */
	public class DateDialog extends AlertDialog {

		private int year_start, month_start, day_start; // 保存用户选定的开始日期
		private int year_end, month_end, day_end; // 保存用户选定的结束日期
		private DatePicker startPicker;
		private DatePicker endPicker;
		private Button btn_query_condition_ok;

		public DateDialog(Context context, int theme) {
			super(context, theme);
		}

		public DateDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.nm_query_condition_dialog);
			startPicker = (DatePicker) findViewById(R.id.dPicker_start);
			endPicker = (DatePicker) findViewById(R.id.dPicker_end);
			btn_query_condition_ok = (Button) findViewById(R.id.btn_query_condition_ok);
			btn_query_condition_ok.setOnTouchListener(btn_query_condition_okClickListener);
			// Both pickers start on today's date; the month from Calendar is zero-based, which is
			// also what DatePicker.init expects.
			year_start = year_end = Calendar.getInstance().get(Calendar.YEAR);
			month_start = month_end = Calendar.getInstance().get(Calendar.MONTH); // 计算月份是从0开始
			day_start = day_end = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			startPicker.init(year_start, month_start, day_start,
					startPickerChangedListener);
			endPicker.init(year_start, month_start, day_start,
					endPickerChangedListener);
		}

		DatePicker.OnDateChangedListener startPickerChangedListener = new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				year_start = year;
				month_start = monthOfYear;
				day_start = dayOfMonth;
				// clear() resets every field, including the time of day, before the date is set,
				// so the calendar holds only midnight of the picked day.
				sCalendar.clear();
				sCalendar.set(year, monthOfYear, dayOfMonth);
			}
		};

		DatePicker.OnDateChangedListener endPickerChangedListener = new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				year_end = year;
				month_end = monthOfYear;
				day_end = dayOfMonth;
				eCalendar.clear();
				eCalendar.set(year, monthOfYear, dayOfMonth);
			}
		};

		/**
		 * Formats both calendars as yyyyMMdd and hands back pos 6 with the "start 至 end" label. It
		 * then finishes the activity through returnToQueryPage and closes the dialog.
		 */
		private View.OnTouchListener btn_query_condition_okClickListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				Intent data = new Intent();

				String s = String.valueOf(year_start)
						+ String.valueOf(month_start) + String.valueOf(day_start);
				String s1 = String.valueOf(year_end) + String.valueOf(month_end)
						+ String.valueOf(day_end);

				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				String start = sdf.format(sCalendar.getTime());
				String end = sdf.format(eCalendar.getTime());

				data.putExtra("start", start);
				data.putExtra("end", end);
				// Equals the index of the custom row, so the caller can tell a custom range from
				// the presets.
				data.putExtra("pos", CONDITIONS.length - 1);
				data.putExtra("condition", start + " 至 " + end);
				data.putExtra("cityCode", selectCityCode);

				returnToQueryPage(data);

				dismiss();
				return false;
			}
		};
	}

	/**
	 * Sets the Intent as the RESULT_OK result and closes this screen, so the caller gets it in its
	 * own onActivityResult.
	 */
	private void returnToQueryPage(Intent date) {
		setResult(RESULT_OK, date);
		finish();
	}

	@Override
	public void switchView(int tag) {
	}

	/**
	 * End is today as yyyyMMdd; start is the year and month of cdS with day "01". If today is in
	 * month M and cdS is two months back, the range runs from day 1 of M-2 to today.
	 */
	private Intent setCondition(Calendar cdS){
		Intent data = new Intent();
		// 获取开始月份作为自定义查询的开始时间，结束日期取当前日期
		Calendar cd = Calendar.getInstance();
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
		String eDate = sDateFormat.format(cd.getTime()); // 以当前时间作为结束时间
		sDateFormat = new SimpleDateFormat("yyyyMM");
		String sDate = sDateFormat.format(cdS.getTime());
		sDate += "01";
		data.putExtra("start", sDate);
		data.putExtra("end", eDate);

		return data;
	}

	/**
	 * Row 6 opens DateDialog and waits for its OK. Any other row moves a calendar back and passes
	 * it to setCondition, so the range starts on the first of that month.
	 */
	protected void jump(int pos) {
		if (CONDITIONS.length - 1 == pos) {
			DateDialog d = new DateDialog(this, R.style.dialog);
			d.show();
		} else {
			Calendar cd = Calendar.getInstance();
			String condition = "";
			int months = -1;

			// Each case moves back one month less than the count it reports, because the current
			// month counts as one. Case 3 moves back 5 months for "6": months M-5 through M.
			switch (pos) {
			case 0:
				condition = "最近一月账户情况";
				months = 1;
				break;
			case 1:
				cd = Calendar.getInstance();
				cd.add(Calendar.MONTH, -1);
				condition = "最近两月账户情况";
				months = 2;
				break;
			case 2:
				cd = Calendar.getInstance();
				cd.add(Calendar.MONTH, -2);
				condition = "最近三月账户情况";
				months = 3;
				break;
			case 3:
				cd = Calendar.getInstance();
				cd.add(Calendar.MONTH, -5);
				condition = "最近半年账户情况";
				months = 6;
				break;
			case 4:
				cd = Calendar.getInstance();
				// A year back means the range starts on day 1 of the same month last year,
				// spanning 13 calendar months counting both ends, while months reports 12.
				cd.add(Calendar.YEAR, -1);
				condition = "最近一年账户情况";
				months = 12;
				break;
			case 5:
				cd = Calendar.getInstance();
				cd.add(Calendar.YEAR, -2);
				condition = "最近两年账户情况";
				months = 24;
				break;
			}
			// A position outside 0..5 skips every case, giving today's month as start, an empty
			// condition and months of -1.
			Intent data = setCondition(cd);
			data.putExtra("condition", condition);
			data.putExtra("months", months);
			data.putExtra("cityCode", selectCityCode);
			returnToQueryPage(data);
		}
	}
	
	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> views, View v, int pos,
				long position) {
			jump(pos);
		}
	};

	/**
	 * Replaces the result list's adapter with the response data; nothing happens before
	 * showResultView has created resultList.
	 */
	protected void buildResultListData(MedicResultQueryParam queryParam) {
		if (resultList != null) {
			resultData = queryParam.getData();

			MedicQueryListAdapter adapter2 = new MedicQueryListAdapter();
			adapter2.setList(resultData);

			resultList.setAdapter(adapter2);
		}

	}

	public void sendRequest(String cidno) {
	}


	private View.OnClickListener conditionbtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == conditionbtn) {
				showConditionLayout();
			} else if (v == conditionbtnback) {
				hideCondition();
			}
		}
	};

	private String requestParam;

	/**
	 * Inflates the result layout and wires its buttons and progress bar only on the first call;
	 * later calls just show it again. Each call ends by passing requestParam to sendRequest.
	 */
	protected void showResultView() {
		cchild.setVisibility(View.GONE);

		if (resultView == null) {
			buildChildView(R.layout.medic_query_result_view);
			resultView = cview
					.findViewById(R.id.medic_query_result_child);
			resultList = (ListView) resultView.findViewById(R.id.listView2);

			conditionbtn = resultView.findViewById(R.id.button1);
			conditionbtn.setOnClickListener(conditionbtnListener);

			conditionbtnback = resultView.findViewById(R.id.condition_back);
			conditionbtnback.setOnClickListener(conditionbtnListener);

			progressBar = resultView.findViewById(R.id.progressBar1);
		}
		resultView.setVisibility(View.VISIBLE);

		sendRequest(requestParam);
	}

	/**
	 * Row order has to match jump's switch cases and CONDITIONS. The second value of each pair
	 * matches the months count jump puts in the result, with "0" for the custom row.
	 */
	protected void buildListData() {

		List<PairsData> listdata = new ArrayList<PairsData>() {

			private static final long serialVersionUID = 1L;
			{
				add(new PairsData("最近一月账户情况", "1"));
				add(new PairsData("最近两月账户情况", "2"));
				add(new PairsData("最近三月账户情况", "3"));
				add(new PairsData("最近半年账户情况", "6"));
				add(new PairsData("最近一年账户情况", "12"));
				add(new PairsData("最近两年账户情况", "24"));
				add(new PairsData("自定义时间区间查看", "0"));
			}
		};
		if (listv != null) {
			MedicListAdapter adapter = new MedicListAdapter();
			adapter.setList(listdata);
			listv.setAdapter(adapter);
		}
	}

	public class MedicListAdapter extends
	DefaultListAdapter<si.mobile.data.PairsData> {

		/**
		 * One icon per row; position % 7 wraps any position beyond the seventh back into this
		 * array.
		 */
		private int[] iconarray = { R.drawable.query_icon_01,
				R.drawable.query_icon_02, R.drawable.query_icon_03,
				R.drawable.query_icon_04, R.drawable.query_icon_05,
				R.drawable.query_icon_06, R.drawable.query_icon_07 };

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				if (inf == null) {
					inf = getLayoutInflater();
				}
				convertView = inf.inflate(R.layout.medic_query_list_item, parent,
						false);
			}
			if (list != null && list.size() > position) {
				TextView tv = (TextView) convertView.findViewById(R.id.textView1);
				if (tv != null) {
					tv.setText(list.get(position).getLabel());
				}
				ImageView image = (ImageView) convertView
						.findViewById(R.id.imageView1);
				if (image != null) {
					image.setImageResource(iconarray[position % 7]);
				}
			}
			return convertView;
		}

	}

	/**
	 * Fills one row per MedicResultData entry with date, amount and balance. The type label and
	 * icon are set only for Out and In entries.
	 */
	public class MedicQueryListAdapter extends
	DefaultListAdapter<MedicResultData> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				if (inf == null) {
					inf = getLayoutInflater();
				}
				convertView = inf.inflate(R.layout.medic_query_result_list_item,
						parent, false);
			}
			TextView tvOrder = (TextView) convertView
					.findViewById(R.id.textViewOrder);
			MedicResultData data = list.get(position);
			TextView tv = (TextView) convertView
					.findViewById(R.id.textViewDate);
			tv.setText(data.time);
			TextView tv1 = (TextView) convertView
					.findViewById(R.id.textViewSum);
			tv1.setText(data.money);
			TextView tv2 = (TextView) convertView
					.findViewById(R.id.textViewBalance);
			tv2.setText(data.balance);
			if (data.type == MedicResultData.MedicResultType.Out) {
				TextView tv3 = (TextView) convertView
						.findViewById(R.id.textViewType);
				tv3.setText(getString(R.string.medic_query_result_item_type_out));
				tv3.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.medic_query_list_icon_out, 0, 0, 0);
			} else if (data.type == MedicResultData.MedicResultType.In) {
				TextView tv3 = (TextView) convertView
						.findViewById(R.id.textViewType);
				tv3.setText(getString(R.string.medic_query_result_item_type_in));
				tv3.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.medic_query_list_icon_in, 0, 0, 0);
			}

			if (tvOrder != null) {
				// Row numbers are shown 1-based: position 0 displays "1".
				tvOrder.setText(String.valueOf(position + 1));
			}
			return convertView;
		}
	}

}
