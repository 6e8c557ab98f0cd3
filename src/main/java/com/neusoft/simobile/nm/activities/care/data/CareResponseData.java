package com.neusoft.simobile.nm.activities.care.data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of care results plus paging state; serializable so it can be passed in an Intent extra.
 */
public class CareResponseData implements Serializable {
	private static final long serialVersionUID = -6941207303451972380L;
	/**
	 * May be null when never set; callers should check before iterating.
	 */
	private List<CareData> careList;
	/**
	 * Defaults to false, so a response that never sets it reads as "more pages remain".
	 */
	private boolean end;
    /**
     * Defaults to 0 when unset.
     */
    private int maxPage;
    
	/**
	 * @return the careList
	 */
	public List<CareData> getCareList() {
		return careList;
	}
	/**
	 * @param careList the careList to set
	 */
	public void setCareList(List<CareData> careList) {
		this.careList = careList;
	}
	/**
	 * @return the end
	 */
	public boolean isEnd() {
		return end;
	}
	/**
	 * @param end the end to set
	 */
	public void setEnd(boolean end) {
		this.end = end;
	}
	/**
	 * @return the maxPage
	 */
	public int getMaxPage() {
		return maxPage;
	}
	/**
	 * @param maxPage the maxPage to set
	 */
	public void setMaxPage(int maxPage) {
		this.maxPage = maxPage;
	}
}
