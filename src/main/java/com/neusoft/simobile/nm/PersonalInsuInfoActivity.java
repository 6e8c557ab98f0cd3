/*
 * Queries the signed-in user's social-insurance enrolment records and lists them, one row per
 * record showing type, employer and status. onCreate wires the views, then initDate sends the
 * first request with the session user's city code. The reply comes back through doResponse into
 * buildResultListData, which fills the list or shows the empty view, and builds a city-choice
 * dialog once from RegionHelper's city list. Picking a city stores its index in pos and resends,
 * so send and the dialog share pos and mCityList. Tapping a row passes that record's fields to
 * PersonalInsuInfoDetialsActivity in a Bundle keyed by string resources.
 */
package com.neusoft.simobile.nm;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;
import com.neusoft.simobile.nm.insu.data.PersonalInsuInfoMobileRequestData;
import com.neusoft.simobile.nm.insu.data.PersonalInsuInfoResponseData;
import com.neusoft.simobile.nm.insu.data.PersonalInsuInfoResponseDataList;

import ivy.android.core.context.ContextHelper;

import java.util.List;

import si.mobile.adapter.DefaultListAdapter;

/**
 * 社保卡个人信息查询画面
 */
public class PersonalInsuInfoActivity extends NmFragmentActivity {

	private ListView listV = null;
	private QueryListAdapter adapter;

