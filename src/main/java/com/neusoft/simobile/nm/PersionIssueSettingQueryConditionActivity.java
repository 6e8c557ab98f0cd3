/*
 * Lets a signed-in user pick a query period and a city, then returns those choices to the calling
 * activity through setResult and finish. onCreate fills the user's name and id fields, builds a
 * city spinner from the region list and a seven-row period list. Rows 0 to 5 become a start date
 * on the first of a month and an end date of today. The last row opens DateDialog so the user can
 * pick both dates. Both paths put start, end, condition and cityCode extras on the result Intent.
 * A result view with its own list, progress bar and condition toggle is built on demand by
 * showResultView and filled from MedicResultQueryParam responses through doResponse.
 */
package com.neusoft.simobile.nm;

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

public class PersionIssueSettingQueryConditionActivity extends NmFragmentActivity  {
	public static final int RESULTVIEW = 1;
	public static final int TIMEVIEW = 2;
	/**
	 * Only its length is used: length - 1 (6) marks the custom date-range row in jump and the
	 * dialog's pos extra, and the length wraps the icon index in MedicListAdapter.
	 */
	private static final int[] CONDITIONS = new int[]{0, 1, 2, 3, 4, 5, 6};
	/**
	 * Forwards the tapped row position of the period list straight to jump, so row order in
	 * buildListData decides which period is chosen.
	 */
	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
			jump(pos);
		}
	};
	protected ListView resultList;
	protected View resultView;
	View conditionbtn;
	View conditionbtnback;
	protected ListView listv;
	View progressBar;
	/**
	 * Code of the city last selected in the spinner; stays null if the spinner is never set up or
	 * never fires a selection.
	 */
	private String selectCityCode;
	private List<CityCodeEntity> cityCodeList;
	private String requestParam;
	private List<MedicResultData> resultData;
	private boolean flag=true;
	private Spinner spinner;
	private LinearLayout ll01;

	/**
	 * Only progressBar is checked, relying on showResultView assigning progressBar and resultList
	 * together.
	 */
	public void startProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		}
	}

	public void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		if (resultList != null) {
			resultList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Responses of any other type are ignored.
	 */
	public void doResponse(Object response) {
		if (response instanceof  MedicResultQueryParam) {
			buildResultListData((MedicResultQueryParam)response);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The city list must be loaded before initCityData, which sizes the spinner array from it.
		cityCodeList=RegionHelper.getCityCodeByInsu(this, "1");
		buildChildView(R.layout.medicquery_view);
		// The layout has to be attached before listView1 is looked up, and listv must be set
		// before buildListData, which skips the adapter when it is null.
		fetchChildView(R.id.medic_query_child);
		listv=(ListView)findViewById(R.id.listView1);
		listv.setOnItemClickListener(onclicklist);
		setNeedBottom(false);
		setHeadText("自定义查询");
		fillValue();
		initCityData();
		buildListData();

		// Both calendars start at the current time; DateDialog's listeners overwrite them only
		// when a picker date changes, so an untouched picker yields today.
		sCalendar=Calendar.getInstance();
		eCalendar=Calendar.getInstance();
		initEvent();
	}

	/**
	 * Empty hook, called last in onCreate, so an override sees all views and calendars already set
	 * up.
	 */
	protected void initEvent() {
	}

	private void initCityData() {
		spinner=(Spinner) findViewById(R.id.Spinner01);
		ll01=(LinearLayout) findViewById(R.id.ll01);
		// When flag is false the city row ll01 is hidden and selectCityCode stays null in every
		// returned Intent.
		if(flag)
		{
			// Rows with an empty code or no name become "" in this array.
			// The array keeps the same length and order as cityCodeList so that a spinner position
			// can index cityCodeList directly.
			String[] cities=new String[cityCodeList.size()];

			// Called before the loop, which reads the names from RegionHelper.totalmap.
			RegionHelper.getNmCityMap(this);// 得到区县和城市对应的list
			for(int i=0;i<cityCodeList.size();i++)
			{
				CityCodeEntity entry=cityCodeList.get(i);
				if(entry==null)
				{
					// A null entry ends setup early: the spinner gets no adapter or listener, so
					// no city is ever selected.
					return ;
				}
				String city=entry.getCityCodeList();
				if(city==null||city.equals(""))
				{
					cities[i]="";
					continue;
				}
				String cityName=RegionHelper.totalmap.get(city);
				if(cityName==null)
				{
					cities[i]="";
					continue;
				}else{
					cities[i]=cityName;
				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, cities);
			adapter.setDropDownViewResource(android.R.layout.
					simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// arg2 is the spinner position, which matches the cityCodeList index; a blank
					// row still returns that entry's code, possibly empty or null.
					selectCityCode=cityCodeList.get(arg2).getCityCodeList();
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		}
		else
		{
			ll01.setVisibility(View.GONE);
		}

	}

	protected void fillValue() {
		// With no session user the three text views keep whatever the layout gives them.
		NMSessionUser au = ContextHelper.fetchUser(this, NMSessionUser.class);
		if (au != null) {

			TextView usernametv = (TextView)findViewById(R.id.username);

			usernametv.setText(au.getName());

			TextView sino = (TextView)findViewById(R.id.textViewSino);
			sino.setText(au.getSino());

			TextView idno = (TextView)findViewById(R.id.textViewIdno);
			idno.setText(au.getIdno());
		}

	}

	/**
	 * Needs resultView, which exists only after showResultView has run once.
	 */
	protected void showConditionLayout() {
		resultView.findViewById(R.id.layoutHeader).setVisibility(View.GONE);
		resultView.findViewById(R.id.layoutCondition).setVisibility(View.VISIBLE);
	}

	protected void hideCondition() {
		resultView.findViewById(R.id.layoutHeader).setVisibility(View.VISIBLE);
		resultView.findViewById(R.id.layoutCondition).setVisibility(View.GONE);
	}

	/**
	 * Tells the two buttons apart by identity: conditionbtn opens the condition layout and
	 * conditionbtnback closes it.
	 */
	private View.OnClickListener conditionbtnListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == conditionbtn) {
				showConditionLayout();
			} else if (v == conditionbtnback) {
				hideCondition();
			}
		}
	};

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * The caller receives this Intent with RESULT_OK; finish closes the activity right after.
	 */
	private void returnToQueryPage(Intent date) {
		setResult(RESULT_OK, date);
		finish();
	}

	/**
	 * End is today as yyyyMMdd; start is cdS's year and month with day 01 appended, so it always
	 * falls on the first of cdS's month.
	 */
	private Intent setCondition(Calendar cdS) {
		Intent data = new Intent();
		Calendar cd = Calendar.getInstance();
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
		String eDate = sDateFormat.format(cd.getTime());

		SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyyMM");
		String sDate = sDateFormat1.format(cdS.getTime());

		data.putExtra("start", sDate + "01");
		data.putExtra("end", eDate);
		return data;
	}
	protected void jump(int pos) {
		// The last row opens the date dialog instead of returning at once; the dialog's OK handler
		// returns the result itself.
		if (CONDITIONS.length - 1 == pos) { // 点击了时间区间查询
			DateDialog d = new DateDialog(this, R.style.dialog);
			d.show();
		} else {
			Calendar cd = Calendar.getInstance();
			String condition = "";
			int months=-1;
			// Each case moves cd back from now, and setCondition then uses the first of that
			// month. In March, case 0 keeps March, case 1 moves to February and case 2 to January.
			// Case 3 moves five months back to October, case 4 to March of the previous year, and
			// each range ends today.
			switch (pos) {
				case 0:
					condition = "最近一月账户情况";
					months=1;
					break;
				case 1:
					cd = Calendar.getInstance();
					cd.add(Calendar.MONTH, -1);
					condition = "最近两月账户情况";
					months=2;
					break;
				case 2:
					cd = Calendar.getInstance();
					cd.add(Calendar.MONTH, -2);
					condition = "最近三月账户情况";
					months=3;
					break;
				case 3:
					cd = Calendar.getInstance();
					cd.add(Calendar.MONTH, -5);
					condition = "最近半年账户情况";
					months=6;
					break;
				case 4:
					cd = Calendar.getInstance();
					cd.add(Calendar.YEAR, -1);
					condition = "最近一年账户情况";
					months=12;
					break;
				case 5:
					cd = Calendar.getInstance();
					cd.add(Calendar.YEAR, -2);
					condition = "最近两年账户情况";
					months=24;
					break;
				// Reached only for a position outside 0 to 6: cd stays now, condition is empty and
				// months stays -1.
				default:
					break;
			}
			Intent data = setCondition(cd);
			data.putExtra("condition", condition);
			data.putExtra("months", months);
			data.putExtra("cityCode", selectCityCode);
			returnToQueryPage(data);
		}
	}

	/**
	 * Renders one query result row per MedicResultData item; the inherited inflater is created
	 * from the activity on first use.
	 */
	public class MedicQueryListAdapter extends DefaultListAdapter<MedicResultData> {
		public MedicQueryListAdapter() {
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				if (inf == null) {
					inf = getLayoutInflater();
				}
				convertView = inf.inflate(R.layout.medic_query_result_list_item,
						parent, false);
			}
			TextView tvOrder = (TextView)convertView.findViewById(R.id.textViewOrder);

			MedicResultData data = list.get(position);

			TextView tv = (TextView)convertView.findViewById(R.id.textViewDate);
			tv.setText(data.time);

			TextView tv1 = (TextView)convertView.findViewById(R.id.textViewSum);
			tv1.setText(data.money);

			TextView tv2 = (TextView)convertView.findViewById(R.id.textViewBalance);
			tv2.setText(data.balance);
			// Types other than Out and In leave textViewType as the inflated or recycled view
			// already has it.
			if (data.type == MedicResultData.MedicResultType.Out) {
				TextView tv3 = (TextView)convertView.findViewById(R.id.textViewType);
				tv3.setText(getString(R.string.medic_query_result_item_type_out));
				tv3.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.medic_query_list_icon_out, 0, 0, 0);
			} else if (data.type == MedicResultData.MedicResultType.In) {
				TextView tv3 = (TextView)convertView.findViewById(R.id.textViewType);
				tv3.setText(getString(R.string.medic_query_result_item_type_in));
				tv3.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.medic_query_list_icon_in, 0, 0, 0);
			}
			if (tvOrder != null) {
				// Rows are numbered from 1, so position 0 shows "1".
				tvOrder.setText(String.valueOf(position + 1));
			}

			return convertView;
		}
	}

	/**
	 * Does nothing until showResultView has created resultList; each response gets a new adapter
	 * that replaces the old list.
	 */
	protected void buildResultListData(MedicResultQueryParam param) {
		if (resultList != null) {
			resultData = param.getData();
			MedicQueryListAdapter adapter = new MedicQueryListAdapter();
			adapter.setList(resultData);
			resultList.setAdapter(adapter);
		}
	}

	/**
	 * Empty hook: showResultView calls it with requestParam after the result view is shown.
	 */
	public void sendRequest(String param) {}

	public void switchView(int tag) {}

	// 显示查询结果页面
	protected void showResultView() {

		// The result layout is inflated and its views looked up only on the first call; later
		// calls reuse the cached views and only make them visible again.
		cchild.setVisibility(View.GONE);

		if (resultView == null) {
			buildChildView(R.layout.medic_query_result_view);
			resultView = cview.findViewById(R.id.medic_query_result_child);

			resultList = (ListView)resultView.findViewById(R.id.listView2);

			conditionbtn = resultView.findViewById(R.id.button1);
			conditionbtn.setOnClickListener(conditionbtnListener);

			conditionbtnback = resultView.findViewById(R.id.condition_back);
			conditionbtnback.setOnClickListener(conditionbtnListener);

			progressBar = resultView.findViewById(R.id.progressBar1);
		}

		resultView.setVisibility(View.VISIBLE);

		sendRequest(requestParam);
	}

	protected void buildListData() {
		// The row order must match jump's switch: rows 0 to 5 are the fixed periods and row 6 is
		// the custom range. The second value is the month count, with 0 for the custom row.
		List<PairsData> listdata = new ArrayList<PairsData>() {
			// Needed because the double-brace initializer makes an anonymous subclass of the
			// serializable ArrayList.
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

	public class MedicListAdapter extends DefaultListAdapter<PairsData> {
		public MedicListAdapter() {
		}


		/**
		 * One icon per period row, seven in all, matching CONDITIONS.length.
		 */
		private int[] iconarray = {R.drawable.query_icon_01, R.drawable.query_icon_02, 
								   R.drawable.query_icon_03, R.drawable.query_icon_04,
								   R.drawable.query_icon_05, R.drawable.query_icon_06,
								   R.drawable.query_icon_07};
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				if (inf == null) {
					inf = getLayoutInflater();
				}
				convertView = inf.inflate(R.layout.medic_query_list_item, parent,
						false);
			}
			// Rows past the end of the list, or an unset list, are returned without text or icon.
			if (list != null && list.size() > position) {
				TextView tv = (TextView)convertView.findViewById(R.id.textView1);
				if (tv != null) {
					tv.setText(list.get(position).getLabel());
				}
				ImageView image = (ImageView)convertView.findViewById(R.id.imageView1);
				if (image != null) {
					// The modulo keeps the index within 0 to 6; for example, position 9 would use
					// index 2.
					image.setImageResource(iconarray[position % CONDITIONS.length]);
				}
			}
			return convertView;
		}

	}

	/**
	 * Lets the user pick a start and an end date; its OK button returns the range through
	 * returnToQueryPage and also ends the activity.
	 */
	public class DateDialog extends AlertDialog {
		private DatePicker startPicker;
		private DatePicker endPicker;
		private int year_start;
		private int month_start;
		private int day_start;
		private int year_end;
		private int month_end;
		private int day_end;
		private Button btn_query_condition_ok;

	    DatePicker.OnDateChangedListener startPickerChangedListener = new DatePicker.OnDateChangedListener() {
	        @Override
	        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	        	year_start = year;
	        	month_start = monthOfYear;
	        	day_start = dayOfMonth;
				// Clearing first zeroes the time fields, so sCalendar holds midnight of the picked
				// day; monthOfYear is zero-based, as Calendar.set expects.
				sCalendar.clear();
				sCalendar.set(year,monthOfYear,dayOfMonth);
	        }
	    };
	    
	    DatePicker.OnDateChangedListener endPickerChangedListener = new DatePicker.OnDateChangedListener() {
	        @Override
	        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	        	year_end = year;
	        	month_end = monthOfYear;
	        	day_end = dayOfMonth;
	        	eCalendar.clear();
	        	eCalendar.set(year,monthOfYear,dayOfMonth);
	        }
	    };
	    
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
			startPicker = (DatePicker)findViewById(R.id.dPicker_start);
			endPicker = (DatePicker)findViewById(R.id.dPicker_end);
			btn_query_condition_ok = (Button)findViewById(R.id.btn_query_condition_ok);
			btn_query_condition_ok.setOnTouchListener(btn_query_condition_okClickListener);
			
			// Both pickers open on today. The end picker is initialised from the start values,
			// which equal the end values at this point.
			year_start = year_end = Calendar.getInstance().get(Calendar.YEAR);
			month_start = month_end = Calendar.getInstance().get(Calendar.MONTH);
			day_start = day_end =Calendar.getInstance().get(Calendar.DATE);
			
			startPicker.init(year_start, month_start, day_start, startPickerChangedListener);
			endPicker.init(year_start, month_start, day_start, endPickerChangedListener);
			
		}
		private View.OnTouchListener btn_query_condition_okClickListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent data = new Intent();
				String s = String.valueOf(year_start) + String.valueOf(month_start) + String.valueOf(day_start);
				String s1 = String.valueOf(year_end) + String.valueOf(month_end) + String.valueOf(day_end);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			    // The extras come from sCalendar and eCalendar, not from the year/month/day
			    // fields; if neither picker changed, both start and end are today's yyyyMMdd.
			    String start=sdf.format(sCalendar.getTime());
			    String end=sdf.format(eCalendar.getTime());
				data.putExtra("start", start);
				data.putExtra("end", end);
				// pos is 6, the index of the custom-range row; condition reads "start 至 end", for
				// example "yyyyMMdd 至 yyyyMMdd".
				data.putExtra("pos", CONDITIONS.length - 1);
				data.putExtra("condition", String.valueOf(start) + " 至 " + String.valueOf(end));
				data.putExtra("cityCode", selectCityCode);

				returnToQueryPage(data);
				DateDialog.this.dismiss();
				return false;
			}
		};
	}
	
	
	/**
	 * End and start of the custom range, created in onCreate and reset by DateDialog's picker
	 * listeners.
	 */
	private Calendar eCalendar;
	private Calendar sCalendar;


}
