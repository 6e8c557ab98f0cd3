/*
 * Binds function entries from QuickFuncGroupData into rows showing a name, an icon from the item's
 * resource id, and an add-or-added badge driven by the item's selection flag. Views are recycled
 * through a ViewHolder kept in the tag, and setResourceList swaps the list that getCount and
 * getView read.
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

public class FuncListAdapter extends BaseAdapter {

	/**
	 * Public string keys defined beside the adapter; setType accepts any string, so these values
	 * are not enforced.
	 */
	public static final String FLAG_SI = "flag_si";

	public static final String FLAG_CARD = "flag_card";

	public static final String FLAG_CARE = "flag_care";

	public static final String FLAG_LABOR = "flag_labor";

	private String type = "";

	private Context ctx;
	private ArrayList<QuickFuncGroupData> srcList;

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public FuncListAdapter(Context context, ArrayList<QuickFuncGroupData> list) {
		this.srcList = list;
		this.ctx = context;
	}

	@Override
	public int getCount() {
		return srcList.size();
	}

	@Override
	public Object getItem(int position) {
		return srcList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		ViewHolder vh = new ViewHolder();
		if (null == convertView) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_func_simplestyle, null);
			vh.image_add = (ImageView) convertView.findViewById(R.id.row_icon_arrow);
			vh.row_title = (TextView) convertView.findViewById(R.id.row_title);
			vh.image_icon = (ImageView) convertView.findViewById(R.id.image_icon);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.row_title.setText(srcList.get(position).getGroup_name());

		// getImageSourceUri is used as a drawable resource id, so it must name a resource in this
		// app.
		vh.image_icon.setImageResource(srcList.get(position).getImageSourceUri());

		// Set the add icon on every bind so a recycled row does not keep the selected icon from an
		// earlier item; the branch below overrides it only when the flag is exactly "1".
		vh.image_add.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ico_add_s));

		if (srcList.get(position).getIsSelected().equals("1")) {
			vh.image_add.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ico_s));
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView row_title;
		private ImageView image_add;
		private ImageView image_icon;
	}

	public ArrayList<QuickFuncGroupData> getResourceList() {
		return this.srcList;
	}

	/**
	 * Only replaces the reference; rows change after the caller invokes notifyDataSetChanged.
	 */
	public void setResourceList(ArrayList<QuickFuncGroupData> list) {
		srcList = list;
	}
}
