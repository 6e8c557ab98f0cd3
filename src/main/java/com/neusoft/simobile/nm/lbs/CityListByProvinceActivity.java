/*
 * Shows the cities of one province and returns the one the user taps. onCreate finds the views
 * first, then loads data, then attaches the click handler, because initData writes into
 * txtProvince and listview and the handler casts the list's adapter. Rows come from
 * MyDatabase.getCities for the provinceID extra, two fixed entries are appended, and the tapped
 * Regioncode goes back under the "Regioncode" extra with RESULT_OK.
 */
package com.neusoft.simobile.nm.lbs;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.adapter.BaseListAdapter;
import com.neusoft.simobile.nm.common.db.MyDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityListByProvinceActivity extends CustomNetworkFrameActivity {
	private TextView txtProvince;
	private ListView listview;
	private MyDatabase myDB;
	private MyAdapter myAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_list_by_province);
		initView();
		initData();
		initEvent();
	}

	public void initView() {
		txtProvince = (TextView) findViewById(R.id.txtProvince);
		listview = (ListView) findViewById(R.id.listview);
	}

	public void initData() {
		myDB = new MyDatabase(this);
		List<Regioncode> list = new ArrayList<Regioncode>();
		String provinceID, provinceName;
		// A missing provinceName leaves the header empty; a missing provinceID reaches getCities
		// as null.
		provinceID = getIntent().getStringExtra("provinceID");
		provinceName = getIntent().getStringExtra("provinceName");
		txtProvince.setText(provinceName);
		Cursor cCity = myDB.getCities(provinceID);
		int cityCount = cCity.getCount();
		// Each pass reads code from column 0 and name from column 1 of the current row, then
		// advances, so the cursor must already be on its first row when getCities returns; an
		// empty cursor adds nothing.
		for (int i = 0; i < cityCount; i++) {
			Regioncode rc = new Regioncode();
			rc.setCode(cCity.getString(0));
			rc.setName(cCity.getString(1));
			list.add(rc);
			cCity.moveToNext();
		}

		// Appended after the database rows for every province, and these two are the only entries
		// that get latitude and longitude set.
		Regioncode rc = new Regioncode();
		rc.setCode("150781");
		rc.setName("满洲里市");
		rc.setLatitude("49.5876654");
		rc.setLongitude("117.4803364");
		Regioncode rc1 = new Regioncode();
		rc1.setLatitude("43.6531709");
		rc1.setLongitude("111.9779456");
		rc1.setCode("152501");
		rc1.setName("二连浩特市");
		list.add(rc);
		list.add(rc1);
		cCity.close();
		myAdapter = new MyAdapter(this, list);
		listview.setAdapter(myAdapter);
	}

	public void initEvent() {
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				MyAdapter adapter = (MyAdapter) arg0.getAdapter();
				Intent data = new Intent();
				// arg2 is the tapped position, an index into the same list given to the adapter,
				// so the returned object is the row shown there; the cast selects the Serializable
				// overload of putExtra.
				data.putExtra("Regioncode",
						(Serializable) adapter.getList().get(arg2));
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	private class MyAdapter extends BaseListAdapter<Regioncode> {
		public MyAdapter(Context context, List<Regioncode> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder tag;
			// Inflates and builds a holder only for a new row view; recycled views reuse the
			// holder stored in their tag.
			if (convertView == null) {
				convertView = getmInflater().inflate(
						R.layout.view_select_city_list_item, null);
				tag = new ViewHolder();
				tag.txtView = (TextView) convertView.findViewById(R.id.txtview);
				convertView.setTag(tag);
			} else {
				tag = (ViewHolder) convertView.getTag();
			}

			Regioncode rc = getList().get(position);
			tag.txtView.setText(rc.getName());
			return convertView;
		}
		private class ViewHolder{
			private TextView txtView;
		}
	}

}
