/*
 * Query conditions for the photo studio search, six strings that stay null until set. Every field
 * is passed on as given. Nothing here checks orderby or like against allowed values, or requires
 * cityid and areaid to belong together.
 */
package com.neusoft.simobile.nm.activities.ddzxg;

/**
 * 照相馆查询条件
 */
public class NMPhotoCodeParam {

	private String name;
	private String address;
	private String cityid;
	private String areaid;
	private String orderby;
	private String like;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public String getLike() {
		return like;
	}

	public void setLike(String like) {
		this.like = like;
	}
}
