package com.neusoft.simobile.nm.common.listener;

/**
 * 下拉刷新、上拉加载更多列表的回调。
 */
public interface SiOnListViewListener {

	/** 列表顶部下拉并松开后调用 */
	void onRefresh();

	/** 列表底部上拉松开或点击“查看更多”后调用 */
	void onLoadMore();
}
