/*
 * Fetches every page of offices of the type in TYPEID for the city in CITYCODE before showing
 * anything. Each reply tagged 103 is added to fetched, and the next page is requested until the
 * server reports the last page. The combined set is then copied into the adapter's list. It is
 * sorted once by distance from the newest last-known fix of any enabled provider; without a fix it
 * keeps server order.
 */
package com.neusoft.simobile.nm.lbs;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
import com.neusoft.simobile.nm.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 查看附近：取 CITYCODE 盟市内 TYPEID 类型的服务机构，按与手机当前位置（系统最近一次定位）
 * 的距离由近到远排列；取不到位置时按原顺序显示。点击进入机构详情。
 */
public class LocationSourceActivity extends CustomNetworkFrameActivity {

	/** 一次取回的机构数 */
	private static final int PAGE_SIZE = 50;

	/**
	 * Both values come from the starting Intent and are sent unchanged in every page request.
	 */
	private String typeId, cityCode;
	private TextView tv_location_tip;
	private MyListViewAdapter adapter;
	private List<LbsInfoEntity> list = new ArrayList<LbsInfoEntity>();
	/**
	 * Collects results across page replies; it reaches the adapter only after the last page
	 * arrives.
	 */
	private final List<LbsInfoEntity> fetched = new ArrayList<LbsInfoEntity>();
	/**
	 * Starts at 1 and is raised by one before each further request.
	 */
	private int pageNo = 1;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lbs_location_source);
		typeId = getIntent().getStringExtra("TYPEID");
		cityCode = getIntent().getStringExtra("CITYCODE");

		((TextView) findViewById(R.id.txtV_NM_FRAME_title)).setText("查看附近");
		findViewById(R.id.btn_NM_MAIN_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		tv_location_tip = (TextView) findViewById(R.id.tv_location_tip);
		ListView listView = (ListView) findViewById(R.id.listView);
		adapter = new MyListViewAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(LocationSourceActivity.this, InstitutionDetailActivity.class);
				// A plain ListView with no header row, so position is the list index directly.
				intent.putExtra("lbsInfoEntity", list.get(position));
				intent.putExtra("TYPEID", typeId);
				startActivity(intent);
			}
		});

		pd = new ProgressDialog(this);
		pd.setTitle("正在连接服务器");
		pd.setMessage("请耐心等待。。。");
		pd.setCanceledOnTouchOutside(false);

		// The first page is requested as soon as the screen is built.
		requestPage();
	}

	/** Asks for page pageNo of the offices of this type in the city */
	private void requestPage() {
		LbsInfoRequestEntity e = new LbsInfoRequestEntity();
		e.setCityId(cityCode);
		e.setOrgType(typeId);
		e.setPageNo(pageNo);
		e.setPageSize(PAGE_SIZE);
		// With 50 per page, 120 offices take three requests: pages 1, 2 and 3.
		post(R.string.url_lbs, e, LbsResponseEntity.class, null, 103);
	}

	@Override
	public void startProgress(int what) {
		pd.show();
	}

	@Override
	public void hideProgress(int what) {
		pd.dismiss();
	}

	@Override
	public void doResponse(Object result, int what) {
		super.doResponse(result, what);
		if (what != 103 || !(result instanceof LbsResponseEntity)) {
			return;
		}
		// A null list ends the paging loop, and whatever was fetched so far is shown.
		if (((LbsResponseEntity) result).getList() != null) {
			fetched.addAll(((LbsResponseEntity) result).getList());
			// If more pages remain, this returns without touching the UI, so the list is drawn
			// once after the final page.
			if (!((LbsResponseEntity) result).isLastPage()) {
				pageNo++;
				requestPage();
				return;
			}
		}
		// Clears and refills rather than appending, so the list holds exactly the fetched set.
		list.clear();
		list.addAll(fetched);
		// The location is read once, before sorting, so every comparison measures from the same
		// point.
		final Location here = lastLocation();
		if (here == null) {
			tv_location_tip.setText("无法获取您的当前位置，以下按默认顺序显示");
		} else {
			tv_location_tip.setText("以下按距您由近到远排列");
			Collections.sort(list, new Comparator<LbsInfoEntity>() {
				@Override
				public int compare(LbsInfoEntity a, LbsInfoEntity b) {
					return Float.compare(distance(here, a), distance(here, b));
				}
			});
		}
		// An empty result replaces either location message.
		if (list.isEmpty()) {
			tv_location_tip.setText("附近没有找到相关机构");
		}
		adapter.notifyDataSetChanged();
	}

	/** 与机构的距离（米）；机构没有坐标时排在最后 */
	private static float distance(Location here, LbsInfoEntity e) {
		// Double.parseDouble throws on null or non-numeric coordinates; the catch turns that into
		// Float.MAX_VALUE.
		try {
			float[] r = new float[1];
			Location.distanceBetween(here.getLatitude(), here.getLongitude(),
					Double.parseDouble(e.getLatitude()), Double.parseDouble(e.getLongitude()), r);
			// distanceBetween puts the distance in metres into r[0].
			return r[0];
		} catch (Exception ex) {
			return Float.MAX_VALUE;
		}
	}

	/** 系统最近一次定位（GPS 或网络），没有定位权限或没有定位时为 null */
	private Location lastLocation() {
		// From API 23 on, permissions are checked at run time; without fine or coarse location
		// granted, null is returned.
		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return null;
		}
		Location best = null;
		try {
			// getProviders(true) lists only enabled providers; each one's cached fix is read, and
			// no new fix is requested.
			for (String provider : lm.getProviders(true)) {
				Location l = lm.getLastKnownLocation(provider);
				// Keeps the fix with the latest timestamp, so a newer network fix beats an older
				// GPS fix.
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
		} catch (SecurityException e) {
			return null;
		}
		return best;
	}
}
