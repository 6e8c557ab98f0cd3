/*
 * Immutable spinner entry holding display text, a value and a flag marking it as the prompt entry;
 * the spinner shows the display text.
 */
package com.neusoft.simobile.nm.lbs.util;

/**
 * 下拉框的一项：显示文字、取值，以及是否为“请选择”提示项。
 */
public class SpinnerItem {

	private String itemString;
	private String itemValue;
	/**
	 * Marks the prompt entry so callers can tell it apart from a real choice.
	 */
	private boolean hint;

	public SpinnerItem(String itemString, String itemValue, boolean hint) {
		this.itemString = itemString;
		this.itemValue = itemValue;
		this.hint = hint;
	}

	public String getItemString() {
		return itemString;
	}

	public String getItemValue() {
		return itemValue;
	}

	public boolean isHint() {
		return hint;
	}

	/** 下拉框显示的文字 */
	@Override
	public String toString() {
		// ArrayAdapter shows items that are not text through toString, so this decides what
		// appears in the spinner.
		return itemString;
	}
}
