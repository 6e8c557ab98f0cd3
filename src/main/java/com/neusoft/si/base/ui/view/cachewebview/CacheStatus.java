package com.neusoft.si.base.ui.view.cachewebview;

/**
 * 页面缓存的状态
 */
public enum CacheStatus {
    /** 未缓存: load from the network and save */
    unExist,
    /** 已缓存: load the saved archive */
    Exist,
    /** 已过期: load from the network and update */
    Expired
}
