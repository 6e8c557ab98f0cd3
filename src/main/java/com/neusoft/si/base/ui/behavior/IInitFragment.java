/*
 * Setup hooks for a fragment: views, data and event listeners.
 */
package com.neusoft.si.base.ui.behavior;

/**
 * Fragment 初始化的三个步骤
 */
public interface IInitFragment {

    void initView();

    void initData();

    void initEvent();
}
