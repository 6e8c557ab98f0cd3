/*
 * Keeps the rows behind a BaseAdapter; subclasses draw them, and setList swaps the data and tells
 * the list to redraw.
 */
package si.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类：持有数据列表，子类写 getView（inf 为空时自己取 LayoutInflater）。
 */
public abstract class DefaultListAdapter<T> extends BaseAdapter {

	protected List<T> list;
	/**
	 * Null until setViewContext is called.
	 */
	protected LayoutInflater inf;
	protected Context viewContext;

	public DefaultListAdapter() {
		this(new ArrayList<T>());
	}

	public DefaultListAdapter(List<T> list) {
		this.list = list;
	}

	public void setViewContext(Context viewContext) {
		this.viewContext = viewContext;
		this.inf = LayoutInflater.from(viewContext);
	}

	/** 换数据并刷新列表 */
	public void setList(List<T> list) {
		// A null argument becomes an empty list, so getCount never sees null after setList.
		this.list = list == null ? new ArrayList<T>() : list;
		notifyDataSetChanged();
	}

	public List<T> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are inserted or removed.
		return position;
	}
}
