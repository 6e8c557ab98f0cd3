/*
 * Shows training institutions in a pull-to-load list in two pages, and opens a detail screen for a
 * tapped row. onCreate runs initView, initData and initEvent in that order. The views must be
 * found before initData sets the column titles and the adapter, and the adapter must exist before
 * the load-more listener replaces it. getDemoData builds the records, and the first ten go into
 * the first adapter. Loading more swaps in an adapter over all of them. The list field is shared
 * by getDemoData, the load-more listener and the click handler, which sends the tapped record to
 * the detail screen as a Serializable extra.
 */
package com.neusoft.simobile.newstyle.peixun;

import android.content.Context;
import android.content.Intent;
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
import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;
import com.neusoft.simobile.nm.common.view.SiPullListView;

import java.util.ArrayList;
import java.util.List;

public class PeixunJgActivity extends NmFragmentActivity {

	private SiPullListView resultList;
	private PeixunjgQueryListAdapter adapter;
	private TextView txtV_list_item_title_0;
	private TextView txtV_list_item_title_1;
	private TextView txtV_list_item_title_2;
	/**
	 * Full record list. getDemoData reassigns it on every call, so after initData it holds the
	 * list from the second call.
	 */
	private List<PeixunjgQueryResopnseDataList> list;
	/**
	 * First page of ten records, shown until more are loaded; a subList view over the list built
	 * by the first getDemoData call.
	 */
	private List<PeixunjgQueryResopnseDataList> pageList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		buildChildView(R.layout.activity_peixunjg);
		fetchChildView(R.id.layout_nm_medic_query_page);
		setHeadText("培训机构查询");

		resultList = (SiPullListView) findViewById(R.id.listView_nm_peixunjg_query_page);

