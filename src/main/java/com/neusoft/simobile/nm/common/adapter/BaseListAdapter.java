/*
 * Generic adapter base that keeps the row list and a LayoutInflater built from the given context;
 * subclasses inflate rows through getmInflater in getView. setList swaps the backing list without
 * calling notifyDataSetChanged, so the caller must do that.
 */
package com.neusoft.simobile.nm.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表和 LayoutInflater，子类只需实现 getView。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<T> list;

	public BaseListAdapter(Context context) {
		this(context, new ArrayList<T>());
	}

	public BaseListAdapter(Context context, List<T> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the view shows nothing instead of failing on size().
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when rows are inserted or removed.
		return position;
	}
}
