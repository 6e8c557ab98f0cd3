/*
 * Shows a paged list of service locations of one kind for one area, with a panel for switching
 * between districts of that area. onCreate reads the type id, area code and area name from the
 * launching Intent, then calls initView, initData and initEvent in that order: initData needs the
 * views bound by initView, and initEvent installs the district adapter that initData creates. Each
 * request sends the current cityCode and curPageNo, and the reply reaches fillInfo through
 * doResponse, where it replaces or extends the shared list behind the adapter. Choosing a district
 * resets paging to page 1 and refetches; load-more asks for the next page until the server reports
 * the last one.
 */
package com.neusoft.simobile.nm.lbs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.adapter.BaseListAdapter;
import com.neusoft.simobile.nm.common.constants.MsgGesture;
import com.neusoft.simobile.nm.common.db.MyDatabase;
import com.neusoft.simobile.nm.common.helper.CityHelper;
import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;
import com.neusoft.simobile.nm.common.view.SiPullListView;

import java.util.ArrayList;
import java.util.List;

public class Lbs12333Activity extends CustomNetworkFrameActivity implements View.OnClickListener {

	/**
	 * Selects the title in onCreate and is sent with every request and to the detail and nearby
	 * screens; an id other than "0" to "4" leaves the title empty.
	 */
	private String thisTypeId;
	//0-社保机构，1-定点医院，2-定点药店，3-照相馆，4-银行机构
	private ImageView					btn_NM_MAIN_menu;
	private TextView					txtV_NM_FRAME_title;

	private RelativeLayout				districtView;
	/**
	 * The district row drawn as selected, so that the next selection can restore its colours.
	 */
	private View						currentDistrictView;
	private TextView					textViewDistrict, textViewAround;
	private ListView					listViewDistrict;
	private SiPullListView				listView;

	private DistrictAdapter				mDistrictAdapter;
	private MyListViewAdapter			adapter;

	/**
	 * Districts read from the local database for the starting area code; rows of the district
	 * panel map to entries by index.
	 */
	private List<Regioncode>			mDistrictList;
	/**
	 * True while the district panel is meant to be open; the touch handlers toggle it and check it
	 * before hiding or showing the panel.
	 */
	private boolean						showDistrict;

	private ProgressDialog pd;

	private MyDatabase		myDB;

	private TextView txtCity;
	/**
	 * Area code sent with each request; choosing a different district replaces it.
	 */
	private String cityCode;
	private String cityName;
	private static final String type = "区域";
	private static final String aroundName = "查看附近";

	private MsgGesture			curGesture;

