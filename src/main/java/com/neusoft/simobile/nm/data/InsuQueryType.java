/*
 * Query mode whose toString returns its code, "A" or "P", not the constant name.
 */
package com.neusoft.simobile.nm.data;

public enum InsuQueryType {
	ALL("A"), PAGER("P");
	String value;

	private InsuQueryType(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
