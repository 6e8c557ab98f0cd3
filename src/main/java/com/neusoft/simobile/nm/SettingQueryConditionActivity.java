/*
 * Shows the signed-in user's details, a city dropdown and seven preset query periods, and hands
 * the chosen period back to the calling screen through setResult and finish. Tapping a row calls
 * jump: rows 0 to 5 work out a start month counted back from today, and the last row opens a
 * DateDialog whose pickers write into the shared sCalendar and eCalendar fields. Both paths read
 * selectCityCode, which the spinner listener sets, and both put start, end, condition and cityCode
 * extras on the result Intent. A separate result path, made up of showResultView, doResponse and
 * buildResultListData, builds the result layout once and fills its list from a
 * MedicResultQueryParam.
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

public class SettingQueryConditionActivity extends NmFragmentActivity {

	/**
	 * When true, initCityData fills the spinner; when false it hides ll01 instead; the code here
	 * only ever reads it.
	 */
	private boolean flag=true;
	public final static int RESULTVIEW = 1;
	public final static int TIMEVIEW=2;
	
	/**
	 * Stays null until showResultView binds it, so the progress methods check it first.
	 */
	View progressBar;
	
	// 最后一项为自定义时间区间
	private final static int[] CONDITIONS = { 0, 1, 2, 3, 4, 5, 6 };
	
	protected ListView listv;
	/**
	 * Spinner positions index this list one to one, so areaArray and the selection listener both
	 * rely on the same order.
	 */
	private List<CityCodeEntity> cityCodeList;
	private Spinner spinner;
	private LinearLayout ll01; 
	/**
	 * Null until the spinner reports a selection, and then sent as the cityCode extra on both
	 * return paths.
	 */
	private String selectCityCode;
	@Override
	public void startProgress() {
		// resultList is bound in the same block as progressBar in showResultView, so a non-null
		// progressBar implies a bound list.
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
		// Responses of any other type are ignored.
		if (response instanceof MedicResultQueryParam) {

			buildResultListData((MedicResultQueryParam) response);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must be loaded before initCityData, which sizes areaArray from it.
		cityCodeList = RegionHelper.getCityCodeByInsu(this,"3");
		buildChildView(R.layout.medicquery_view);
 
		fetchChildView(R.id.medic_query_child);
		
		// Looked up after the child layout is built, because buildListData skips the adapter when
		// listv is null.
		listv=(ListView) findViewById(R.id.listView1);

		listv.setOnItemClickListener(onclicklist);  
		
		setNeedBottom(false);
		setHeadText("自定义查询"); 
		
		fillValue();
		
		//设置城市下拉
		initCityData();
		
		buildListData();
		
		// Both start at the current time; the dialog pickers overwrite them, so a picker left
		// unchanged yields today's date.
		sCalendar = Calendar.getInstance();
		eCalendar = Calendar.getInstance();
		
		//初始化其他点击事件
		initEvent();
	}
	/**
	 * 
	 * <p>Description: 其他点击事件</p>
	 */
	protected void initEvent() {
		
	}
	/**
	 * 
	 * <p>Description: 设置城市下拉</p>
	 */
	private void initCityData() {
		spinner = (Spinner) findViewById(R.id.Spinner01);
		ll01 = (LinearLayout) findViewById(R.id.ll01);


		if(flag){
		    
			//盛放所有城市名称
			String[] areaArray = new String [cityCodeList.size()];
			

			for(int i=0; i<cityCodeList.size(); i++){
				
				//当前遍历的条目	
				CityCodeEntity cityCodeEntity=cityCodeList.get(i);
				if(cityCodeEntity == null){
					
					// A null entry ends the method before the adapter and listener are set, so the
					// spinner is left empty.
					return ;
				}else{
					//城市code
					String cityCode = cityCodeEntity.getCityCodeList();
					// A null or empty code, or one with no name in RegionHelper.totalmap, shows as
					// an empty label, which keeps array positions aligned.
					if(cityCode != null && !cityCode.equals("")){
						//城市名称
						String cityName = "";
						cityName = RegionHelper.totalmap.get(cityCode);
						if(cityName == null){
							areaArray[i] = "";
						}else{
							areaArray[i] = cityName;
						}
					}else{
						areaArray[i] = "";
					}
				}
					
			}

			//适配器
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, areaArray);
			//设置样式
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			//加载适配器
			spinner.setAdapter(adapter);
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {		
					// A null entry leaves the previous selectCityCode unchanged.
					if(cityCodeList.get(position)!=null){
						selectCityCode=cityCodeList.get(position).getCityCodeList();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}else{
			ll01.setVisibility(View.GONE);
		}
			
	}
	/**
	 * 
	 * <p>Description: 资料-填充值</p>
	 */
	protected void fillValue() {
		// With no session user the three text views keep their layout text.
		NMSessionUser user = ContextHelper.fetchUser(this, NMSessionUser.class);
		if (user != null) {
			TextView usernametv = (TextView) findViewById(R.id.username);
			usernametv.setText(user.getName()); // 用户名字
			TextView sino = (TextView) findViewById(R.id.textViewSino);
			sino.setText(user.getSino());; 
			TextView idno = (TextView) findViewById(R.id.textViewIdno);
			idno.setText(user.getIdno());
		}
	}
	/**
	 * 
	 * <p>Description: 显示查询条件View</p>
	 */
	protected void showConditionLayout(){
		
		// resultView is only set by showResultView, so this and hideCondition need it called
		// first.
		resultView.findViewById(R.id.layoutHeader).setVisibility(View.GONE);
		resultView.findViewById(R.id.layoutCondition).setVisibility(View.VISIBLE);
	}
	/**
	 * 
	 * <p>Description: 隐藏查询条件View</p>
	 */
	protected void hideCondition(){

		resultView.findViewById(R.id.layoutHeader).setVisibility(View.VISIBLE);
		resultView.findViewById(R.id.layoutCondition).setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	/**
	 * 
	 * <p>Description: 结束此Activity返回查询页面</p>
	 * @param date
	 */
	private void returnToQueryPage(Intent date){
		// The caller receives RESULT_OK with the extras built by jump or the dialog.
		setResult(RESULT_OK, date);
		finish();
	}
	
	/**
	 * 
	 * <p>Description: 设置自定义条件</p>
	 * @param startCalendar
	 * @return
	 */
	private Intent setCondition(Calendar startCalendar){
		// end is today as yyyyMMdd, and start is always day 01 of startCalendar's month. For
		// example, case 1 moves back one month, so a run in the fifth month gives start as the 1st
		// of the fourth month and end as today.
		Intent data=new Intent(); 
		Calendar cd=Calendar.getInstance();
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
		String eDate = sDateFormat.format(cd.getTime()); 
		sDateFormat = new SimpleDateFormat("yyyyMM");
		String sDate = sDateFormat.format(startCalendar.getTime());
		data.putExtra("start", sDate+"01");
		data.putExtra("end", eDate);
		return data;
	}
	protected void jump(int pos){
		// CONDITIONS.length-1 is 6, the seventh row, 'custom range', built in buildListData.
		if(CONDITIONS.length-1==pos){
			  DateDialog dialog = new DateDialog(this,R.style.dialog); 
			  dialog.show();
		}else{
			// Case 0 keeps cd at now, so start is the 1st of the current month. Each month case
			// subtracts months-1, so the current month counts as one of them: case 3 goes back 5
			// for six months.
			Calendar cd=Calendar.getInstance();
			String condition = "";
			int months=-1;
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
				// The year cases land on the 1st of the same month one or two years earlier.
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
	

			// Default keeps today, an empty condition and months -1.
			default:
				break;
			}
			Intent data=setCondition(cd);
			data.putExtra("condition", condition);
			data.putExtra("months", months);
			data.putExtra("cityCode", selectCityCode);
			returnToQueryPage(data);
		}
	}
	/**
	 * Lets the user pick a start and an end day. The results go into the outer activity's
	 * sCalendar and eCalendar, and the OK handler returns them.
	 */
	public class DateDialog extends AlertDialog{
		  /**
		   * Mirror the pickers; the month fields are 0-based, as DatePicker reports them.
		   */
		  private int year_start, month_start, day_start,year_end,month_end,day_end;
		  private DatePicker startPicker,endPicker;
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
		  this.setContentView(R.layout.nm_query_condition_dialog);
		  startPicker = (DatePicker)this.findViewById(R.id.dPicker_start);
		  endPicker=(DatePicker)this.findViewById(R.id.dPicker_end);
		  btn_query_condition_ok = (Button)this.findViewById(R.id.btn_query_condition_ok);
		  btn_query_condition_ok.setOnTouchListener(btn_query_condition_okClickListener);
		  
		  // Both pickers open on today's date, since the start and end fields are given the same
		  // values.
		  year_start = year_end = Calendar.getInstance().get(Calendar.YEAR);
		  month_start = month_end = Calendar.getInstance().get(Calendar.MONTH);
		  day_start = day_end = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		  startPicker.init(year_start, month_start, day_start,startPickerChangedListener);
		  endPicker.init(year_start, month_start, day_start,endPickerChangedListener);

		 }

		 DatePicker.OnDateChangedListener startPickerChangedListener = new DatePicker.OnDateChangedListener() {
		                @Override
		  public void onDateChanged(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
		   year_start = year;
		   month_start = monthOfYear;
		   day_start = dayOfMonth;
		   // clear() before set() zeroes the time fields, so only the picked date remains.
		   sCalendar.clear();
		   sCalendar.set(year, monthOfYear, dayOfMonth);
		  }
		 };
		 
		 DatePicker.OnDateChangedListener endPickerChangedListener = new DatePicker.OnDateChangedListener() {
		                @Override
		  public void onDateChanged(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
		   year_end = year;
		   month_end = monthOfYear;
		   day_end = dayOfMonth;

		   eCalendar.clear();
		   eCalendar.set(year, monthOfYear, dayOfMonth);
		  }
		 };

		 private View.OnTouchListener btn_query_condition_okClickListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
			Intent data=new Intent();
			String s=String.valueOf(year_start)+String.valueOf(month_start)+String.valueOf(day_start);
			String s1=String.valueOf(year_end)+String.valueOf(month_end)+String.valueOf(day_end);
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");//SimpleDateFormat的一个具体子类，可以帮助你将日期格式化，解析日期。
			// The Intent is built from the calendars, not from the int fields.
			String start = sdf.format(sCalendar.getTime());
			String end = sdf.format(eCalendar.getTime());
			data.putExtra("start", start);
			data.putExtra("end", end);
			// Sends 6 so the caller can tell this custom range from the preset rows.
			data.putExtra("pos", SettingQueryConditionActivity.CONDITIONS.length-1);
			data.putExtra("condition", start+" 至 "+end);
			data.putExtra("cityCode", selectCityCode);
			returnToQueryPage(data);
			dismiss();
				  return false;
				 }
			};
	}
	/**
	 * Binds one MedicResultData row to each list item, reusing convertView and fetching the
	 * inflater only on first need.
	 */
	public class MedicQueryListAdapter extends DefaultListAdapter<MedicResultData> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {

				if (inf == null) {
					inf = getLayoutInflater();
				}
				convertView = inf.inflate(R.layout.medic_query_result_list_item, parent, false);
			}
			TextView tvOrder = (TextView) convertView.findViewById(R.id.textViewOrder);
			MedicResultData data = (MedicResultData) list.get(position);
			TextView tv = (TextView) convertView.findViewById(R.id.textViewDate);
			tv.setText(data.time);
			tv = (TextView) convertView.findViewById(R.id.textViewSum);
			tv.setText(data.money);
			tv = (TextView) convertView.findViewById(R.id.textViewBalance);
			tv.setText(data.balance);
			// Only Out and In set the type label and its left icon.
			if (data.type == MedicResultData.MedicResultType.Out) {
				tv = (TextView) convertView.findViewById(R.id.textViewType);
				tv.setText(getString(R.string.medic_query_result_item_type_out));
				tv.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.medic_query_list_icon_out, 0, 0, 0);
			} else if (data.type == MedicResultData.MedicResultType.In) {
				tv = (TextView) convertView.findViewById(R.id.textViewType);
				tv.setText(getString(R.string.medic_query_result_item_type_in));
				tv.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.medic_query_list_icon_in, 0, 0, 0);
			}
			// Shows a 1-based row number where the layout has that view.
			if (tvOrder != null) {
				tvOrder.setText(String.valueOf(position + 1));
			}
			return convertView;
		}
	}
	  
	public class MedicListAdapter extends DefaultListAdapter<PairsData>{
		/**
		 * Seven icons, one per condition row; position%7 keeps the index in range.
		 */
		private int[] iconarray={R.drawable.query_icon_01,
				R.drawable.query_icon_02,
				R.drawable.query_icon_03,
				R.drawable.query_icon_04,
				R.drawable.query_icon_05,
				R.drawable.query_icon_06,
				R.drawable.query_icon_07,
				};
		public View getView(int position, View convertView, ViewGroup parent) {
			// 这部分代码是固定写法,先获取 convertView
			if (convertView == null) {
				if(inf==null){
					inf=getLayoutInflater();
				}
				convertView = inf.inflate(R.layout.medic_query_list_item, parent,
						false);
			}
	
			// 获取视图的相关信息,对视图进行赋值
			if (list != null && list.size()>position) {
				TextView tv = ((TextView) convertView.findViewById(R.id.textView1));
				if (tv != null)
					tv.setText(list.get(position).getLabel());
				   // Row 6 gets query_icon_07, the seventh icon.
				   ImageView image=(ImageView) convertView.findViewById(R.id.imageView1);
				   if(image!=null)
					   image.setImageResource(iconarray[position%7]);
			}

			return convertView;
		}
	}
	protected View resultView;
	protected ListView resultList;
	private String requestParam;
	/**
	 * 
	 * <p>Description: 跳转方法</p>
	 */
	protected AdapterView.OnItemClickListener onclicklist=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(final AdapterView<?> parent, final View view,
				final int position, final long id) {
			// The row position goes straight to jump, so the row order in buildListData must match
			// jump's cases.
			jump(position);
		}
	};
	
	
	View conditionbtn;
	View conditionbtnback;
	private List<MedicResultData> resultData;
	/**
	 * 
	 * <p>Description: 点击返回事件</p>
	 */
	private View.OnClickListener conditionbtnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Compares view identity to tell the show and back buttons apart.
			if (v == conditionbtn) {
				// 这个是显示查询条件
				showConditionLayout();
			} else if (v == conditionbtnback) {
				// 这个是隐藏查询条件
				hideCondition();
			}
		}
	};
	/**
	 * 
	 * <p>Description: 显示结果列表</p>
	 * @param queryParam
	 */
	protected void buildResultListData(MedicResultQueryParam queryParam) {
		// Does nothing until showResultView has bound resultList.
		if (resultList != null) {
				resultData = queryParam.getData();
				MedicQueryListAdapter adapter = new MedicQueryListAdapter();
				adapter.setList(resultData);
				resultList.setAdapter(adapter);
			}
	}
	
	private Calendar sCalendar;
	private Calendar eCalendar;
	public void sendRequest(String param) {
		
	}
	@Override
	public void switchView(int tag) {
	
	}
	/**
	 * 
	 * <p>Description: 显示查询结果页面</p>
	 */
	protected void showResultView() {
		// Hides the condition layout; the result layout is built and wired only on the first call,
		// and later calls just show it again.
		cchild.setVisibility(View.GONE);
		if (resultView == null) {
			buildChildView(R.layout.medic_query_result_view);
			resultView = cview.findViewById(R.id.medic_query_result_child);
			resultList = (ListView) resultView.findViewById(R.id.listView2);
			conditionbtn = resultView.findViewById(R.id.button1);
			conditionbtn.setOnClickListener(conditionbtnListener);
			conditionbtnback = resultView.findViewById(R.id.condition_back);
			conditionbtnback.setOnClickListener(conditionbtnListener);
			progressBar = resultView.findViewById(R.id.progressBar1);
		}
		resultView.setVisibility(View.VISIBLE);
		// requestParam is passed exactly as stored.
		sendRequest(requestParam);
	}
	protected void buildListData() {
		// Row order must match jump: index 0 to 5 are the preset periods and index 6 is the custom
		// range. The second value of each pair is not read by jump.
		List<PairsData> listdata=new ArrayList<PairsData>(){
			private static final long serialVersionUID = 1L;

			{
				add(new PairsData("最近一月账户情况"
						,"1"));
				add(new PairsData("最近两月账户情况"
						,"2"));
				add(new PairsData("最近三月账户情况"
						,"3"));
				add(new PairsData("最近半年账户情况"
						,"6"));
				add(new PairsData("最近一年账户情况"
						,"12"));
				add(new PairsData("最近两年账户情况"
						,"24"));
				add(new PairsData("自定义时间区间查看"
						, "0"));
			}
		};
		if(listv!=null){
			MedicListAdapter adapter = new MedicListAdapter();
			adapter.setList(listdata);
			listv.setAdapter(adapter);
		}
	}
	
}