	/**
	 * The pos parameter shadows the field pos: here it is the tapped row's index into resultData,
	 * not the chosen city. Each field goes under a string-resource key that
	 * PersonalInsuInfoDetialsActivity reads back with the same keys.
	 */
	protected AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(android.widget.AdapterView<?> views, View v, int pos, long position) {
			
			Intent intent = new Intent();
			intent.setClass(PersonalInsuInfoActivity.this, PersonalInsuInfoDetialsActivity.class);
			try {
				Bundle b = new Bundle();
				PersonalInsuInfoResponseDataList entity = resultData.get(pos);
				b.putString(getString(R.string.personal_insu_info_insu), entity.getInsu());
				b.putString(getString(R.string.personal_insu_info_company), entity.getCompany());
				b.putString(getString(R.string.personal_insu_info_status), entity.getStatus());
				String strDate = entity.getDate();
				b.putString(getString(R.string.personal_insu_info_date), strDate);
				b.putString(getString(R.string.personal_insu_info_district), entity.getDistrict());
				b.putString(getString(R.string.personal_insu_info_institution), entity.getInstitution());
				intent.putExtras(b);
				startActivity(intent);
			} catch (Exception e) {
			}
			
		};

	};

	private ProgressDialog progressBar;
	private View viewNoData;

	/**
	 * Rows from the latest response, replaced on each response and read by index in the row click
	 * handler.
	 */
	private List<PersonalInsuInfoResponseDataList> resultData;
	// 画面上全部的控件
	// 设置查询条件（弹出设置选项，供用户选择。）
	private TextView txtV_setting_query_condition;
	private TextView txtV_list_item_title_0;
	private TextView txtV_list_item_title_1;
	private TextView txtV_list_item_title_2;
	private TextView txtV_list_item_title_3;

	private AlertDialog settingDialog;

	private String cityCode;

	/**
	 * 城市信息。
	 */
	private List<CityCodeEntity> mCityList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 构建社保卡个人信息查询画面。
		buildChildView(R.layout.personal_insu_info_page);
		fetchChildView(R.id.layout_personal_insu_info_page);
		setHeadText(getString(R.string.My_12333_GRCBXX_Title));
		// 隐藏底部栏。
		setNeedBottom(false);
		// initVIew must run before initDate, because the request sent there ends in
		// buildResultListData and the progress overrides, which use listV, viewNoData and
		// progressBar.
		initVIew();

		initDate();

		initEvent();

	}

	private void initEvent() {
		txtV_setting_query_condition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 对话框在收到查询结果后才会创建。
				if (settingDialog != null && !settingDialog.isShowing()) {
					settingDialog.show();
				}

			}
		});

	}

	private void initVIew() {
		listV = (ListView) findViewById(R.id.listView);
		listV.setOnItemClickListener(onItemClickListener);
		txtV_setting_query_condition = (TextView) findViewById(R.id.eTxt_NM_query_input_main);
		progressBar = new ProgressDialog(this);
		progressBar.setTitle(R.string.networking_title);
		progressBar.setMessage(this.getString(R.string.networking_msg));

		txtV_list_item_title_0 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_0);
		txtV_list_item_title_1 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_1);
		txtV_list_item_title_2 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_2);
		txtV_list_item_title_3 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_3);
		// The fourth column is hidden here and in every row (getView hides item 3), leaving three
		// columns.
		txtV_list_item_title_3.setVisibility(View.GONE);

		// 设定画面标题文字。
		txtV_list_item_title_0.setText("参保险种");
		txtV_list_item_title_1.setText("参保单位");
		txtV_list_item_title_2.setText("参保状态");

		viewNoData = findViewById(R.id.viewNoData);

	}

	/**
	 * 初始化数据。
	 */
	private void initDate() {
		// 获取个人信息
		NMSessionUser mUser = ContextHelper.fetchUser(this, NMSessionUser.class);
		this.cityCode = mUser.getCityCode();

		send();

		// buildResultListData calls adapter.setList, so adapter has to be non-null by the time a
		// response is handled.
		adapter = new QueryListAdapter();
	}

	@Override
	public void doResponse(Object response) {
		super.doResponse(response);
		// 查询社保卡个人信息时候的数据处理。
		if (response instanceof PersonalInsuInfoResponseData) {
			buildResultListData((PersonalInsuInfoResponseData) response);
		}
	}

	/**
	 * 异常发生时候。
	 * 
	 * @see com.neusoft.simobile.nm.NmFragmentActivity#doNetworkError(java.lang.Object)
	 */
	@Override
	public void doNetworkError(Object response) {
		super.doNetworkError(response);
		// Guarded by isShowing so that dismiss is only called while the dialog is up.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	/**
	 * 构建社保卡的个人信息列表。
	 */
	protected void buildResultListData(PersonalInsuInfoResponseData responseData) {
		resultData = responseData.getList();

		// The list is shown only when the first record exists and has a non-blank insurance type.
		// For example, a first getInsu() of "  " trims to empty, so it counts as no data.
		if ((resultData != null && !resultData.isEmpty() && resultData.get(0) != null)
				&& (resultData.get(0) != null && resultData.get(0).getInsu() != null && !resultData.get(0).getInsu().trim()
						.equals(""))) {
			adapter.setList(resultData);
			listV.setAdapter(adapter);
			viewNoData.setVisibility(View.GONE);
			listV.setVisibility(View.VISIBLE);

		}
		// Covers the empty cases: a null or empty list, a null first entry, or a missing or blank
		// first insurance type shows viewNoData instead of the list.
		if ((resultData == null || resultData.isEmpty() || resultData.get(0) == null)
				|| (resultData.get(0) != null && resultData.get(0).getInsu() == null || resultData.get(0).getInsu().trim()
						.equals(""))) {
			viewNoData.setVisibility(View.VISIBLE);
			listV.setVisibility(View.GONE);
		}

		// If loading the city list fails, mCityList becomes null and the dialog below is not
		// built; the result list has already been shown by this point.
		try {
			// 获取所有的城市的信息。
			mCityList = RegionHelper.getUniqueCityCode(PersonalInsuInfoActivity.this);
		} catch (Exception ee) {
			mCityList = null;
			ee.printStackTrace();
		}

		// Only the first entry's code is checked for being non-blank. Each entry's code is then
		// turned into a display name in the same order, so dialog index i matches
		// mCityList.get(i).
		if (mCityList != null && !mCityList.isEmpty() && mCityList.get(0) != null && mCityList.get(0).getCityCodeList() != null
				&& !"".equals(mCityList.get(0).getCityCodeList().trim())) {
			// 根据城市的信息来创建信息。
			String[] cityArray = new String[mCityList.size()];
			for (int i = 0; i < mCityList.size(); i++) {
				cityArray[i] = RegionHelper.findNameByCode(mCityList.get(i).getCityCodeList());
			}

			// 创建一个对话框
			if (settingDialog == null && pos < 0 && cityArray != null) {
				settingDialog = new AlertDialog.Builder(PersonalInsuInfoActivity.this).setTitle("请选择参保城市")
						.setSingleChoiceItems(cityArray, 0, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Only records the tapped index; the dialog closes through the
								// positive button, since it is not cancelable.
								pos = which;
							}
						}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								// The dialog opens with item 0 checked but pos stays -1 until a
								// tap. Pressing OK without tapping therefore selects the first
								// city, matching what the dialog shows.
								if (pos < 0) {
									pos = 0;
								}
								// 关闭对话框
								settingDialog.dismiss();
								// 重新发送查询请求。
								send();
								// 将获取到的参保城市显示在屏幕上。
								txtV_setting_query_condition.setText(RegionHelper.findNameByCode(mCityList.get(pos)
										.getCityCodeList())
										+ "参保信息");

							}
						}).setCancelable(false).create();

			}
		}

	}

	/**
	 * Renders each record as a row of insurance type, employer and status. Views found once per
	 * inflated row are cached in a holder in the row's tag and reused when convertView is
	 * recycled.
	 */
	private class QueryListAdapter extends DefaultListAdapter<PersonalInsuInfoResponseDataList> {

		private class QueryListAdapterHolder {
			TextView txtV_insu;
			TextView txtV_company;
			TextView txtV_status;
			TextView txtV_date;
			TextView txtV_district;
			TextView txtV_institution;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			QueryListAdapterHolder holder = null;
			if (convertView == null) {
				if (inf == null) {
					inf = getLayoutInflater();
				}
				convertView = inf.inflate(R.layout.nm_medic_query_page_list_item, parent, false);
				holder = new QueryListAdapterHolder();

				holder.txtV_insu = (TextView) convertView.findViewById(R.id.nm_query_list_item_0);
				holder.txtV_company = (TextView) convertView.findViewById(R.id.nm_query_list_item_1);
				holder.txtV_status = (TextView) convertView.findViewById(R.id.nm_query_list_item_2);

				TextView txtV_transaction = (TextView) convertView.findViewById(R.id.nm_query_list_item_3);
				txtV_transaction.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (QueryListAdapterHolder) convertView.getTag();
			}

			// 将颜色分开。
			if (position % 2 == 0) {
				convertView.setBackgroundColor(getResources().getColor(R.color.lightskyblue));
			} else {
				convertView.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
			}

			PersonalInsuInfoResponseDataList data = list.get(position);

			// A null record leaves the row's texts as they were, which for a recycled row means
			// the earlier record's values.
			if (data != null) {
				try {
					holder.txtV_insu.setText((data.getInsu()));
					holder.txtV_company.setText(data.getCompany());
					holder.txtV_status.setText(data.getStatus());
				} catch (Exception e) {

				}
			}

			return convertView;
		}
	}

	/**
	 * These overrides show and dismiss the single ProgressDialog built in initVIew.
	 */
	@Override
	public void startProgress() {
		progressBar.show();
	}

	@Override
	public void hideProgress() {
		progressBar.dismiss();
	}

	/**
	 * Each call builds a fresh request for the city chosen in the dialog, or the session user's city
	 * before any choice. The response arrives through doResponse.
	 */
	private void send() {

		PersonalInsuInfoMobileRequestData mPersonalInsuInfoMobileRequestData = new PersonalInsuInfoMobileRequestData();
		// 获取个人信息
		NMSessionUser mUser = ContextHelper.fetchUser(this, NMSessionUser.class);

		// Example: before any choice pos is -1 and the session user's city code is sent; after the
		// user picks the third city, pos is 2 and mCityList.get(2)'s code is sent.
		mPersonalInsuInfoMobileRequestData.setCityCode(pos < 0 ? mUser.getCityCode() : mCityList.get(pos).getCityCodeList());
		sendJsonRequest(getString(R.string.do_personal_insu_info), mPersonalInsuInfoMobileRequestData,
				PersonalInsuInfoResponseData.class);
	}

	/**
	 * -1 means no city has been picked in the dialog. Any other value is an index into mCityList,
	 * set by the dialog's item listener.
	 */
	private int pos = -1;
}
