/*
 * Array adapter for spinners that hides the last element of its list by reporting one fewer item
 * than it holds.
 */
package com.neusoft.simobile.nm.lbs.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 带提示项的下拉框适配器：列表最后一项为提示项（如“请选择”），
 * 可以用 setSelection(size - 1) 选中显示，但不出现在下拉列表中。
 */
public class MyHintSpinnerArrayAdapter<T> extends ArrayAdapter<T> {

	public MyHintSpinnerArrayAdapter(Context context, List<T> objects) {
		super(context, android.R.layout.simple_spinner_item, objects);
	}

	@Override
	public int getCount() {
		int count = super.getCount();
		// With 5 items it reports 4; an empty list stays 0 instead of -1.
		return count > 0 ? count - 1 : 0;
	}
}
