/*
 * Shows a three-row menu and starts a different screen for each row through an Intent. The titles
 * come from the medical_different_place string array and the icons from itemImgs. onCreate sets
 * the layout, then initView finds the list and initData fills the adapter and sets the click
 * listener. No session user or cookie is read here. ListAdapter draws each row through a view
 * holder.
 */
package com.neusoft.simobile.nm.lbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;

import java.util.ArrayList;
import java.util.List;

import si.mobile.adapter.DefaultListAdapter;

public class MedicalOfDifferentPlaces extends NmFragmentActivity implements
		android.view.View.OnClickListener {
	private String headText = "异地就医";
	// 标题，对应的图标
	private static final int itemImgs[] = { R.drawable.policy_item_faguiku_fill,
			R.drawable.policy_item_wenti_fill,
			R.drawable.policy_item_biaodanzhengshu_fill };

	/**
	 * Loaded in initData. Title i is paired with itemImgs[i].
	 */
	private String TITLE_TYPES[];
	private ListView listv;
	private ListAdapter adapter;
	private List<ListData> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initView must follow buildChildView, since listView is found in that layout, and
		// initData must follow initView, since it calls listv.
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
		TITLE_TYPES = getResources().getStringArray(R.array.medical_different_place);
		list = new ArrayList<MedicalOfDifferentPlaces.ListData>();
		// itemImgs holds three icons and is indexed by the title index, so the string array can
		// have at most three entries before ArrayIndexOutOfBoundsException.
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
	}

	/**
	 * Rows 0 and 1 both open MedicalOfDifferentPlacesApplyBaseInfo and differ in the "flag" extra
	 * ("startapply" or "endapply") and in the extra's key. Row 2 opens
	 * MedicalOfDifferentPlacesResultList without a flag. Any other position does nothing.
	 */
	AdapterView.OnItemClickListener listOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (position == 0) {
				Intent intent = new Intent();
				intent.setClass(MedicalOfDifferentPlaces.this,
						MedicalOfDifferentPlacesApplyBaseInfo.class);
				// The extra's key is the text of a string resource and its value is the tapped
				// position, so a tap on row 0 puts 0 under the text of medical_different_place.
				intent.putExtra(
						MedicalOfDifferentPlaces.this
								.getString(R.string.medical_different_place),
						position);
				intent.putExtra("flag", "startapply");
				MedicalOfDifferentPlaces.this.startActivity(intent);
				
			} else if (position == 1) {
				Intent intent = new Intent();
				intent.setClass(MedicalOfDifferentPlaces.this,
						MedicalOfDifferentPlacesApplyBaseInfo.class);
				intent.putExtra(
						MedicalOfDifferentPlaces.this
								.getString(R.string.medical_different_place2),
						position);
				intent.putExtra("flag", "endapply");
				MedicalOfDifferentPlaces.this.startActivity(intent);
			}else if (position == 2) {
				Intent intent = new Intent();
				intent.setClass(MedicalOfDifferentPlaces.this,
						MedicalOfDifferentPlacesResultList.class);
				intent.putExtra(
						MedicalOfDifferentPlaces.this
								.getString(R.string.medical_different_place3),
						position);			
				MedicalOfDifferentPlaces.this.startActivity(intent);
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
				// Passing parent with attachToRoot false keeps the item layout's size parameters,
				// and the ListView adds the row itself.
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
