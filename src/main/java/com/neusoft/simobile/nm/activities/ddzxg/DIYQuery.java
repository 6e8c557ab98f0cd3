/*
 * Custom search form: the user picks a city and then a county from lists the server supplies,
 * types a name and address, and submits all of it as one gallery search. Three request codes share
 * send and doResponse: the city-list and county-list replies open list dialogs, and the gallery
 * reply opens QueryResult. The dialogs write their picks into readyToSubmitParam and cityID, which
 * persist across requests, so choices from earlier dialogs are still set when GO posts. Choosing a
 * city immediately requests that city's counties.
 */
package com.neusoft.simobile.nm.activities.ddzxg;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.comm.IinitAcitvity;

import java.util.List;

import si.mobile.adapter.DefaultListAdapter;

public class DIYQuery extends NmFragmentActivity implements IinitAcitvity {
	private static final int GO = 100;
	private static final int GET_CITY_LIST = 200;
	private EditText eTxtAddress, eTxtCounty, eTxtCity, eTxtName;
	private ImageButton iBtnGo, iBtnSelectCity, iBtnSelectCounty;
	private ProgressDialog pd;
	/**
	 * Accumulates the search across interactions: the dialogs set cityid and areaid, and GO adds
	 * name and address just before posting.
	 */
	private NMPhotoCodeParam readyToSubmitParam;
	private static final int GET_COUNTY_LIST = 300;
	/**
	 * Set only when a row in the city dialog is picked; until then the county button does not
	 * fetch counties.
	 */
	private String cityID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.activity_diyquery);
		fetchChildView(R.id.diy_query);
		setNeedBottom(false);
		setHeadText("自定义查询");
		initView();
		initEvent();
		initData();
		// Created after initView and initEvent, which do not touch these fields; they are first
		// used by later clicks and network callbacks.
		readyToSubmitParam = new NMPhotoCodeParam();
		pd = new ProgressDialog(this);
		pd.setTitle(R.string.networking_title);
		pd.setMessage(getString(R.string.networking_msg));
		pd.setCanceledOnTouchOutside(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.diyquery, menu);
		return true;
	}

	@Override
	public void initView() {
		iBtnGo = (ImageButton) findViewById(R.id.iBtnGo);
		eTxtAddress = (EditText) findViewById(R.id.eTxtAddress);
		eTxtCounty = (EditText) findViewById(R.id.eTxtCounty);
		eTxtCity = (EditText) findViewById(R.id.eTxtCity);
		eTxtName = (EditText) findViewById(R.id.eTxtName);
		iBtnSelectCounty = (ImageButton) findViewById(R.id.iBtnSelectCounty);
		iBtnSelectCity = (ImageButton) findViewById(R.id.iBtnSelectCity);
	}

	@Override
	public void initEvent() {
		iBtnGo.setOnClickListener(clickListener);
		iBtnSelectCounty.setOnClickListener(clickListener);
		iBtnSelectCity.setOnClickListener(clickListener);
	}

	@Override
	public void initData() {
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(iBtnGo)) {
				send(GO);

			} else if (v.equals(iBtnSelectCounty)) {
				// Counties are looked up by city id, so without a chosen city no request is sent
				// and a toast asks for a city first.
				if (cityID == null || "".equals(cityID)) {
					toastMessage("请先选择盟市！");
					return;
				}
				send(GET_COUNTY_LIST);
			} else if (v.equals(iBtnSelectCity)) {
				send(GET_CITY_LIST);
			}
		}
	};

	private void send(int what) {
		switch (what) {
		case GET_CITY_LIST: {
			String url = getString(R.string.do_photo_city_action);
			NMPhotoCodeParam param = new NMPhotoCodeParam();
			// The city list needs no filter, so an empty parameter object is posted.
			post(url, param, NMCityResultData.class, null, what);
			break;
		}
		case GET_COUNTY_LIST: {
			String url = getString(R.string.do_photo_code_area_action);
			NMPhotoCodeParam param = new NMPhotoCodeParam();
			// The county list is filtered by the cityID saved when a city row was picked.
			param.setCityid(cityID);
			post(url, param, NMAreaResultData.class, null, what);
			break;
		}
		case GO: {
			String url = getString(R.string.do_photo_gallary_action);
			// Name and address are read from the fields at submit time, while city and area ids
			// were stored earlier by the dialogs; an untouched box gives an empty string.
			readyToSubmitParam.setName(String.valueOf(eTxtName.getText()));
			readyToSubmitParam.setAddress(String.valueOf(eTxtAddress.getText()));
			post(url, readyToSubmitParam, NMPhotoGallaryResultData.class, null,
					what);
			break;
		}
		default:
			break;
		}

	}

	@Override
	public void doResponse(Object r, int what) {
		try {
			super.doResponse(r, what);
			switch (what) {
			case GO:
				if (r instanceof NMPhotoGallaryResultData) {
					Intent i = new Intent();
					i.setClass(this, QueryResult.class);
					NMPhotoGallaryResultData d = (NMPhotoGallaryResultData) r;
					// Both a null and an empty data list count as no results: a toast is shown and
					// QueryResult is not opened.
					if (d.getData() == null || d.getData().size() == 0) {
						toastMessage("查询结果为空！");
						break;
					}
					i.putExtra("result", d);
					startActivity(i);
				}
				break;

			case GET_CITY_LIST: {
				if (r instanceof NMCityResultData) {
					// The list is assigned before show() because the dialog's onCreate, which runs
					// on the first show, binds it to the adapter.
					MyCityDialog myCityDialog = new MyCityDialog(this);
					myCityDialog.list = ((NMCityResultData) r).getData();
					myCityDialog.setTitle("请选择所在盟市");
					myCityDialog.show();
				}
				break;
			}
			case GET_COUNTY_LIST:
				if (r instanceof NMAreaResultData) {
					MyCountyDialog myCountyDialog = new MyCountyDialog(this);
					myCountyDialog.list = ((NMAreaResultData) r).getData();
					myCountyDialog.setTitle("请选择所在旗县");
					myCountyDialog.show();
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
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

	/**
	 * Inner dialog so its row clicks can reach the activity's selecetCity and readyToSubmitParam;
	 * the caller must set list before showing it.
	 */
	public class MyCityDialog extends Dialog {

		List<NMCityData> list;
		Context context;

		public MyCityDialog(Context context) {
			super(context);
			this.context = context;
		}

		public MyCityDialog(Context context, int theme) {
			super(context, theme);
			this.context = context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.view_list_in_dialog);
			ListView listView = (ListView) findViewById(R.id.listView);
			MyCityAdapter myAdapter = new MyCityAdapter();
			myAdapter.setViewContext(context);
			myAdapter.setList(list);
			listView.setAdapter(myAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The tapped position indexes straight into the same list the adapter
					// displays; tapping the third row (arg2 = 2) stores list.get(2)'s city name
					// and id, and selecetCity then fetches that city's counties.
					selecetCity(list.get(arg2).getCity(), list.get(arg2)
							.getCityid());
					readyToSubmitParam.setCityid(list.get(arg2).getCityid());
					dismiss();
				}
			});
		}

	}

	private class MyCityAdapter extends DefaultListAdapter<NMCityData> {
		@Override
		public View getView(int position, View childView, ViewGroup parent) {
			NMCityData d = list.get(position);
			if (childView == null) {
				childView = inf
						.inflate(R.layout.view_list_item, parent, false);
			}
			TextView tv = (TextView) childView.findViewById(R.id.txtVLable);
			tv.setText(d.getCity());

			return childView;
		}
	}

	/**
	 * The id is stored before the send because send(GET_COUNTY_LIST) reads cityID to filter the
	 * county request.
	 */
	private void selecetCity(String city, String cityID) {
		this.cityID = cityID;
		eTxtCity.setText(city);
		send(GET_COUNTY_LIST);
	}

	private void selecetCounty(String county, String countyID) {
		eTxtCounty.setText(county);
	}

	/**
	 * Same shape as MyCityDialog, but a pick stores the area id in readyToSubmitParam and shows
	 * the county name; nothing further is requested.
	 */
	public class MyCountyDialog extends Dialog {

		List<NMAreaData> list;
		Context context;
		String myCityID;

		public MyCountyDialog(Context context) {
			super(context);
			this.context = context;
		}

		public MyCountyDialog(Context context, int theme) {
			super(context, theme);
			this.context = context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.view_list_in_dialog);
			ListView listView = (ListView) findViewById(R.id.listView);
			MyCountyAdapter myAdapter = new MyCountyAdapter();
			myAdapter.setViewContext(context);
			myAdapter.setList(list);
			listView.setAdapter(myAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					selecetCounty(list.get(arg2).getArea(), list.get(arg2)
							.getAreaid());
					// Only the area id goes into the submitted parameters; the county name just
					// fills eTxtCounty.
					readyToSubmitParam.setAreaid(list.get(arg2)
							.getAreaid());
					dismiss();
				}
			});
		}

	}

	private class MyCountyAdapter extends DefaultListAdapter<NMAreaData> {

		@Override
		public View getView(int position, View childView, ViewGroup parent) {
			// Same row recycling as MyCityAdapter, labelled with the area name.
			NMAreaData d = list.get(position);
			if (childView == null) {
				childView = inf
						.inflate(R.layout.view_list_item, parent, false);
			}
			TextView tv = (TextView) childView.findViewById(R.id.txtVLable);
			tv.setText(d.getArea());

			return childView;

		}

	}

}
