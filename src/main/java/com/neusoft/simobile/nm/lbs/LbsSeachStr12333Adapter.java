/*
 * Adapter that shows a list of strings, one per row, with even positions on grey and odd positions
 * on white. setList stores the data and also creates the inflater, so it has to be called before
 * any row is drawn. A null list counts as zero rows. Row views are reused through a holder kept in
 * each view's tag. Every row reports an id of 0.
 */
package com.neusoft.simobile.nm.lbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.simobile.nm.R;

import java.util.List;

public class LbsSeachStr12333Adapter extends BaseAdapter {

	private Context context;
	private List<String> list;
	private LayoutInflater mInflater;

	public LbsSeachStr12333Adapter(Context context) {
		this.context = context;
	}

	/**
	 * Creating the inflater here makes this a precondition for getView.
	 */
	public void setList(List<String> list) {
		this.list = list;
		// 初始化布局
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndividualDetailsHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_query_policysearchstr_list_item_12333, null);
			holder = new IndividualDetailsHolder();
			holder.txt_str = (TextView) convertView.findViewById(R.id.txt_str);
			convertView.setTag(holder);
		} else {
			holder = (IndividualDetailsHolder) convertView.getTag();
		}
		String data = list.get(position);

		// Positions 0, 2, 4 are grey and 1, 3, 5 are white; the colour is set on every call
		// because a recycled row may carry the other one.
		if(position%2==0){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.list_grey));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		if (data != null) {
			if (data == null) {
				holder.txt_str.setText("");
			} else {
				holder.txt_str.setText(data);
			}
		}

		return convertView;
	}

	private class IndividualDetailsHolder {
		TextView txt_str;
	}
}