		txtV_list_item_title_0 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_0);
		txtV_list_item_title_1 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_1);
		txtV_list_item_title_2 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_2);

	}

	private void initData() {

		txtV_list_item_title_0.setText("机构名称");
		txtV_list_item_title_1.setText("联系电话");
		txtV_list_item_title_2.setText("地址");

		// subList needs at least ten records or it throws IndexOutOfBoundsException. The builder
		// yields 26, so the first page shows indices 0 to 9.
		pageList = getDemoData().subList(0, 10);

		// A second call builds a fresh list of the same 26 records and stores it in list. The
		// click handler and load-more read this one, and its first ten entries match pageList.
		list = getDemoData();

		adapter = new PeixunjgQueryListAdapter(PeixunJgActivity.this,pageList);
		resultList.setAdapter(adapter);

	}

	/**
	 * Renders each record as a row of three text columns, read by position from the list given to
	 * the constructor.
	 */
	public class PeixunjgQueryListAdapter extends BaseAdapter {

		private List<PeixunjgQueryResopnseDataList> list;

		private Context context;

		private LayoutInflater mInflater;

		public PeixunjgQueryListAdapter(Context context,
										List<PeixunjgQueryResopnseDataList> list) {
			this.list = list;
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * The list view passes a recycled row in convertView, and a new row is inflated only when
		 * it is null. So every visible field below is set on each call, overwriting values left
		 * from an earlier row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				// The constructor already sets mInflater from its context; the activity's own
				// inflater is only a fallback if it is null.
				if (mInflater == null)
					mInflater = getLayoutInflater();
				convertView = mInflater.inflate(
						R.layout.nm_medic_query_page_list_item, parent, false);
			}

			// Alternates row colours by position parity, e.g. rows 0 and 2 light sky blue and row
			// 1 white smoke. Both branches set a colour, so a recycled row never keeps the other
			// one's.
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

			// 只显示三列，隐藏tv3控件
			tv3.setVisibility(View.GONE);

			// A failure while reading the record or setting text is caught, and the row is
			// returned with whatever text it already had.
			try {
				PeixunjgQueryResopnseDataList map = list.get(position);
				tv0.setText(map.getJgmc());
				tv1.setText(map.getTel());
				tv2.setText(map.getAddress());
			} catch (Exception e) {

			}
			return convertView;
		}

		@Override
		public int getCount() {
			// A null list yields zero rows instead of throwing.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns no item and, below, id 0 for every row; the click handler reads from the
			// activity's list field rather than through the adapter.
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

	}

	/**
	 * Builds a fixed list of 26 institution records (number, name, phone, address), assigns it to
	 * the list field as a side effect and returns it. Several records share a number or repeat the
	 * same contents, and one has an empty phone. Nothing here removes repeats, so each one shows
	 * as its own row.
	 */
	private List<PeixunjgQueryResopnseDataList> getDemoData() {
		list = new ArrayList<PeixunjgQueryResopnseDataList>();
		PeixunjgQueryResopnseDataList pro = new PeixunjgQueryResopnseDataList();
		pro.setJgno("38812");
		pro.setJgmc("海勃湾区就业服务培训中心");
		pro.setTel("13000000001");
		pro.setAddress("狮城东街");
		list.add(pro);

		PeixunjgQueryResopnseDataList eo1 = new PeixunjgQueryResopnseDataList();
		eo1.setJgno("38922");
		eo1.setJgmc("海南区就业局");
		eo1.setTel("13000000002");
		eo1.setAddress("海南区卓子山西街公园南路二十四街坊16栋4号");
		list.add(eo1);

		PeixunjgQueryResopnseDataList eo2 = new PeixunjgQueryResopnseDataList();
		eo2.setJgno("38922");
		eo2.setJgmc("海南区就业局");
		eo2.setTel("13000000002");
		eo2.setAddress("海南区卓子山西街公园南路二十四街坊16栋4号");
		list.add(eo2);

		PeixunjgQueryResopnseDataList jig = new PeixunjgQueryResopnseDataList();
		jig.setJgno("37689");
		jig.setJgmc("海勃湾区就业培训服务训练中心");
		jig.setTel("13000000003");
		jig.setAddress("老石旦");
		list.add(jig);

		PeixunjgQueryResopnseDataList jigg = new PeixunjgQueryResopnseDataList();
		jigg.setJgno("37699");
		jigg.setJgmc("海渤湾区就业训练中心");
		jigg.setTel("13000000004");
		jigg.setAddress("千钢社区");
		list.add(jigg);



		PeixunjgQueryResopnseDataList jigz = new PeixunjgQueryResopnseDataList();
		jigz.setJgno("38825");
		jigz.setJgmc("海勃湾局就业服务训练中心");
		jigz.setTel("");
		jigz.setAddress("新华办事处");
		list.add(jigz);

		PeixunjgQueryResopnseDataList jigzz = new PeixunjgQueryResopnseDataList();
		jigzz.setJgno("37690");
		jigzz.setJgmc("海勃湾就业培训服务训练中心");
		jigzz.setTel("13000000005");
		jigzz.setAddress("凤凰岭东街28栋1号");
		list.add(jigzz);

		PeixunjgQueryResopnseDataList jigx = new PeixunjgQueryResopnseDataList();
		jigx.setJgno("37692");
		jigx.setJgmc("海勃湾就业培训服务训练中心");
		jigx.setTel("0000001");
		jigx.setAddress("达县赵家镇");
		list.add(jigx);

		PeixunjgQueryResopnseDataList jzxg = new PeixunjgQueryResopnseDataList();
		jzxg.setJgno("37431");
		jzxg.setJgmc("大学驾校");
		jzxg.setTel("13000000006");
		jzxg.setAddress("新华派出所");
		list.add(jzxg);

		PeixunjgQueryResopnseDataList jzxgz = new PeixunjgQueryResopnseDataList();
		jzxgz.setJgno("37448");
		jzxgz.setJgmc("乌海市新华电脑学校合格");
		jzxgz.setTel("13000000007");
		jzxgz.setAddress("长青东街北八街坊17-3");
		list.add(jzxgz);

		PeixunjgQueryResopnseDataList jzhj = new PeixunjgQueryResopnseDataList();
		jzhj.setJgno("37458");
		jzhj.setJgmc("海区凤凰岭劳动保障部");
		jzhj.setTel("13000000008");
		jzhj.setAddress("海区黄河西街北一街坊29-1");
		list.add(jzhj);

		PeixunjgQueryResopnseDataList jzmm = new PeixunjgQueryResopnseDataList();
		jzmm.setJgno("37470");
		jzmm.setJgmc("内蒙古劳动保障");
		jzmm.setTel("13000000009");
		jzmm.setAddress("新华西北二街坊4-13");
		list.add(jzmm);

		PeixunjgQueryResopnseDataList grxl = new PeixunjgQueryResopnseDataList();
		grxl.setJgno("38819");
		grxl.setJgmc("包头叶莉亚学校");
		grxl.setTel("13000000010");
		grxl.setAddress("滨河社区");
		list.add(grxl);

		PeixunjgQueryResopnseDataList grxldd = new PeixunjgQueryResopnseDataList();
		grxldd.setJgno("38820");
		grxldd.setJgmc("海勃湾区就业培训训练中心");
		grxldd.setTel("13000000011");
		grxldd.setAddress("海区新华大街");
		list.add(grxldd);

		PeixunjgQueryResopnseDataList grmj = new PeixunjgQueryResopnseDataList();
		grmj.setJgno("38822");
		grmj.setJgmc("乌海市樱花职业技术学校.");
		grmj.setTel("13000000012");
		grmj.setAddress("双拥西街");
		list.add(grmj);

		PeixunjgQueryResopnseDataList grxll = new PeixunjgQueryResopnseDataList();
		grxll.setJgno("38825");
		grxll.setJgmc("海勃湾局就业服务训练中心.");
		grxll.setTel("13000000012");
		grxll.setAddress("双拥西街");
		list.add(grxll);
		PeixunjgQueryResopnseDataList grc = new PeixunjgQueryResopnseDataList();
		grc.setJgno("38830");
		grc.setJgmc("乌海市樱花医院职业技术学校");
		grc.setTel("13000000012");
		grc.setAddress("双拥西街");
		list.add(grc);
		PeixunjgQueryResopnseDataList grv = new PeixunjgQueryResopnseDataList();
		grv.setJgno("38831");
		grv.setJgmc("蒙古导航职业培训学校");
		grv.setTel("13000000012");
		grv.setAddress("双拥西街");
		list.add(grv);


		PeixunjgQueryResopnseDataList jgno = new PeixunjgQueryResopnseDataList();
		jgno.setJgno("37537");
		jgno.setJgmc("海勃湾区就业局培训中心");
		jgno.setTel("13000000012");
		jgno.setAddress("海勃湾区");
		list.add(jgno);
		PeixunjgQueryResopnseDataList jnno = new PeixunjgQueryResopnseDataList();
		jnno.setJgno("37551");
		jnno.setJgmc("海勃湾区就业局培训中心");
		jnno.setTel("13000000012");
		jnno.setAddress("海勃湾区");
		list.add(jnno);
		PeixunjgQueryResopnseDataList jjno = new PeixunjgQueryResopnseDataList();
		jjno.setJgno("37551");
		jjno.setJgmc("兴和县再就业服务培训中心");
		jjno.setTel("04740000001");
		jjno.setAddress("兴和县旧城区县医院西侧");
		list.add(jjno);
		PeixunjgQueryResopnseDataList jjnon = new PeixunjgQueryResopnseDataList();
		jjnon.setJgno("37551");
		jjnon.setJgmc("兴和县职业高中");
		jjnon.setTel("13000000013");
		jjnon.setAddress("兴和县新城教育园区");
		list.add(jjnon);
		PeixunjgQueryResopnseDataList jjnone = new PeixunjgQueryResopnseDataList();
		jjnone.setJgno("37551");
		jjnone.setJgmc("兴和县东方职业培训学校");
		jjnone.setTel("13000000014");
		jjnone.setAddress("兴和县新城区建设局院内");
		list.add(jjnone);
		PeixunjgQueryResopnseDataList jjnonet = new PeixunjgQueryResopnseDataList();
		jjnonet.setJgno("37551");
		jjnonet.setJgmc("兴和县农机驾驶培训学校");
		jjnonet.setTel("04740000002");
		jjnonet.setAddress("兴和县新城政府西二路");
		list.add(jjnonet);
		PeixunjgQueryResopnseDataList jjnonetf = new PeixunjgQueryResopnseDataList();
		jjnonetf.setJgno("37551");
		jjnonetf.setJgmc("兴和县农牧学校");
		jjnonetf.setTel("04740000003");
		jjnonetf.setAddress("兴和县北关东路");
		list.add(jjnonetf);
		PeixunjgQueryResopnseDataList jjnonetfx = new PeixunjgQueryResopnseDataList();
		jjnonetfx.setJgno("37551");
		jjnonetfx.setJgmc("兴和县技工学校");
		jjnonetfx.setTel("04740000004");
		jjnonetfx.setAddress("兴和县新城教育园区");
		list.add(jjnonetfx);
		return list;
	}

	private void initEvent() {

		// Pull-to-refresh is off, which is why onRefresh below does nothing.
		resultList.setPullRefreshEnable(false);

		resultList.setOnItemClickListener(onclicklist);

		resultList.setSiOnListViewListener(new SiOnListViewListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {

				// Replaces the adapter with one over the full list instead of appending to the old
				// one, so the view then shows all 26 rows.
				adapter = new PeixunjgQueryListAdapter(PeixunJgActivity.this.getApplicationContext(),list);
				resultList.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				// Turning load-more off makes this run at most once, so there are only two pages:
				// ten rows, then all of them.
				resultList.setPullLoadEnable(false);

				Toast.makeText(PeixunJgActivity.this.getApplicationContext(), "当前为最后一页！",Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Opens the detail screen with the tapped record under the key "obj", the key the detail
	 * screen reads back.
	 */
	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(final AdapterView<?> views, View v, final int pos, long position) {

			Intent intent = new Intent();
			intent.setClass(PeixunJgActivity.this, PeixunjgAccListItemActivity.class);
			// For example, the first data row arrives as pos 1 and maps to index 0. A pos of 0
			// gives -1, and an index past the end also fails; the exception is caught and no
			// screen opens.
			try {
				Bundle b = new Bundle();
				// 列表带有头部视图，位置需减一
				PeixunjgQueryResopnseDataList map = list.get(pos - 1);

				b.putSerializable("obj", map);
				intent.putExtras(b);
				startActivity(intent);
			} catch (Exception e) {

			}

		}
	};

}
