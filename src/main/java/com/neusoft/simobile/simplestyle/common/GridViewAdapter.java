/*
 * BaseAdapter for one page of an icon grid: the constructor cuts a fixed-size slice out of the
 * full AppInfo list and works out where that page's titles start, and getView pairs each icon in
 * the slice with the title at that offset plus its position, recycling cells through a ViewHolder
 * kept as the view tag.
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

import java.util.List;

import si.mobile.data.AppInfo;

/**
 * 功能图标网格的一屏：从全部图标中取第 page 屏的 20 个，显示图标和标题；getItem 返回 AppInfo。
 * 标题数组可以是全部标题，也可以是从本屏起截取的标题。
 */
public class GridViewAdapter extends BaseAdapter {

	/** 每屏图标数 */
	public static final int PAGE_SIZE = 20;

	private Context ctx;
	private List<AppInfo> pageList;
	private String[] titles;
	private int titleOffset;

	public GridViewAdapter(Context context, List<AppInfo> list, String[] titles, int page) {
		this.ctx = context;
		// Both bounds are clamped to the list size, so a page past the end gives an empty slice
		// instead of an exception: with 45 items, page 2 yields 40 to 45 (five icons) and page 3
		// yields 45 to 45.
		int start = Math.min(page * PAGE_SIZE, list.size());
		int end = Math.min(start + PAGE_SIZE, list.size());
		// subList is a view backed by list, so the source list must not be structurally changed
		// while this adapter is in use.
		this.pageList = list.subList(start, end);
		this.titles = titles;
		// 标题数组比图标少时，说明已从本屏起截取
		this.titleOffset = titles.length < list.size() ? 0 : start;
	}

	@Override
	public int getCount() {
		return pageList.size();
	}

	@Override
	public Object getItem(int position) {
		return pageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (null == convertView) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.gv_item_simplestyle, null);
			vh = new ViewHolder();
			vh.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			vh.image_title = (TextView) convertView.findViewById(R.id.image_title);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.imageView1.setImageResource(pageList.get(position).getImageuri());
		// With 45 full titles on page 2 the offset is 40, so position 3 reads titles[43]; with a
		// sliced array the offset is 0 and it reads titles[3]; an index past the array shows an
		// empty title.
		int t = titleOffset + position;
		vh.image_title.setText(t < titles.length ? titles[t] : "");
		return convertView;
	}

	private class ViewHolder {
		public ImageView imageView1;
		public TextView image_title;
	}
}
