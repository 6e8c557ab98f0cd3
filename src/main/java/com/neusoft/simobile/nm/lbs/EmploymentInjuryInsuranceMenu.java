/*
 * Shows a menu whose titles come from a string array, paired by index with icons, and opens a web
 * page when the first entry is tapped. initData stores the base URL, the session user's name, ID
 * and city code, and the session id from the first stored cookie in fields that the click listener
 * later joins into a redirect URL. Tapping position 0 starts AppSiWebViewActivity with that URL;
 * other positions leave url empty and do nothing, and onClick ignores every view.
 */
package com.neusoft.simobile.nm.lbs;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

public class EmploymentInjuryInsuranceMenu extends NmFragmentActivity implements OnClickListener {
	/**
	 * All five strings start empty, so when no user or cookie is found the URL carries empty
	 * values instead of null.
	 */
	String jsessionid = "";
	String h5Domain = "";
	String auIdno = "";
	String auName = "";
	String cityCode = "";
	/**
	 * Indexed by menu position in initData, so it must hold at least as many entries as
	 * R.array.employment_injury_insurance, or itemImgs[i] throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] itemImgs = {R.drawable.ico_zgylbxtzcx

	};
	private String[] TITLE_TYPES;
	private String headText = "职工养老保险个人台帐";

	private ListView listv;
	private List<ListData> list;
	private ListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		buildChildView(R.layout.medical_different_place);
		initView();
		initData();
		initEvent();
	}

	private void initEvent() {

	}

	private void initView() {
		listv = (ListView) findViewById(R.id.listView);
		setHeadText(headText);

	}

	private void initData() {
		h5Domain = UserHelper.getBaseURL(this);
		NMSessionUser au = ContextHelper.fetchUser(this,
				NMSessionUser.class);
		if (au != null) {
			auName = au.getName();
			auIdno = au.getIdno();
			cityCode = au.getCityCode();
		}
		TITLE_TYPES = getResources().getStringArray(R.array.employment_injury_insurance);
		list = new ArrayList<ListData>();
		for (int i = 0; i < TITLE_TYPES.length; i++) {
			ListData ld = new ListData();
			ld.str = TITLE_TYPES[i];
			ld.imgSrc = itemImgs[i];
			list.add(ld);
		}
		adapter = new ListAdapter();
		adapter.setViewContext(this);
		adapter.setList(list);
		listv.setAdapter(adapter);

		listv.setOnItemClickListener(listOnItemClickListener);
		try {
			List<String> cookies = HttpUtil.fetchCookieFromContext(this);
			// Takes the text after the first '=' of the first cookie. If the cookie has no '=',
			// split returns a single element and index 1 throws ArrayIndexOutOfBoundsException.
			if(cookies.size() > 0){
				// session id is the value of the first cookie
				jsessionid = cookies.get(0).split("=", 2)[1];
			}
		} catch (ViException e) {
			// On this failure jsessionid stays empty and the menu still loads.
			e.printStackTrace();
		}
		
	}

	OnItemClickListener listOnItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			String url;
			url = "";
			switch (position) {
			case 0:
				String html = "";
				try {
					// The whole relative page path, including its own query string, is URL-encoded
					// so it fits into one html parameter of the redirect URL. The name and ID
					// therefore end up encoded once, as part of that value. The cityCode parameter
					// carries the user's city code.
					html = URLEncoder.encode("MB1024view/MB1024.html?idno="+auIdno+"&name="+auName+"&cityCode="+cityCode, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Only the html value is encoded: for idno 123, name A and cityCode 150781 it
				// becomes MB1024view%2FMB1024.html%3Fidno%3D123%26name%3DA%26cityCode%3D150781,
				// whereas jsessionid is appended exactly as extracted.
				url = h5Domain+"/insu/redirect/redirect.action?jsessionid="+jsessionid+"&html="+html+"";
				AppSiWebViewActivity.startJ2CActivity(EmploymentInjuryInsuranceMenu.this,url, "职工养老保险个人台帐查询及套章打印");
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		default:
			break;
		}
	}

	public class ListAdapter extends DefaultListAdapter<ListData> {

		@Override
		public View getView(int position, View convertView, android.view.ViewGroup parent) {
			ListAdapterHolder holder = null;
			if (convertView == null) {
				// The inflater is fetched once from the activity and kept in inf for later rows.
				if (inf == null) {
					inf = EmploymentInjuryInsuranceMenu.this.getLayoutInflater();
				}
				// Passing parent with attachToRoot false applies the parent's layout params
				// without adding the view; the ListView adds it itself.
				convertView = inf.inflate(R.layout.medical_different_list_item, parent, false);
				holder = new ListAdapterHolder();
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.txtV_title = (TextView) convertView.findViewById(R.id.txtV_title);
				convertView.setTag(holder);

			} else {
				holder = (ListAdapterHolder) convertView.getTag();
			}
			try {
				// Reads the activity's list field, the same list handed to setList; any exception
				// here is swallowed, leaving the row with whatever text and image it already had.
				ListData ld = list.get(position);
				if (ld != null) {
					holder.txtV_title.setText(ld.str);
					holder.img.setImageResource(ld.imgSrc);
				}
			} catch (Exception e) {
			}
			return convertView;
		};

		private class ListAdapterHolder {
			ImageView img;
			TextView txtV_title;
		}
	}

	/**
	 * Pairs a menu title with the drawable resource id shown beside it.
	 */
	private class ListData {

		int imgSrc;
		String str;
	}
}
