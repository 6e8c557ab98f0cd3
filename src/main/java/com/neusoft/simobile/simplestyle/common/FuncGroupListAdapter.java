/*
 * Backs a list of function groups, turning each QuickFuncGroupData into a row that shows its group
 * name and marks the selected group with an arrow and a highlight background. Rows are recycled
 * through a ViewHolder kept in the view tag, and the list given to the constructor is the one
 * rendered.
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

import java.util.ArrayList;

import si.mobile.data.QuickFuncGroupData;

public class FuncGroupListAdapter extends BaseAdapter {

	private ArrayList<QuickFuncGroupData> groupSrcList;

	private Context ctx;

	public FuncGroupListAdapter(Context context, ArrayList<QuickFuncGroupData> list) {
		this.groupSrcList = list;
		this.ctx = context;
	}

	@Override
	public int getCount() {
		return groupSrcList.size();
	}

	@Override
	public Object getItem(int position) {
		return groupSrcList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		ViewHolder vh = new ViewHolder();
		if (null == convertView) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_func_group_simplestyle, null);
			vh.image_arrow = (ImageView) convertView.findViewById(R.id.row_icon_arrow);
			vh.title = (TextView) convertView.findViewById(R.id.row_title);
			vh.layout_func_group = (View) convertView.findViewById(R.id.layout_func_group);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.title.setText(groupSrcList.get(position).getGroup_name());
		// Reset to the unselected look on every bind because a recycled row may still show the
		// arrow and highlight from a previously selected group.
		vh.image_arrow.setVisibility(View.GONE);
		vh.layout_func_group.setBackgroundColor(ctx.getResources().getColor(R.color.item_line_gv_gray));

		// Only an exact "1" flag marks a row selected; any other string keeps the reset look.
		if (groupSrcList.get(position).getIsSelected().equals("1")) {
			vh.image_arrow.setVisibility(View.VISIBLE);
			vh.layout_func_group.setBackgroundColor(ctx.getResources().getColor(R.color.layout_quick_item_simple_sec));
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView title;
		private View layout_func_group;
		private ImageView image_arrow;
	}

	/**
	 * Returns the adapter's own list rather than a copy, so edits made through it appear after the
	 * next notifyDataSetChanged.
	 */
	public ArrayList<QuickFuncGroupData> getResourceList() {
		return this.groupSrcList;
	}
}
