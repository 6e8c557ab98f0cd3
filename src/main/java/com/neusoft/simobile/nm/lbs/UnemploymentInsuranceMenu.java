/*
 * Shows a one-item unemployment insurance menu and opens the chosen query as an in-app web page.
 * initData stores the base URL, the session user's ID number, name and city code, and a session id
 * taken from cookies. It also fills the list from a string resource paired with icons. When
 * position 0 is tapped, the listener joins those fields into a page path, URL-encodes it and
 * passes the redirect URL to the web view activity.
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

public class UnemploymentInsuranceMenu extends NmFragmentActivity implements View.OnClickListener{
	private String headText = "失业保险";
	private static final int[] itemImgs = { 
		R.drawable.ico_ltxbtcx//失业保险待遇及变更情况查询 
	};
	private String[] TITLE_TYPES;
	private ListView listv;
	private List<ListData> list;
	/**
	 * 适配器对象
	 */
	private ListAdapter adapter;
	
	/** jsessionid */
	String jsessionid="";
	/** 应用服务器域名 */
	String h5Domain="";
	/**身份证*/
	String auIdno="";
	/**姓名*/
	String auName="";
	/**cityCode 行政区域代码 */
	String cityCode="" ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.medical_different_place);
		// The layout must be built before initView looks up the list. initView must run before
		// initData, which sets the adapter and click listener on that list.
		initView();
		initData();
		initEvent();
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			default:break;
		}
	}
	
	/**
	* 1 失业保险待遇查询
	*/
	AdapterView.OnItemClickListener listOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (position) {
			case 0://失业保险待遇查询
				String html="";
				try {
					// The whole inner path is encoded as one value, so its '/', '?', '&' and '='
					// become %2F, %3F, %26 and %3D and stay inside the html parameter; characters
					// of the name become UTF-8 percent escapes.
					html=URLEncoder.encode("MB1021view/MB1021.html?"
							+ "idno=" + auIdno
							+ "&name=" + auName
							+ "&cityCode=" + cityCode
							+ "&insu=2&querytype=1", "UTF-8");//参数以URLencode编码
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// jsessionid, h5Domain and the user fields are read at tap time, so they hold what
				// initData stored; with no user or no cookie they keep their empty-string
				// defaults.
				AppSiWebViewActivity.startJ2CActivity(UnemploymentInsuranceMenu.this, h5Domain
						+ "/insu/redirect/redirect.action?jsessionid=" + jsessionid+"&html="+html,
						"失业保险待遇及变更情况查询");
				break;
	
			default:
				break;
			}
		}
	};
	
	
	public class ListAdapter extends DefaultListAdapter<ListData> {
 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListAdapterHolder holder;
			// A recycled row already carries its holder in the tag, so the view lookups run only
			// when a row is first inflated.
			if (convertView == null) {
				if (inf == null)
					inf = UnemploymentInsuranceMenu.this.getLayoutInflater();
				convertView = inf.inflate(R.layout.medical_different_list_item,
						parent, false);
				holder = new ListAdapterHolder();
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.txtV_title = (TextView) convertView.findViewById(R.id.txtV_title);
				convertView.setTag(holder);
			} else {
				holder = (ListAdapterHolder) convertView.getTag();
			}
			try {
				// Rows are read by position from the outer list, the same list passed to setList
				// in initData; any exception while binding is ignored and the view is returned as
				// is.
				ListData e=list.get(position);
				if (e != null) {
					holder.txtV_title.setText(e.str);
					holder.img.setImageResource(e.imgSrc);
				}
			} catch (Exception e) {}
			return convertView;
		}
 
		private class ListAdapterHolder {
			ImageView img;
			TextView txtV_title;//标题
		}
	}
	
	private class ListData {
		// 字符串
		String str;
		// 列表项图标资源
		int imgSrc;
	}
	private void initEvent() {
		
	}

	private void initView() {
		listv = (ListView) findViewById(R.id.listView);
		setHeadText(headText);
	}
	
	/**
	 * 处理初始化数据
	 * 
	 */
	private void initData() {
		h5Domain=UserHelper.getBaseURL(this);
		NMSessionUser au =ContextHelper.fetchUser(this, NMSessionUser.class);
		if (au!=null) {
			auName=au.getName();
			auIdno=au.getIdno();
			cityCode =au.getCityCode();
		}
		TITLE_TYPES = getResources().getStringArray(R.array.unemployment_insurance);
		list = new ArrayList<ListData>();
		// Titles and icons are paired by index, so each title needs an entry at the same position
		// in itemImgs.
		for (int i = 0; i < TITLE_TYPES.length; i++) {
			ListData e = new ListData();
			e.str=TITLE_TYPES[i];
			e.imgSrc = itemImgs[i];
			list.add(e);
		}

		// 创建适配器
		adapter = new ListAdapter();
		// 为Adapter设置上下文
		adapter.setViewContext(this);
		// 为Adapter设置List<?>
		adapter.setList(list);
		listv.setAdapter(adapter);
		// 为列表项设置点击监听器
		listv.setOnItemClickListener(listOnItemClickListener);
		try {
			List<String> cookies = HttpUtil.fetchCookieFromContext(this);
			// With a limit of 2 only the first '=' splits, so a cookie "JSESSIONID=a=b" gives
			// "a=b"; with no cookies or on ViException, jsessionid keeps its empty default.
			if(cookies.size()>0){
				// 取第一个cookie中"="之后的部分作为jsessionid
				jsessionid =cookies.get(0).split("=", 2)[1];
			}
		} catch (ViException e) {
			e.printStackTrace();
		}
	}
	
}
