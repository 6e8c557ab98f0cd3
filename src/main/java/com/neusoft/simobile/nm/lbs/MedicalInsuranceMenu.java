/*
 * Shows a two-row menu of insurance change queries and opens a web page for the row the user taps.
 * The titles come from the medical_insurance string array and the icons from itemImgs. onCreate
 * sets the layout, finds the list, then initData reads the session user's name, ID number and city
 * code, fills the adapter, and takes a session id from the first stored cookie. The click listener
 * reads these fields to build a redirect URL for AppSiWebViewActivity, and ListAdapter draws the
 * rows through a view holder.
 */
package com.neusoft.simobile.nm.lbs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.si.j2jarch.subs.activity.AppSiWebViewActivity;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.helper.UserHelper;
import com.neusoft.simobile.nm.func.data.NMSessionUser;

import ivy.android.core.context.ContextHelper;
import ivy.basic.ViException;
import ivy.http.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import si.mobile.adapter.DefaultListAdapter;

public class MedicalInsuranceMenu extends NmFragmentActivity implements
		android.view.View.OnClickListener {

	private String headText = "保险变更查询";
	// 标题，对应的图标
	private static final int itemImgs[] = { R.drawable.ico_ltxbgcx,
			R.drawable.ico_ltxbtcx };

	/**
	 * Filled in initData; title i is shown with icon itemImgs[i].
	 */
	private String TITLE_TYPES[];
	private ListView listv;
	private ListAdapter adapter;
	private List<ListData> list;
	
	/**
	 * Set from the first cookie in initData. It stays empty if there is no cookie or the fetch
	 * fails, and is then sent empty.
	 */
	String jsessionid = "";
	String h5Domain = "";
	/**
	 * These keep their empty defaults when no session user is found, and the query then carries
	 * blank values.
	 */
	String auIdno = "";
	String auName = "";
	String cityCode = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// buildChildView comes first because initView looks up listView in that layout, and
		// initData uses listv, so initView has to run before it.
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.medical_different_place);
		initView();
		initData();
		initEvent();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	private void initEvent() {
	}

	private void initView() {
		listv = (ListView) findViewById(R.id.listView);
		setHeadText(headText);
	}

	private void initData() {
		h5Domain = UserHelper.getBaseURL(MedicalInsuranceMenu.this);
		NMSessionUser au = ContextHelper.fetchUser(this, NMSessionUser.class);
		if (au != null) {
			auName = au.getName();
			auIdno = au.getIdno();
			cityCode = au.getCityCode();
		}
		TITLE_TYPES = getResources().getStringArray(R.array.medical_insurance);
		list = new ArrayList<MedicalInsuranceMenu.ListData>();
		// itemImgs is indexed by the title index, so the string array must not have more than two
		// entries; a third throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < TITLE_TYPES.length; i++) {
			ListData list_data = new ListData();
			list_data.str = TITLE_TYPES[i];
			list_data.imgSrc = itemImgs[i];
			list.add(list_data);
		}
		adapter = new ListAdapter();
		adapter.setViewContext(this);
		adapter.setList(list);
		listv.setAdapter(adapter);
		listv.setOnItemClickListener(listOnItemClickListener);
		
		try {
			// Keeps everything after the first '=' of the first cookie, whatever its name. With
			// limit 2, "JSESSIONID=x=y" yields "x=y".
			List<String> cookies = HttpUtil.fetchCookieFromContext(this);
			if (cookies.size() > 0) {
				String[] strContainer2 = cookies.get(0).split("=", 2);
				jsessionid = strContainer2[1];
			}
		} catch (ViException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Each row encodes its inner page path and query as one value, so its separators travel inside
	 * the html parameter. Row 0 opens MB1022. Row 1 opens MB1021 and also adds insu=2 and
	 * querytype=1, which become "%26insu%3D2%26querytype%3D1" after encoding. Any other position
	 * does nothing.
	 */
	AdapterView.OnItemClickListener listOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (position == 0) {
				String html = "";
				try {
					html = URLEncoder
							.encode("MB1022view/MB1022.html?idno=" + auIdno + "&name=" + auName + "&cityCode=" + cityCode, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				AppSiWebViewActivity.startJ2CActivity(MedicalInsuranceMenu.this, h5Domain
						+ "/insu/redirect/redirect.action?jsessionid=" + jsessionid+ "&html="
						+ html, "离退休、遗属变更信息查询");
			} else if (position == 1) {
				String html = "";
				try {
					html = URLEncoder
							.encode("MB1021view/MB1021.html?idno=" + auIdno + "&name=" + auName + "&cityCode=" + cityCode+"&insu=2" + "&querytype=1", "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				AppSiWebViewActivity.startJ2CActivity(MedicalInsuranceMenu.this, h5Domain
						+ "/insu/redirect/redirect.action?jsessionid="
						+ jsessionid + "&html=" + html,
						"失业保险待遇及变更情况查询");
			}
		}
	};

	private class ListData {
		public String str;
		public int imgSrc;
	}

	public class ListAdapter extends DefaultListAdapter<ListData> {

		/**
		 * 单个item的ui集合的体现， 也为了避免反复去进行findViewById进行的优化
		 */
		private class ListAdapterHolder {
			public TextView txtV_title;
			public ImageView img;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListAdapterHolder holder = null;
			// 如果没有缓存convertView，获取LayoutInflater来获取xml定义的convertView并设置组件缓存集合
			if (null == convertView) {
				if (inf == null) {
					inf = getLayoutInflater();
				}
				// Passing parent with attachToRoot false keeps the item layout's size parameters
				// and leaves it to the ListView to add the row.
				convertView = inf.inflate(R.layout.medical_different_list_item,
						parent, false);
				holder = new ListAdapterHolder();
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.txtV_title = (TextView) convertView
						.findViewById(R.id.txtV_title);
				convertView.setTag(holder);

			} else {
				holder = (ListAdapterHolder) convertView.getTag();
			}
			try {
				ListData data = list.get(position);
				if (data != null) {
					holder.txtV_title.setText(data.str);
					holder.img.setImageResource(data.imgSrc);
				}
			} catch (Exception e) {
			}
			return convertView;
		}

	}

}
