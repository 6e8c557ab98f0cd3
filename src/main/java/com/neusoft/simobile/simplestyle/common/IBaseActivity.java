/*
 * Contract for screens that split setup into data, event and view initialization.
 */
package com.neusoft.simobile.simplestyle.common;

public interface IBaseActivity {

	public void initData();

	public void initEvent();

	public void initView();
}
