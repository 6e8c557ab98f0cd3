/*
 * Shows a paged list of a person's monthly insurance payment records and lets the user change the
 * query on a settings screen. onCreate wires the views, then initDate picks the first city code
 * from RegionHelper and sends the first request, covering 196001 through the current month. Each
 * PersonalBillResponseData reply is merged into the shared list by buildResultListData. The paging
 * state (curPageNo, lastPage, noData) is shared by send, buildResultListData and resetList: send
 * always asks for curPageNo, and only a non-empty reply advances it. Returning from
 * PMPD2SettingActivity with request code 100 resets that state and queries again with the chosen
 * city, period and insurance type.
 */
package com.neusoft.simobile.nm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.simobile.newstyle.common.Util;
import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;
import com.neusoft.simobile.nm.common.view.SiPullListView;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.helper.SiTypeHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;
import com.neusoft.simobile.nm.insu.data.PersonalBillMobileRequestData;
import com.neusoft.simobile.nm.insu.data.PersonalBillResponseData;
import com.neusoft.simobile.nm.insu.data.PersonalBillResponseDataList;

import ivy.core.tool.Str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import si.mobile.adapter.DefaultListAdapter;

/**
 * 个人账户月缴费明细
 */
public class PersonalMonthlyPaymentDetailsActivity extends NmFragmentActivity {
	private TextView txtV_setting_query_condition;
	/**
	 * Query period bounds as yyyyMM strings; setConditionTxt needs each to have at least six
	 * characters.
	 */
	private String st, et;
	/**
	 * Cleared only in turntosetting, and initDate runs once from onCreate, so it is still true
	 * when initDate checks it.
	 */
	private boolean isFirst = true;

