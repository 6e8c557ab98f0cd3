/*
 * Binds office entries to the view_lbs_list_item row layout for the search and nearby screens.
 * Each row shows the name, address, latitude and longitude strings as they arrive, with no
 * parsing.
 */
package com.neusoft.simobile.nm.lbs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.adapter.BaseListAdapter;

import java.util.List;

/**
 * 服务机构列表：每行显示机构名称和地址，经纬度放在隐藏的文本中供点击时读取。
 */
public class MyListViewAdapter extends BaseListAdapter<LbsInfoEntity> {

	public MyListViewAdapter(Context context, List<LbsInfoEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when none is recycled; its four TextViews are looked up once
		// and kept in the tag.
		if (convertView == null) {
			convertView = getmInflater().inflate(R.layout.view_lbs_list_item, null);
			holder = new ViewHolder();
			holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			holder.txt_address = (TextView) convertView.findViewById(R.id.txt_address);
			holder.txt_latitude = (TextView) convertView.findViewById(R.id.txt_latitude);
			holder.txt_longitude = (TextView) convertView.findViewById(R.id.txt_longitude);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads from the list passed in by the activity, so the activity's edits appear after
		// notifyDataSetChanged.
		LbsInfoEntity item = getList().get(position);
		holder.txt_name.setText(item.getOrgName());
		holder.txt_address.setText(item.getAddress());
		holder.txt_latitude.setText(item.getLatitude());
		holder.txt_longitude.setText(item.getLongitude());
		return convertView;
	}

	/**
	 * Holds the looked-up row views so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		TextView txt_name;
		TextView txt_address;
		TextView txt_latitude;
		TextView txt_longitude;
	}
}
