/*
 * Serializable body with two lists: page, of NMCardFwwdPageEntry paging figures, and pc25, of
 * NMPC25Entry results. page is a list rather than a single object, so a reader takes the paging
 * values from one of its elements.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;
import java.util.List;

public class NMCardFwwdBody implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<NMCardFwwdPageEntry> page;

	private List<NMPC25Entry> pc25;

	public List<NMCardFwwdPageEntry> getPage() {
		return page;
	}

	public void setPage(List<NMCardFwwdPageEntry> page) {
		this.page = page;
	}

	public List<NMPC25Entry> getPc25() {
		return pc25;
	}

	public void setPc25(List<NMPC25Entry> pc25) {
		this.pc25 = pc25;
	}

}
