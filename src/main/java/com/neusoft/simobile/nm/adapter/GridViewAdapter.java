/*
 * Grid adapter that shows one page of at most PAGE_SIZE app icons out of a full list. The
 * constructor copies that page's slice into mList, and every count, item and view lookup uses only
 * mList.
 */
package com.neusoft.simobile.nm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.neusoft.simobile.nm.R;

import java.util.ArrayList;
import java.util.List;

import si.mobile.adapter.DefaultListAdapter;
import si.mobile.data.AppInfo;

public class GridViewAdapter extends DefaultListAdapter<AppInfo> {

	private ArrayList<AppInfo> mList;

	public static final int PAGE_SIZE = 9;

	public GridViewAdapter(Context context, List<AppInfo> list,int page) {
		super(list);
		this.inf = LayoutInflater.from(context);
		this.viewContext = context;
		
		mList = new ArrayList<AppInfo>();
		// The slice is [page*9, page*9+9), cut at the list's end. For example, page 2 of a 20-item
		// list copies indexes 18 and 19, and a page past the end is empty.
		int i = page * PAGE_SIZE;
		int iEnd = i + PAGE_SIZE;
		for (; i < list.size()&& i< iEnd; i++) {
			mList.add(list.get(i));
		}
	}

	@Override
	public List<AppInfo> getList() {
		return mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions within this page, not indexes in the full list.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Recycled views are reused and only the icon is reset below.
			view = inf.inflate(R.layout.nm_home_page_gv_item, parent, false);
		}

		ImageView iv = (ImageView) view.findViewById(R.id.imageView1);
		
	    AppInfo ai = (AppInfo) mList.get(position);
	    
	    iv.setImageResource(ai.getImageuri());

		return view;
	}
}
