/*
 * Shows a fixed list of benefit query rows and opens the chosen one as a web page inside the app's
 * web-view activity. onCreate inflates the layout, then initView finds the list. initData then
 * reads the base URL and logged-in user, pairs each title from the endowment_insurance string
 * array with an icon by index, binds them through ListAdapter, and takes the session id from the
 * first stored cookie. On a click, the listener builds a page path carrying the user's id number,
 * name and city code, URL-encodes it, and appends it with the session id to the redirect action on
 * the base URL.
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

public class EndowmentInsuranceMenu extends NmFragmentActivity implements
		View.OnClickListener {
	private String headText = "保险待遇查询";
	private ListView listv;
	private String[] TITLE_TYPES;
	/**
	 * Icons are matched to titles by index, so this must hold at least as many entries as the
	 * endowment_insurance array; several rows share the same drawable.
	 */
	private static final int[] itemImgs = { R.drawable.ico_ysdyxxcx,
			R.drawable.ico_ycxdyzf, R.drawable.ico_gyysdyzf,
			R.drawable.ico_ltxbtcx, R.drawable.ico_ltxbtcx,
			R.drawable.ico_ltxzfxxcx, R.drawable.ico_ltxbtcx };

	private List<ListData> list;
	private ListAdapter adapter;
	
	/**
	 * Session id sent to the redirect action; it stays empty when no cookie is stored, giving
	 * jsessionid= with no value.
	 */
	String jsessionid = "";
	String h5Domain = "";
	
	/**
	 * The user fields default to empty so the query strings still build when no user is logged in,
	 * e.g. idno=&name=&cityCode=.
	 */
	String auIdno = "";
	String auName = "";
	String cityCode = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.medical_different_place);

		// initView must run before initData, because initData binds the adapter to listv.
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
		NMSessionUser au = ContextHelper.fetchUser(this, NMSessionUser.class);
		if(au != null) {
			auName = au.getName();
			auIdno = au.getIdno();
			cityCode = au.getCityCode();
		}
		
		TITLE_TYPES = this.getResources().getStringArray(
				R.array.endowment_insurance);
		list = new ArrayList<ListData>();
		for (int i = 0; i < TITLE_TYPES.length; i++) {
			ListData data = new ListData();
			data.str = TITLE_TYPES[i];
			data.imgSrc = itemImgs[i];
			list.add(data);
		}
		adapter = new ListAdapter();
		adapter.setViewContext(this);
		adapter.setList(list);
		listv.setAdapter(adapter);
		listv.setOnItemClickListener(listOnItemClickListener);
		
		try {
			List<String> cookies = HttpUtil.fetchCookieFromContext(this);
			// The split limit of 2 keeps any further '=' in the value, so a cookie JSESSIONID=ab=1
			// gives ab=1.
			if (cookies.size() > 0) {
				// 取第一个cookie的值作为会话id
				String[] theCookies = cookies.get(0).split("=", 2);
				jsessionid = theCookies[1];
			}
		} catch (ViException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * listview Item点击打开对应的查询页面
	 */
	AdapterView.OnItemClickListener listOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Each row maps to a page path and a web-view title; the whole path is encoded so its
			// ?, & and = become %3F, %26 and %3D, and it travels as the single html parameter of
			// the redirect URL rather than splitting into redirect parameters.
			if (position == 0) {
				
				String html = "";
				try {
					// If encoding throws, html stays empty and the redirect still opens with html=
					// and no value.
					html = URLEncoder.encode("MB1021view/MB1021.html?idno="+auIdno+"&name="+auName+"&cityCode="+cityCode+"&insu=1&querytype=1", "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				AppSiWebViewActivity.startJ2CActivity(EndowmentInsuranceMenu.this, h5Domain +
						  "/insu/redirect/redirect.action?jsessionid="+jsessionid+"&html="+html, "遗属待遇信息查询");
			} else if (position == 1) {
				String html = "";
				try {
					html = URLEncoder.encode("MB1021view/MB1021.html?idno="+auIdno+"&name="+auName+"&cityCode="+cityCode+"&insu=1&querytype=2", "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				AppSiWebViewActivity.startJ2CActivity(EndowmentInsuranceMenu.this, h5Domain +
						  "/insu/redirect/redirect.action?jsessionid="+jsessionid+"&html="+html, "一次性待遇审核支付");
			} else if (position == 2) {
				
				String html = "";
				try {
					// Sends the same page query as position 1 (insu=1, querytype=2); only the
					// title differs.
					html = URLEncoder.encode("MB1021view/MB1021.html?idno="+auIdno+"&name="+auName+"&cityCode="+cityCode+"&insu=1&querytype=2", "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				AppSiWebViewActivity.startJ2CActivity(EndowmentInsuranceMenu.this, h5Domain +
						  "/insu/redirect/redirect.action?jsessionid="+jsessionid+"&html="+html, "供养遗属待遇审核支付");
			}else if (position == 3) {
				
				String html = "";
				try {
					html = URLEncoder.encode("MB1021view/MB1021.html?idno="+auIdno+"&name="+auName+"&cityCode="+cityCode+"&insu=5&querytype=2", "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				AppSiWebViewActivity.startJ2CActivity(EndowmentInsuranceMenu.this, h5Domain +
						  "/insu/redirect/redirect.action?jsessionid="+jsessionid+"&html="+html, "生育保险待遇查询");
			} else if (position == 4) {
				
				String html = "";
				try {
					html = URLEncoder.encode("MB1021view/MB1021.html?idno="+auIdno+"&name="+auName+"&cityCode="+cityCode+"&insu=4&querytype=1", "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				AppSiWebViewActivity.startJ2CActivity(EndowmentInsuranceMenu.this, h5Domain +
						  "/insu/redirect/redirect.action?jsessionid="+jsessionid+"&html="+html, "工伤待遇信息查询及套章打印");
			}else if (position == 5) {
				String html = "";
				try {
					// Rows 5 and 6 open MB1008 with only the identity fields and no insu or
					// querytype.
					html = URLEncoder.encode("MB1008view/MB1008.html?idno="+auIdno+"&name="+auName+"&cityCode="+cityCode, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				AppSiWebViewActivity.startJ2CActivity(EndowmentInsuranceMenu.this, h5Domain +
						  "/insu/redirect/redirect.action?jsessionid="+jsessionid+"&html="+html, "离退休、遗属支付信息查询");
			} else if (position == 6) {
				String html = "";
				try {
					html = URLEncoder.encode("MB1008view/MB1008.html?idno="+auIdno+"&name="+auName+"&cityCode="+cityCode, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				AppSiWebViewActivity.startJ2CActivity(EndowmentInsuranceMenu.this, h5Domain +
						  "/insu/redirect/redirect.action?jsessionid="+jsessionid+"&html="+html, "离退休、遗属补退信息查询");
			}

		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
	}

	/**
	 * Binds each ListData to a recycled row holding an icon and a title, reading from the
	 * activity's list by position.
	 */
	public class ListAdapter extends DefaultListAdapter<ListData> {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListAdapterHolder listAdapterHolder;
			// A new row is inflated only when none is recycled; the holder stored as its tag
			// spares later findViewById calls when the row is reused.
			if (convertView == null) {
				// The inherited inflater is created lazily from the activity on first use.
				if (inf == null) {
					inf = getLayoutInflater();
				}
				convertView = inf.inflate(R.layout.medical_different_list_item,
						parent, false);
				listAdapterHolder = new ListAdapterHolder();

				listAdapterHolder.img = (ImageView) convertView
						.findViewById(R.id.img);
				listAdapterHolder.txtV_title = (TextView) convertView
						.findViewById(R.id.txtV_title);

				convertView.setTag(listAdapterHolder);
			} else {
				listAdapterHolder = (ListAdapterHolder) convertView.getTag();
			}
			/** 注意try/catch */
			try {

				// Any exception while binding is swallowed, leaving the row with whatever content
				// it last showed.
				ListData po = list.get(position);
				if (po != null) {
					listAdapterHolder.txtV_title.setText(po.str);
					listAdapterHolder.img.setImageResource(po.imgSrc);
				}

			} catch (Exception e) {
			}
			return convertView;
		}

		private class ListAdapterHolder {
			ImageView img;
			TextView txtV_title;
		}
	}

	/**
	 * One row: a drawable resource id and its title text.
	 */
	private class ListData {
		int imgSrc;
		String str;
	}

}
