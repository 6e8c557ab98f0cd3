/*
 * Wraps a list of PersonalInsuInfoResponseDataList rows; the list is null until setList is called,
 * and the class itself does not implement Serializable.
 */
package com.neusoft.simobile.nm.insu.data;

import java.util.List;

public class PersonalInsuInfoResponseData {
	private List<PersonalInsuInfoResponseDataList> list;

	public List<PersonalInsuInfoResponseDataList> getList() {
		return list;
	}

	public void setList(List<PersonalInsuInfoResponseDataList> list) {
		this.list = list;
	}
}
