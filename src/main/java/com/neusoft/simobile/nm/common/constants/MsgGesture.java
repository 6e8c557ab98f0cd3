package com.neusoft.simobile.nm.common.constants;

/**
 * Names which list action triggered a send; the ordinal order is not relied on here.
 */
public enum MsgGesture {
    OnRefresh,// 下拉刷新
    OnLoadMore,// 上拉加载更多
    Init,// 初始化
}
