/*
 * Three setup hooks an implementing screen provides: views, data and event wiring.
 */
package com.neusoft.simobile.nm.comm;

public interface IinitAcitvity {

	public void initView();

	public void initData();

	public void initEvent();
}
