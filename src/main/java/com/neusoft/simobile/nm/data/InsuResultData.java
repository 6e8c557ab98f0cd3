/*
 * Empty serializable base for query results; it declares no fields of its own.
 */
package com.neusoft.simobile.nm.data;

import java.io.Serializable;

/**
 * 参保查询结果的公共父类；各查询结果在子类中带上自己的数据行。
 */
public class InsuResultData implements Serializable {

	private static final long serialVersionUID = 1L;

}
