/*
 * Carries the paging query that both the keyword search and the nearby screens post to the url_lbs
 * address. Callers fill in the city, an optional type or keyword, and the page fields before each
 * post.
 */
package com.neusoft.simobile.nm.lbs;

/**
 * 服务机构分页请求：orgType 为空时查全部类型，keyword 非空时按名称或地址关键字查
 */
public class LbsInfoRequestEntity {

	private String cityId;
	private String orgType;
	private String keyword;
	/**
	 * Both callers start at 1 and raise this by one for each further page.
	 */
	private int pageNo;
	private int pageSize;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getOrgType() {
		return orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
