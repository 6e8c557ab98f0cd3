/*
 * Fills a grid of dialog shortcut cells, each showing an image resource and a title from
 * QuickDialogListItemData. Cells are recycled through a ViewHolder kept in the view tag.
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

import si.mobile.data.QuickDialogListItemData;

public class GridViewQuickAdapter extends BaseAdapter {

	private Context ctx;
	private List<QuickDialogListItemData> srcList;

	public GridViewQuickAdapter(Context ctx, List<QuickDialogListItemData> list) {
		this.ctx = ctx;
		this.srcList = list;
	}

	@Override
	public int getCount() {
		return srcList.size();
	}

	/**
	 * Swaps the list that getCount and getView read; the grid redraws only after
	 * notifyDataSetChanged.
	 */
	public void setSrcList(List<QuickDialogListItemData> list) {
		this.srcList = list;
	}

	@Override
	public Object getItem(int position) {
		// Always null, so click handlers must look items up in their own list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = new ViewHolder();
		if (null == convertView) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.gv_item_dialog_simplestyle, null);
			vh.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			vh.image_title = (TextView) convertView.findViewById(R.id.image_title);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// getImageUri is passed as a drawable resource id.
		vh.imageView1.setImageResource(srcList.get(position).getImageUri());
		vh.image_title.setText(srcList.get(position).getTitle());
		return convertView;
	}

	private class ViewHolder {
		public ImageView imageView1;
		public TextView image_title;
	}
}
