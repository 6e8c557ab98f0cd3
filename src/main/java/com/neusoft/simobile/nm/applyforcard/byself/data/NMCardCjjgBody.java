/*
 * Serializable body with one list of NMAA10Entry under aa10. The setter stores the list reference
 * as given and the getter returns it, so null means none was set.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;
import java.util.List;

public class NMCardCjjgBody implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<NMAA10Entry> aa10;

	public List<NMAA10Entry> getAa10() {
		return aa10;
	}

	public void setAa10(List<NMAA10Entry> aa10) {
		this.aa10 = aa10;
	}

}
