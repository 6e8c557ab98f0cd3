/*
 * Shows the same medical-account ledger screen on top of InsuQueryParentActivity, whose fields
 * (list, adapter, resultList, curSt, curEt, noData and others) hold the shared state. onCreate
 * builds the layout and then runs initView, initData and initEvent in that order. initData sends
 * the first request with a MedicalQueryEntity whose dates come from the entity's own defaults.
 * Rows are maps keyed by field name, and both the click listener and the adapter read them.
 * fillInfo defers to the parent and then toggles the empty view.
 */
package com.neusoft.simobile.nm;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.simobile.nm.common.IQueryListInitActivity;
import com.neusoft.simobile.nm.common.view.SiPullListView;
import com.neusoft.simobile.nm.data.MedicalQueryEntity;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import java.util.List;
import java.util.Map;

public final class MedicQueryActivityOld extends InsuQueryParentActivity implements IQueryListInitActivity<MedicalQueryEntity> {

	private View viewNoData;
	
	public void initEvent(){
		// The parent's setup runs first, then item clicks are wired here.
		super.initEvent();
		resultList.setOnItemClickListener(onclicklist);
	}
	
	/** 当List列表的某个Item被点击时触发此监听器        */
	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(MedicQueryActivityOld.this, MedicAccListItemActivity.class);
			try {
				Bundle b = new Bundle();
				// Click positions are one ahead of the list index, so position 1 opens row 0; any
				// exception, including index -1 for position 0, is swallowed.
				Map<String, String> map = list.get(position - 1);
				// Each map value is copied under a Chinese label that serves as the bundle key.
				b.putString("记账时间", map.get("time"));
				b.putString("记账类型", map.get("injectType"));
				b.putString("摘要", map.get("commits"));
				b.putString("变更前金额", map.get("bcmoney"));
				b.putString("变更金额", map.get("money"));
				b.putString("变更后金额", map.get("balance"));
				intent.putExtras(b);
				startActivity(intent);
			} catch (Exception e) {

			}
		}
	};

	public void initData(){
		txtV_list_item_title_0.setText(this.getString(R.string.jzsj));
		txtV_list_item_title_1.setText(this.getString(R.string.jzlx));
		txtV_list_item_title_2.setText(this.getString(R.string.ylzhzrmx));
		adapter = new MedicQueryListAdapter(this, list);
		resultList.setAdapter(adapter);
		
		setHeadText("医疗账户");
		MedicalQueryEntity e = new MedicalQueryEntity();
		e.setPageNo(1);
		// Start and end come from the entity's defaults and are copied into the parent's curEt and
		// curSt.
		curEt = e.getEt();
		curSt = e.getSt();
		
		try {
			// The first entry returned for argument "3" supplies the city code list; an exception
			// leaves the code null and takes the no-city branch below.
			String cityCodeList = ((CityCodeEntity) RegionHelper.getCityCodeByInsu(this, "3").get(0)).getCityCodeList();
			e.setCityCode(cityCodeList);
		} catch (Exception e1) {
			e.setCityCode(null);
			e1.printStackTrace();
		}
		
		e.setWithType(false);
		if(e.getCityCode()!=null){
			send(e, curGesture, this.getString(R.string.do_insu_medic_query));
		} else{
			((TextView)viewNoData.findViewById(R.id.tv1_NoData)).setText("对不起，没有查到您的医疗保险参保城市！");
			((TextView)viewNoData.findViewById(R.id.tv2_NoData)).setVisibility(View.INVISIBLE);
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
			eTxt_NM_query_input_main.setClickable(false);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.nm_medic_query_page);
		fetchChildView(R.id.layout_nm_medic_query_page);
		uri = getString(R.string.do_insu_medic_query);
		activity = this;
		
		initView();
		initData();
		initEvent();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the request code and a non-null intent are checked, not the result code, so any
		// return that carries data queries again.
		if(100 == requestCode && data != null){
			MedicalQueryEntity e = new MedicalQueryEntity();
			String condition = data.getStringExtra("condition");
			String cityCode = data.getStringExtra("cityCode");
			eTxt_NM_query_input_main.setText(condition);
			String st = data.getStringExtra("start");
			String et = data.getStringExtra("end");
			
			// The raw start and end strings go into the entity unchanged, and curEt and curSt are
			// read back from it after resetList.
			e.setEt(et);
			e.setPageNo(1);
			e.setSt(st);
			resetList();
			curEt = e.getEt();
			curSt = e.getSt();
	
			e.setCityCode(cityCode);
			e.setWithType(false);
			// The city code is sent as returned, even when it is null or empty.
			send(e, curGesture, this.getString(R.string.do_insu_medic_query));
		}
	}

	@Override
	public void initView() {
		resultList = (SiPullListView)findViewById(R.id.listView_nm_medic_query_page);
		// Pull-to-refresh is disabled as soon as the list view is found.
		resultList.setPullRefreshEnable(false);
		
		eTxt_NM_query_input_main = (TextView)findViewById(R.id.eTxt_NM_query_input_main);
		eTxt_NM_query_input_main.setOnClickListener(eTxt_NM_query_input_mainClickListener);
		
		txtV_list_item_title_0 = (TextView)findViewById(R.id.txtV_QUREY_list_item_title_0);
		txtV_list_item_title_1 = (TextView)findViewById(R.id.txtV_QUREY_list_item_title_1);
		txtV_list_item_title_2 = (TextView)findViewById(R.id.txtV_QUREY_list_item_title_2);
		txtV_list_item_title_3 = (TextView)findViewById(R.id.txtV_QUREY_list_item_title_3);
		txtV_list_item_title_3.setVisibility(View.GONE);
		
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
		
		setNeedBottom(false);
		
		viewNoData = (View)findViewById(R.id.viewNoData);
	}

	@Override
	public void fillInfo(MedicalQueryEntity t) {
		// The parent handles the rows first; the empty view shows only when noData is set and the
		// list is still empty.
		super.fillInfo(t);
		if(noData && list.isEmpty()){
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Holds whatever list reference the constructor or setList gives it, with each row a map keyed
	 * by field name.
	 */
	public class MedicQueryListAdapter extends BaseAdapter {

		private Context context;
		private List<Map<String, String>> list;
		private LayoutInflater mInflater;
	
		public MedicQueryListAdapter(Context context, List<Map<String, String>> list) {
			this.list = list;
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
		}
	
		public void setList(List<Map<String, String>> list) {
			this.list = list;
		}
	
		@Override
		public int getCount() {
			return null == list ? 0 : list.size();
		}
	
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}
	
		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}
	
		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			
			if (view == null) {
				
				if(mInflater==null){
					mInflater = getLayoutInflater();
				}
				view = mInflater.inflate(R.layout.nm_medic_query_page_list_item, viewGroup, false);
			}
			
			// 条纹背景
			if (position % 2 == 0) {
				view.setBackgroundColor(getResources().getColor(R.color.lightskyblue));
			} else {
				view.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
			}
			
			TextView tv0 = (TextView) view.findViewById(R.id.nm_query_list_item_0);
			TextView tv1 = (TextView) view.findViewById(R.id.nm_query_list_item_1);
			TextView tv2 = (TextView) view.findViewById(R.id.nm_query_list_item_2);
			TextView tv3 = (TextView) view.findViewById(R.id.nm_query_list_item_3);
			tv3.setVisibility(View.GONE);
			try {
				Map<String, String> map = list.get(position);
				// String.valueOf turns a missing time into the text "null" instead of throwing;
				// other failures are swallowed and the row keeps its old text.
				tv0.setText(String.valueOf(map.get("time")));
				tv1.setText(map.get("injectType"));
				tv2.setText(map.get("money"));
			} catch (Exception e) {
			}
			
			return view;
		}
	}
}