	private SiPullListView listV;
	private ProgressDialog progressBar;
	private AlertDialog settingDialog;
	private QueryListAdapter adapter;
	/**
	 * Backing list shared with the adapter through setList, so clearing or filling it here changes
	 * what the list view shows after notifyDataSetChanged.
	 */
	List<PersonalBillResponseDataList> list;
	private String cityCode;
	private List<CityCodeEntity> cityCodeList;
	private boolean lastPage;
	private View viewNoData;
	private int pos = -1;
	/**
	 * Next page to request, starting at 1; it is incremented only when a reply carries rows, so an
	 * empty reply leaves it on the same page.
	 */
	private int curPageNo = 1;
	private boolean noData = false;
	/**
	 * Sent as the insurance filter; holds the literal text "null" until a settings result replaces
	 * it with the value SiTypeHelper's dictionary maps the chosen type to.
	 */
	private String curSiType = "null";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.monthly_payment_details);
		fetchChildView(R.id.layout_monthly_payment_details);

		setHeadText(getString(R.string.insu_payment_info));
		setNeedBottom(false);
		// Must exist before initDate, which hands it to the adapter and may already send the first
		// request.
		list = new ArrayList<PersonalBillResponseDataList>();
		// Views are looked up first because initDate uses listV, viewNoData and the condition
		// text.
		initVIew();
		initDate();
		initEvent();
	}

	private void initVIew() {
		listV = (SiPullListView) findViewById(R.id.listV);
		txtV_setting_query_condition = (TextView) findViewById(R.id.txtV_setting_query_condition);
		txtV_setting_query_condition.setOnClickListener(btnOnClickListener);
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
		viewNoData = findViewById(R.id.viewNoData);
	}

	@SuppressLint("SimpleDateFormat")
	private void initDate() {
		adapter = new QueryListAdapter();
		adapter.setList(list);
		listV.setAdapter(adapter);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		st = "196001";
		// et becomes the current year and month in yyyyMM, so the default range runs from 196001
		// up to now.
		et = sdf.format(new Date());
		cityCodeList = RegionHelper.getUniqueCityCode(this);
		String none_data_str=getResources().getString(R.string.sb_paydetail_none_data_simplestyle);
		// With no city code there is nothing to query: the no-data view replaces the list, the
		// condition text stops opening settings, a prompt is shown and no request is sent.
		if (null == cityCodeList || cityCodeList.isEmpty()) {
			((TextView) viewNoData.findViewById(R.id.tv1_NoData)).setText(none_data_str);
			((TextView) viewNoData.findViewById(R.id.tv2_NoData)).setVisibility(View.INVISIBLE);
			viewNoData.setVisibility(View.VISIBLE);
			listV.setVisibility(View.GONE);
			txtV_setting_query_condition.setClickable(false);
			Util.getInstance().ShowPromptDialog(PersonalMonthlyPaymentDetailsActivity.this, none_data_str, null);
			return;
		} else if (cityCodeList.size() > 1 && isFirst) {
			List<String> cityList = new ArrayList<String>();
			try {
				for (int i = 0; i < cityCodeList.size(); i++) {
					String city = RegionHelper.findNameByCode(cityCodeList.get(i).getCityCodeList());
					if (null != city) {
						cityList.add(city);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			cityCode = cityCodeList.get(0).getCityCodeList(); // 默认选择第一个参保地
		} else {
			cityCode = cityCodeList.get(0).getCityCodeList();
		}
		// First request, sent with curPageNo 1 and the default range.
		send(st, et, true);
	}

	private void initEvent() {
		// Pull-to-refresh is switched off, so only onLoadMore drives further requests; it resends
		// the current st and et for the page held in curPageNo.
		listV.setPullRefreshEnable(false);
		listV.setSiOnListViewListener(new SiOnListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				send(st, et, true);
			}
		});
	}

	@Override
	public void doResponse(Object response) {
		super.doResponse(response);
		// Other reply types get only the base class handling called above.
		if (response instanceof PersonalBillResponseData) {
			buildResultListData((PersonalBillResponseData) response);
		}

	}

	@Override
	public void doNetworkError(Object response) {
		super.doNetworkError(response);
		// dismiss is called only while the dialog is visible.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}

	}

	/**
	 * Only the first six characters of each bound are read, e.g. "196001" becomes "1960年01月".
	 */
	private void setConditionTxt(String starttime, String endtime, String sitype) {
		String start = (starttime.substring(0, 4) + "年" + starttime.substring(4, 6) + "月");
		String end = (endtime.substring(0, 4) + "年" + endtime.substring(4, 6) + "月");
		txtV_setting_query_condition.setText(start + "-" + end);
	}

	/**
	 * Puts paging back to its initial state and re-enables load-more, which buildResultListData
	 * turns off after the last page or an empty reply.
	 */
	protected void resetList() {
		curPageNo = 1;
		lastPage = false;
		list.clear();
		listV.setPullLoadEnable(true);// 重置
		adapter.notifyDataSetChanged();
	}

	protected void buildResultListData(PersonalBillResponseData responseData) {
		// On the first page the old rows are dropped, so a fresh query replaces the list rather
		// than extending it.
		if (curPageNo == 1) {
			list.clear();
		}
		List<PersonalBillResponseDataList> resultData = responseData.getList();

		// Trace: page 1 with 20 rows sets curPageNo to 2; a later empty reply sets noData but
		// keeps curPageNo at 2.
		if (resultData != null && resultData.size() > 0) {
			curPageNo++;
			list.addAll(resultData);
			noData = false;
		} else {
			noData = true;
		}
		adapter.notifyDataSetChanged();
		listV.stopLoadMore();
		lastPage = responseData.isEnd();
		// 没有数据的情况，如果当前为第一页、且为空时，显示noDataView，否则不显示，显示ListView
		if (noData && curPageNo == 1) {
			viewNoData.setVisibility(View.VISIBLE);
			listV.setVisibility(View.GONE);
		} else {
			viewNoData.setVisibility(View.GONE);
			listV.setVisibility(View.VISIBLE);
		}
		// 是最后一页、没有数据时，则显示到底了
		if (lastPage || noData) {
			listV.setPullLoadEnable(false);
		}
	}

	@Override
	public void startProgress() {
		progressBar.show();
	}

	private View.OnClickListener btnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			turntosetting();
		}

	};

	/**
	 * Request code 100 must match the check in onActivityResult; the current city list is passed
	 * encoded under "citycodelist".
	 */
	protected void turntosetting() {
		isFirst = false;
		Intent i = new Intent();
		i.putExtra("citycodelist", RegionHelper.encodeCityList(cityCodeList));
		i.setClass(this, PMPD2SettingActivity.class);
		startActivityForResult(i, 100);
	}

	@Override
	public void hideProgress() {
		progressBar.dismiss();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from the settings screen is handled; a cancelled one keeps the current
		// list and query.
		if (100 == requestCode && Activity.RESULT_OK == resultCode) {
			if (null != data) {
				// cityCode keeps its previous value when no city code comes back.
				if (null != data.getStringExtra("citycode")) {
					cityCode = data.getStringExtra("citycode");
				}
				// The list is reset before the new bounds are read, so the reply to the new query
				// fills an empty list from page 1.
				resetList();
				et = data.getStringExtra("et");
				st = data.getStringExtra("st");
				String sitype = data.getStringExtra("sitype");
				curSiType = (String) SiTypeHelper.getInstance().getDic().get(sitype);
				curPageNo = 1;
				send(st, et, true);
				setConditionTxt(st, et, sitype);
			}

		}
	}

	/**
	 * 请求账单数据
	 * 
	 * @param st
	 *            起始日期
	 * @param et
	 *            结束日期
	 * @param needcitylist
	 *            未使用
	 */
	private void send(String st, String et, boolean needcitylist) {
		// Builds one request for a page of 20 rows for the current city, insurance type and
		// period; the reply arrives later in doResponse as PersonalBillResponseData.
		String uri = getString(R.string.do_per_month_bill);
		PersonalBillMobileRequestData requestParam = new PersonalBillMobileRequestData();
		requestParam.setCityCode(cityCode);
		requestParam.setNeedCityCodeList(false);
		requestParam.setPageNo(String.valueOf(curPageNo));
		requestParam.setPageSize("20");
		requestParam.setInsu(curSiType);
		requestParam.setEperiod(et);
		requestParam.setSperiod(st);
		sendJsonRequest(uri, requestParam, PersonalBillResponseData.class);
	}

	/**
	 * Draws one row per list entry and reuses inflated rows through a holder kept in each row's
	 * tag.
	 */
	private class QueryListAdapter extends DefaultListAdapter<PersonalBillResponseDataList> {

		private class QueryListAdapterHolder {
			TextView txtV_insu, txtV_date, txtV_account_status, txtV_base_pay, txtV_total_of_payment,
					txtV_company_payment, txtV_personal_payment, txtV_total_of_more, txtV_total_of_cbdwbh,
					txtV_total_of_cbdwmc, txtV_total_of_dzrq, txtV_total_of_xtjsq, txtV_total_of_jflx;

			LinearLayout layout_total_of_payment, layout_total_of_more, layout_total_of_show;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			QueryListAdapterHolder holder;
			// New rows are inflated and their views are looked up once; recycled rows take the
			// holder back from the tag.
			if (convertView == null) {
				if (inf == null) {
					inf = getLayoutInflater();
				}
				convertView = inf.inflate(R.layout.monthly_payment_list_item, parent, false);
				holder = new QueryListAdapterHolder();
				holder.txtV_insu = (TextView) convertView.findViewById(R.id.txtV_insu);
				holder.txtV_date = (TextView) convertView.findViewById(R.id.txtV_date);
				holder.txtV_account_status = (TextView) convertView.findViewById(R.id.txtV_status);
				holder.txtV_base_pay = (TextView) convertView.findViewById(R.id.txtV_base_pay);
				holder.txtV_total_of_payment = (TextView) convertView.findViewById(R.id.txtV_total_of_payment);
				holder.txtV_company_payment = (TextView) convertView.findViewById(R.id.txtV_company_payment);
				holder.txtV_personal_payment = (TextView) convertView.findViewById(R.id.txtV_personal_payment);
				holder.layout_total_of_more = (LinearLayout) convertView.findViewById(R.id.layout_total_of_more);
				holder.layout_total_of_show = (LinearLayout) convertView.findViewById(R.id.layout_total_of_show);
				holder.layout_total_of_payment = (LinearLayout) convertView.findViewById(R.id.layout_total_of_payment);

				holder.txtV_total_of_more = (TextView) convertView.findViewById(R.id.txtV_total_of_more);
				holder.txtV_total_of_cbdwbh = (TextView) convertView.findViewById(R.id.txtV_total_of_cbdwbh);
				holder.txtV_total_of_cbdwmc = (TextView) convertView.findViewById(R.id.txtV_total_of_cbdwmc);
				holder.txtV_total_of_dzrq = (TextView) convertView.findViewById(R.id.txtV_total_of_dzrq);
				holder.txtV_total_of_xtjsq = (TextView) convertView.findViewById(R.id.txtV_total_of_xtjsq);
				holder.txtV_total_of_jflx = (TextView) convertView.findViewById(R.id.txtV_total_of_jflx);
				convertView.setTag(holder);
			} else {
				holder = (QueryListAdapterHolder) convertView.getTag();
			}

			// Reads from the activity's list, the same instance that was passed to setList.
			final PersonalBillResponseDataList data = list.get(position);
			if (null != data) {
				try {
					String tmp = data.getPeriod();
					// Each optional field hides its view when empty, so a recycled row doesn't
					// keep text from an earlier entry.
					if (Str.isEmpty(tmp)) {
						holder.txtV_date.setVisibility(View.GONE);
					} else {
						holder.txtV_date.setVisibility(View.VISIBLE);
						// The period is expected as yyyyMM, so "196001" shows as "1960年01月"; a
						// value shorter than four characters throws and is caught below.
						holder.txtV_date.setText(tmp.substring(0, 4) + "年" + tmp.substring(4) + "月");
					}
					tmp = data.getStatus();
					if (Str.isEmpty(tmp)) {
						holder.txtV_account_status.setVisibility(View.GONE);
					} else {
						holder.txtV_account_status.setVisibility(View.VISIBLE);
						holder.txtV_account_status.setText(tmp);
					}
					tmp = data.getBasefee();
					if (Str.isEmpty(tmp)) {
						holder.txtV_base_pay.setVisibility(View.GONE);
					} else {
						holder.txtV_base_pay.setVisibility(View.VISIBLE);
						holder.txtV_base_pay.setText(tmp);
					}
					tmp = data.getAccfee();
					if (Str.isEmpty(tmp)) {
						holder.txtV_total_of_payment.setVisibility(View.GONE);
					} else {
						holder.txtV_total_of_payment.setVisibility(View.VISIBLE);
						holder.txtV_total_of_payment.setText(tmp);
					}
					tmp = data.getUnitfee();
					if (Str.isEmpty(tmp)) {
						holder.txtV_company_payment.setVisibility(View.GONE);
					} else {
						holder.txtV_company_payment.setVisibility(View.VISIBLE);
						holder.txtV_company_payment.setText(tmp);
					}
					tmp = data.getPerfee();
					if (Str.isEmpty(tmp)) {
						holder.txtV_personal_payment.setVisibility(View.GONE);
					} else {
						holder.txtV_personal_payment.setVisibility(View.VISIBLE);
						holder.txtV_personal_payment.setText(tmp);
					}
					tmp = data.getInsu();
					if (Str.isEmpty(tmp)) {
						holder.txtV_insu.setVisibility(View.GONE);
					} else {
						holder.txtV_insu.setVisibility(View.VISIBLE);
						holder.txtV_insu.setText(tmp);
					}
					// These detail fields are set with no empty check.
					holder.txtV_total_of_cbdwbh.setText(data.getCompanyno());
					holder.txtV_total_of_cbdwmc.setText(data.getCompanyname());
					holder.txtV_total_of_dzrq.setText(data.getIndate());
					holder.txtV_total_of_xtjsq.setText(data.getIssue());
					holder.txtV_total_of_jflx.setText(data.getPaytype());
					// A false flag shows the extra detail section and a true flag hides it; the
					// state lives on the data object, so it survives row recycling.
					if (!data.isFlag()) {
						holder.layout_total_of_show.setVisibility(View.VISIBLE);
					} else {
						holder.layout_total_of_show.setVisibility(View.GONE);
					}
					// Tapping toggles the entry's flag and redraws the list, which then shows or
					// hides the section through the check above.
					holder.txtV_total_of_more.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!data.isFlag()) {
								data.setFlag(true);
							} else {
								data.setFlag(false);
							}
							notifyDataSetChanged();
						}
					});
				} catch (Exception e) {
					// Any failure while binding is only logged, and the row stays as far as it was
					// filled.
					Log.e("HYY", e.getMessage());
				}
			}
			return convertView;
		}

	}
}