	private String	headText	= "";
	/**
	 * Rows shown by the main list; fillInfo clears it for page 1 and appends to it for later
	 * pages.
	 */
	private List<LbsInfoEntity> list = new ArrayList<LbsInfoEntity>();
	/**
	 * One-based page number for the next request.
	 */
	private int	curPageNo	= 1;
	protected LayoutInflater	inf;
	/**
	 * Taken from the most recent reply; once true, load-more shows a toast instead of sending a
	 * request.
	 */
	private boolean lastPage=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lbs_12333);

		Intent intent = getIntent();
		thisTypeId=intent.getStringExtra("TYPEID");
		cityCode=intent.getStringExtra("CITYCODE");
		cityName=intent.getStringExtra("CITYNAME");

		if (thisTypeId != null) {
			if(thisTypeId.equals("0")){
				headText="社保机构查询";
			}else if(thisTypeId.equals("1")){
				headText="定点医院查询";
			}else if(thisTypeId.equals("2")){
				headText="定点药店查询";
			}else if(thisTypeId.equals("3")){
				headText="照相馆查询";
			}else if(thisTypeId.equals("4")){
				headText="银行机构查询";
			}
		}else{
			finish();
		}

		initView();
		initData();
		initEvent();

	}

	/**
	 * The dialog is built in initView, so no request may start before initView has run.
	 */
	@Override
	public void startProgress(int what) {
		super.startProgress(what);
		pd.show();
	}

	@Override
	public void hideProgress(int what) {
		super.hideProgress(what);
		pd.dismiss();
	}

	@Override
	public void doResponse(Object result, int what) {
		super.doResponse(result, what);
		switch (what) {
			case 101:
				if (result instanceof LbsResponseEntity) {
					LbsResponseEntity response = (LbsResponseEntity) result;
					if (response != null) {
						fillInfo(response);
					}
				}
				break;
			case 102:
				if (result instanceof LbsResponseEntity) {
					LbsResponseEntity response = (LbsResponseEntity) result;
					if (response != null) {
						fillInfo(response);
					}
				}
				break;
		}
	}

	private void fillInfo(LbsResponseEntity response) {
		List<LbsInfoEntity> resultList = response.getList();
		// On page 1 (first load or a new district) the old rows are dropped; on page 2 and later
		// the reply is appended, so two pages of 10 give 20 rows.
		if (curPageNo == 1) {
			list.clear();
		}
		if (resultList != null) {
			List<LbsInfoEntity> lst=new ArrayList<LbsInfoEntity>();
			// For area code 152500, entries whose own citycode is 152501 are left out, along with
			// null entries.
			if("152500".equals(cityCode)){
				for(int i = 0;i<resultList.size();i++){
					if(resultList.get(i)!=null && !"152501".equals(resultList.get(i).getCitycode())){
						lst.add(resultList.get(i));
					}
				}
				list.addAll(lst);
			}else{
				list.addAll(resultList);
			}
		}
		// A response with no list (an empty district) also ends the load and frees the button.
		adapter.notifyDataSetChanged();
		listView.stopLoadMore();
		lastPage=response.isLastPage();
		// Re-enables the district button that the district click handler disables while a new
		// district loads.
		if (!textViewDistrict.isEnabled()) {
			textViewDistrict.setEnabled(true);
		}
	}

	private void initView() {
		initSelectCity();

		btn_NM_MAIN_menu = (ImageView) findViewById(R.id.btn_NM_MAIN_menu);
		txtV_NM_FRAME_title=(TextView)findViewById(R.id.txtV_NM_FRAME_title);
		txtV_NM_FRAME_title.setText(headText);

		textViewDistrict = (TextView) findViewById(R.id.textViewDistrict);
		textViewAround = (TextView) findViewById(R.id.textViewAround);
		listViewDistrict = (ListView) findViewById(R.id.listViewDistrict);
		districtView = (RelativeLayout) findViewById(R.id.districtView);
		listView = (SiPullListView) findViewById(R.id.listView);
		listView.setPullRefreshEnable(false);

		pd = new ProgressDialog(this);
		pd.setTitle("正在连接服务器");
		pd.setMessage("请耐心等待。。。");
		pd.setCanceledOnTouchOutside(false);
	}

	private void initSelectCity() {
		txtCity = (TextView) findViewById(R.id.txtCity);
		txtCity.setText(cityName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only request code 100 with RESULT_OK is handled; the chosen Regioncode renames the area
		// label and is saved through CityHelper, while cityCode and the list stay as they are.
		if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				Regioncode rc = (Regioncode) intent.getSerializableExtra("Regioncode");
				cityName = rc.getName();
				txtCity.setText(cityName);
				CityHelper.getInstance(this).saveUserCity(rc);
			}
		}
	}

	private void initData() {
		mDistrictList = new ArrayList<Regioncode>();

		if(thisTypeId!=null){
			textViewDistrict.setText("区域");
			textViewAround.setText("查看附近");
		}

		myDB = new MyDatabase(this);

		// Each cursor row gives a district, with column 0 as its code and column 1 as its name;
		// the cursor advances after each read and is closed once getCount rows are copied.
		Cursor cDistrict = myDB.getDistrictsVariant(cityCode);
		int district = cDistrict.getCount();
		for (int i = 0; i < district; i++) {
			Regioncode rc = new Regioncode();
			rc.setCode(cDistrict.getString(0));
			rc.setName(cDistrict.getString(1));
			mDistrictList.add(rc);
			cDistrict.moveToNext();
		}
		cDistrict.close();

		textViewDistrict.setText("区域");
		// For codes 150781 and 152501 the district list is emptied, so the panel opens with no
		// rows.
		if(cityCode.equals("150781") || cityCode.equals("152501")){
			mDistrictList.clear();
		}

		mDistrictAdapter = new DistrictAdapter(this, mDistrictList);
		adapter = new MyListViewAdapter(this, list);
		listView.setAdapter(adapter);

		// First request for page 1 of the starting area.
		curGesture = MsgGesture.Init;
		send(curGesture);
	}

	private void send(MsgGesture gesture) {
		// Each request carries the area code, type id, current page and a fixed page size of 10,
		// and its reply returns to doResponse under code 101.
		LbsInfoRequestEntity e=new LbsInfoRequestEntity();

		e.setCityId(cityCode);
		e.setOrgType(thisTypeId);
		e.setPageNo(curPageNo);
		e.setPageSize(10);

		post(R.string.url_lbs, e, LbsResponseEntity.class, null, 101);
	}

	private void initEvent() {
		listViewDistrict.setAdapter(mDistrictAdapter);
		initDistrictView();
		initListView();
		btn_NM_MAIN_menu.setOnClickListener(this);
	}

	private void initListView() {
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On finger up the district panel is closed; the touch is consumed only if the
				// panel was open, so that tap closes the panel without also opening a row.
				boolean tmp = false;
				if (event.getAction() == MotionEvent.ACTION_UP) {
					tmp = showDistrict;
					districtView.setVisibility(View.GONE);
					showDistrict = false;
				}
				return tmp;
			}
		});
		listView.setOnItemClickListener(myItemClickListner);

		listView.setSiOnListViewListener(new SiOnListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// Called by the pull list on load-more; stopLoadMore is also called in fillInfo
				// once the next page arrives.
				if(lastPage){
					listView.stopLoadMore();
					Toast.makeText(Lbs12333Activity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
				}else {
					curPageNo++;
					curGesture = MsgGesture.OnLoadMore;
					send(curGesture);
				}
			}
		});
	}

	private void initDistrictView() {
		// getChildAt returns null before the panel has laid out any rows, and the click handler
		// checks for that.
		currentDistrictView = listViewDistrict.getChildAt(0);
		listViewDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Restores the previously selected row to white with grey text, then marks the
				// tapped row blue.
				if (currentDistrictView != null) {
					currentDistrictView.setBackgroundColor(getResources().getColor(R.color.white));
					((TextView) currentDistrictView.findViewById(R.id.textViewDistrict)).setTextColor(getResources().getColor(R.color.service_district_text_gray));
				}
				view.setBackgroundColor(getResources().getColor(R.color.service_district_bg_blue));
				((TextView) view.findViewById(R.id.textViewDistrict)).setTextColor(getResources().getColor(R.color.service_district_text_blue));

				showDistrict = false;
				districtView.setVisibility(View.GONE);

				// Tapping the district that is already current only closes the panel; a new one
				// switches cityCode, restarts at page 1 and disables the district button until
				// fillInfo runs.
				if(!cityCode.equals(mDistrictList.get(position).getCode())){
					cityCode=mDistrictList.get(position).getCode();
					curPageNo= 1;

					if (textViewDistrict.isEnabled()) {
						textViewDistrict.setEnabled(false);
					}

					curGesture = MsgGesture.Init;
					send(curGesture);
				}

				currentDistrictView = view;
			}
		});

		districtView.setClickable(true);
		districtView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				districtView.setVisibility(View.GONE);
				showDistrict = false;
			}
		});

		textViewDistrict.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Finger down closes an open panel; finger up opens it only if it was closed, then
				// flips the flag. Open: down hides it and up sets the flag false. Closed: up shows
				// it and sets the flag true.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (showDistrict) {
						districtView.setVisibility(View.GONE);
					}
					textViewDistrict.setBackgroundColor(getResources().getColor(R.color.service_institution_btn_hover));
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (!showDistrict) {
						districtView.setVisibility(View.VISIBLE);
					}
					showDistrict = !showDistrict;
					textViewDistrict.setBackgroundColor(getResources().getColor(R.color.service_institution_btn));
				}
				// Returning true consumes every event, so the view receives no ordinary click.
				return true;
			}
		});
		textViewAround.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					textViewAround.setBackgroundColor(getResources().getColor(R.color.service_institution_btn_hover));
					if(showDistrict){
						districtView.setVisibility(View.GONE);
					}
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					textViewAround.setBackgroundColor(getResources().getColor(R.color.service_institution_btn));
					// If the panel was open, this touch only closes it (it was already hidden on
					// finger down); otherwise the nearby screen opens with the type id and the
					// current area code.
					if(showDistrict)
						showDistrict = false;
					else {
						Intent intent = new Intent();
						intent.putExtra("TYPEID",thisTypeId);
						intent.putExtra("CITYCODE",cityCode);
						intent.setClass(Lbs12333Activity.this, LocationSourceActivity.class);
						startActivity(intent);
					}
				}
				return true;
			}
		});
	}

	/**
	 * Opens the detail screen for the tapped row, passing its entity and the type id.
	 */
	private AdapterView.OnItemClickListener myItemClickListner = new AdapterView.OnItemClickListener() {
		private String cityCode;
		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
			Intent intent = new Intent();
			TextView name= (TextView)itemView.findViewById(R.id.txt_name);
			TextView latitude= (TextView)itemView.findViewById(R.id.txt_latitude);
			TextView longitude= (TextView)itemView.findViewById(R.id.txt_longitude);

			intent.setClass(Lbs12333Activity.this, InstitutionDetailActivity.class);

			// the pull list view has a header row, so list positions start at 1
			LbsInfoEntity lbsInfoEntity=list.get(position-1);

			Bundle bundle=new Bundle();
			bundle.putSerializable("lbsInfoEntity",lbsInfoEntity);
			intent.putExtras(bundle);

			intent.putExtra("TYPEID",thisTypeId);

			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	};

	@Override
	public void onClick(View v) {
		// The menu button behaves like the back key.
		switch (v.getId()) {
			case R.id.btn_NM_MAIN_menu:
				onBackPressed();
				break;
		}
	}

	/**
	 * Adapter for the district panel that shows each Regioncode's name, reusing recycled rows
	 * through a ViewHolder stored as the view tag.
	 */
	private class DistrictAdapter extends BaseListAdapter<Regioncode> {

		public DistrictAdapter(Context context) {
			super(context);
		}

		public DistrictAdapter(Context context, List<Regioncode> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				ViewHolder holder = null;
				// A fresh row is inflated and its TextView is cached in the tag; a recycled row
				// reuses its cached holder, so findViewById runs only once per row view.
				if (convertView == null) {
					convertView = getmInflater().inflate(R.layout.view_institution_district, null);
					holder = new ViewHolder();
					try {
						holder.textViewDistrict = (TextView) convertView.findViewById(R.id.textViewDistrict);
						convertView.setTag(holder);
					} catch (Exception e) {
						return convertView;
					}
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				Regioncode item = getList().get(position);
				holder.textViewDistrict.setText(item.getName());
			} catch (Exception e) {
			}
			return convertView;
		}

		private class ViewHolder {
			private TextView textViewDistrict;
		}
	}
}
