/*
 * Holds four lists, aa10, ac01, az20 and az50, each with a plain getter and setter, and
 * NMCardInfoData pairs it with a head. It does not implement Serializable, and neither does
 * NMCardInfoData.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.util.List;

public class NMCardInfoBody {
	private List<NMAA10Entry> aa10;
	
	private List<NMAC01Entry> ac01;

	/**
	 * Each element is an NMAZ20Entry.
	 */
	private List<NMAZ20Entry> az20;

	private List<NMAZ50Entry> az50;

	public List<NMAA10Entry> getAa10() {
		return aa10;
	}

	public void setAa10(List<NMAA10Entry> aa10) {
		this.aa10 = aa10;
	}

	public List<NMAC01Entry> getAc01() {
		return ac01;
	}

	public void setAc01(List<NMAC01Entry> ac01) {
		this.ac01 = ac01;
	}

	public List<NMAZ20Entry> getAz20() {
		return az20;
	}

	public void setAz20(List<NMAZ20Entry> az20) {
		this.az20 = az20;
	}

	public List<NMAZ50Entry> getAz50() {
		return az50;
	}

	public void setAz50(List<NMAZ50Entry> az50) {
		this.az50 = az50;
	}

}
