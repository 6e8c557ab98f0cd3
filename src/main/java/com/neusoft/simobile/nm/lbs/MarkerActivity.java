/*
 * Reads the name and coordinate strings from the Intent and shows them when both parse as numbers.
 * The button then sends a geo: view Intent to any installed map app. When the coordinates are
 * missing or bad, or no app can handle the Intent, a toast is shown instead.
 */
package com.neusoft.simobile.nm.lbs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.util.ToastUtil;

/**
 * 机构位置：显示机构名称和经纬度（附加数据 NAME、LATITUDE、LONGITUDE），
 * 可交给手机上的地图应用在地图上标出。
 */
public class MarkerActivity extends NmFragmentActivity {

	private String name, latitude, longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.activity_lbs_marker);
		setHeadText("机构位置");
		setBtnHomeVisible(View.GONE);
		Intent intent = getIntent();
		name = intent.getStringExtra("NAME");
		latitude = intent.getStringExtra("LATITUDE");
		longitude = intent.getStringExtra("LONGITUDE");

		((TextView) findViewById(R.id.tv_marker_name)).setText(name);
		TextView position = (TextView) findViewById(R.id.tv_marker_position);
		// Worked out once and captured by the button listener, so the text and the button always
		// agree.
		final boolean located = isCoordinate(latitude) && isCoordinate(longitude);
		position.setText(located ? "纬度 " + latitude + "，经度 " + longitude : "暂无该机构的位置信息");
		findViewById(R.id.btn_open_map).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!located) {
					ToastUtil.show(MarkerActivity.this, "暂无该机构的位置信息");
					return;
				}
				String pos = latitude + "," + longitude;
				// With latitude 40.8, longitude 111.7 and a name, the URI is
				// geo:40.8,111.7?q=40.8,111.7(name), with the name URI-encoded; a null name gives
				// empty brackets.
				Intent map = new Intent(Intent.ACTION_VIEW,
						Uri.parse("geo:" + pos + "?q=" + pos + "(" + Uri.encode(name == null ? "" : name) + ")"));
				// resolveActivity returns null when no installed app can handle the Intent; this
				// check comes before startActivity.
				if (map.resolveActivity(getPackageManager()) == null) {
					ToastUtil.show(MarkerActivity.this, "没有可用的地图应用");
					return;
				}
				startActivity(map);
			}
		});
	}

	private static boolean isCoordinate(String s) {
		try {
			// Surrounding spaces are ignored. Null, unparsable text and the string NaN all count
			// as no coordinate.
			return s != null && !Double.isNaN(Double.parseDouble(s.trim()));
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
