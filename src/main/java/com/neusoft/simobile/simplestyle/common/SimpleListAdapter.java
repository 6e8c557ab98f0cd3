/*
 * BaseAdapter over a list of ItemData: each row is inflated once, its icon and title views are
 * cached in a ViewHolder kept as the view's tag, and every bind copies the item's resource id and
 * title into them.
 */
package com.neusoft.simobile.simplestyle.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.simplestyle.resource.ItemData;

import java.util.List;

/**
 * 侧滑菜单列表：每行一个图标和标题。
 */
public class SimpleListAdapter extends BaseAdapter {

	private Context ctx;
	private List<ItemData> srcList;

	public SimpleListAdapter(Context context, List<ItemData> list) {
		this.ctx = context;
		this.srcList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view never asks getItem or getView for a
		// position.
		return srcList == null ? 0 : srcList.size();
	}

	@Override
	public Object getItem(int position) {
		return srcList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Only a fresh row is inflated; a recycled convertView already carries its ViewHolder,
		// which skips the findViewById lookups.
		if (null == convertView) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_simple_list_simplestyle, null);
			vh = new ViewHolder();
			vh.image_icon = (ImageView) convertView.findViewById(R.id.image_icon);
			vh.row_title = (TextView) convertView.findViewById(R.id.row_title);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		ItemData data = srcList.get(position);
		vh.image_icon.setImageResource(data.getResId());
		vh.row_title.setText(data.getTitle());
		return convertView;
	}

	private class ViewHolder {
		public ImageView image_icon;
		public TextView row_title;
	}
}
