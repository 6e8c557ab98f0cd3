/*
 * Pairs a drawable resource id with a title; resId is 0 and title is null until set.
 */
package com.neusoft.simobile.simplestyle.resource;

/**
 * 侧滑菜单的一行：图标资源与标题。
 */
public class ItemData {

	private int resId;
	private String title;

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
