/*
 * Lists job postings read from the local JobDatabase in a pull list. onCreate runs initView to
 * bind the list and header views, initData to label three columns and show at most the first ten
 * rows, and initEvent to wire item clicks and load-more. Loading more re-reads the database, swaps
 * in an adapter over every row and turns further loading off. Tapping a row sends that row as the
 * extra "obj" to LaborInfoAccListItemActivity.
 */
package com.neusoft.simobile.newstyle.labor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.db.JobDatabase;
import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;
import com.neusoft.simobile.nm.common.view.SiPullListView;

import java.util.ArrayList;
import java.util.List;

public class LaborInfoSearchActivity extends NmFragmentActivity {
	private SiPullListView resultList;
	private LaborInfoQueryListAdapter adapter;
	/**
	 * Holds the latest full query result; getDemoData reassigns it and the click handler indexes
	 * into it.
	 */
	private List<LaborInfoQueryResopnseDataList> list;
	/**
	 * A view over the first ten elements of list as first loaded, so a tapped row at the same
	 * index is the same object in both.
	 */
	private List<LaborInfoQueryResopnseDataList> list_1;
	private TextView txtV_list_item_title_0;
	private TextView txtV_list_item_title_1;
	private TextView txtV_list_item_title_2;
	private TextView txtV_list_item_title_3;
	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> views, View v, int pos,
				long position) {
			Intent intent = new Intent();
			intent.setClass(LaborInfoSearchActivity.this,
					LaborInfoAccListItemActivity.class);
			try {
				Bundle b = new Bundle();
				// Subtracts one so that pos 1 reads list.get(0); pos 0 asks for index -1, throws,
				// and the catch below drops the tap.
				LaborInfoQueryResopnseDataList map = list.get(pos -1);
				b.putSerializable("obj", map);
				intent.putExtras(b);
				// 启动新页面
				startActivity(intent);
			} catch (Exception e) {
				// 跳转职位详情异常
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		buildChildView(R.layout.activity_zhiwei_info);
		fetchChildView(R.id.layout_nm_medic_query_page);
		this.setNeedBottom(false);
		this.setHeadText("职位信息查询");

		resultList = (SiPullListView) findViewById(R.id.listView_nm_peixunjg_query_page);

		txtV_list_item_title_0 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_0);
		txtV_list_item_title_1 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_1);
		txtV_list_item_title_2 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_2);

	}

	private void initData() {
		resultList.setPullRefreshEnable(false);
		
		txtV_list_item_title_0.setText("岗位类别");
		txtV_list_item_title_1.setText("岗位名称");
		txtV_list_item_title_2.setText("公司名称");

		// 初始化适配器，首页最多显示10条
		List<LaborInfoQueryResopnseDataList> all = getDemoData();
		// Math.min keeps subList in range: 25 rows show indices 0 to 9, 4 rows show 0 to 3, and no
		// rows give an empty page.
		list_1 = all.subList(0, Math.min(10, all.size()));
		adapter = new LaborInfoQueryListAdapter(this, list_1);
		resultList.setAdapter(adapter);

	}

	/**
	 * Builds one entry per cursor row from columns 1 through 11; column 0 is not read.
	 */
	private List<LaborInfoQueryResopnseDataList> getJobs() {
		LaborInfoQueryResopnseDataList data = null;
		List<LaborInfoQueryResopnseDataList> list = new ArrayList<LaborInfoQueryResopnseDataList>();
		//实例化数据库操作接口
		Cursor cCity = null;
		try {
			JobDatabase database = new JobDatabase(this);
			cCity = database.getJobInfos();
			int cityCount = cCity.getCount();
			if (cityCount > 0) {
				// Reads the current row before moveToNext, so the cursor must already sit on its
				// first row when getJobInfos returns it.
				do {
					data = new LaborInfoQueryResopnseDataList();
					data.setCompanyName(cCity.getString(1));
					data.setType(cCity.getString(2));						
					data.setHy(cCity.getString(3));
					data.setConstansPersion(cCity.getString(4));
					data.setTel(cCity.getString(5));
					data.setPhone(cCity.getString(6));
					data.setCompanyNo(cCity.getString(7));
					data.setGwName(cCity.getString(8));
					data.setGwType(cCity.getString(9));
					data.setLevl(cCity.getString(10));
					data.setMoney(cCity.getString(11));
					list.add(data);
				} while (cCity.moveToNext());
			}
		} catch (Exception ex) {
			// Any failure, such as a null cursor reaching getCount, is printed and the rows
			// gathered so far are returned, possibly none.
			ex.printStackTrace();
		}finally{
            if (cCity != null) cCity.close();
		}
		return list;
	}

	/**
	 * Also stores the result in the list field, which the click handler relies on.
	 */
	private List<LaborInfoQueryResopnseDataList> getDemoData() {
		list = getJobs();
		return list;
	}

	/**
	 * Serves rows only through getCount and getView; getItem returns null and getItemId returns 0
	 * for every position.
	 */
	public class LaborInfoQueryListAdapter extends BaseAdapter {
		private List<LaborInfoQueryResopnseDataList> list;
		private LayoutInflater mInflater;
		private Context context;

		public LaborInfoQueryListAdapter(Context context,
				List<LaborInfoQueryResopnseDataList> list) {
			this.list = list;
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size(); // 数据条目数量
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				if (mInflater == null) {
					mInflater = getLayoutInflater();
				}
				convertView = mInflater.inflate(
						R.layout.nm_labor_query_page_list_item, parent, false);
			}
			// Background is set on every call because a recycled view keeps its old colour: rows
			// 0, 2 and 4 get lightskyblue and rows 1 and 3 get whitesmoke.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(getResources().getColor(
						com.neusoft.si.j2clib.R.color.lightskyblue));
			} else {
				convertView.setBackgroundColor(getResources().getColor(
						com.neusoft.si.j2clib.R.color.whitesmoke));
			}
			TextView tv0 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_0);
			TextView tv1 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_1);
			TextView tv2 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_2);
			TextView tv3 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_3);
			
			// Only three columns are used, so the fourth text view is hidden.
			tv3.setVisibility(View.GONE);
			// If reading the row fails, the views keep the text of whatever row this recycled view
			// last showed.
			try {
				LaborInfoQueryResopnseDataList map = list.get(position);
				tv0.setText(map.getGwType());
				tv1.setText(map.getGwName());
				tv2.setText(map.getCompanyName());

			} catch (Exception e) {
				// 数据出错
			}
			return convertView;
		}
	}

	private void initEvent() {
		resultList.setOnItemClickListener(onclicklist);
		resultList.setSiOnListViewListener(new SiOnListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// 加载全部数据，之后不再加载更多
				list = getDemoData();
				// Replaces the first-ten adapter with one over every row, then disables load-more
				// and shows the last-page toast whatever the row count.
				adapter = new LaborInfoQueryListAdapter(
						LaborInfoSearchActivity.this, list);
				resultList.setAdapter(adapter);
				resultList.setPullLoadEnable(false);
	            Toast.makeText(getApplicationContext(), "当前为最后一页！",
	                    Toast.LENGTH_SHORT).show();
			}
		});

	}
}
