/*
 * Filters suggestions against a fixed list captured at construction. Each pass normalizes the
 * typed prefix and every item, then keeps items whose normalized text starts with the prefix.
 * Results are published by replacing the adapter's visible contents.
 */
package com.neusoft.si.facescan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 输入提示适配器：忽略空格和“-”分隔符、不区分大小写地按前缀匹配
 */
public class MyArrayAdapter<T> extends ArrayAdapter<T> {

	private final List<T> originalValues;
	private Filter filter;

	public MyArrayAdapter(Context context, int resource, T[] objects) {
		// The adapter gets its own list, which publishResults clears and refills. originalValues
		// is a separate copy read by every pass, so narrowing never loses items.
		super(context, resource, new ArrayList<>(Arrays.asList(objects)));
		originalValues = new ArrayList<>(Arrays.asList(objects));
	}

	private static String normalize(CharSequence s) {
		// Example: "ab-12 3" becomes "AB123", so a typed "ab1" matches it.
		return s.toString().replace(" ", "").replace("-", "").toUpperCase();
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence prefix) {
					List<T> values = new ArrayList<>();
					// A null prefix becomes "", which every non-null item starts with, so clearing
					// the input shows the whole list.
					String p = prefix == null ? "" : normalize(prefix);
					for (T item : originalValues) {
						if (item != null && normalize(item.toString()).startsWith(p)) {
							values.add(item);
						}
					}
					FilterResults results = new FilterResults();
					results.values = values;
					results.count = values.size();
					return results;
				}

				@Override
				@SuppressWarnings("unchecked")
				protected void publishResults(CharSequence constraint, FilterResults results) {
					// Notifications are held off so that clear and addAll produce one refresh
					// instead of two.
					setNotifyOnChange(false);
					clear();
					addAll((List<T>) results.values);
					notifyDataSetChanged();
				}
			};
		}
		return filter;
	}
}
