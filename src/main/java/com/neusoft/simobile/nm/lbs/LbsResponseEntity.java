/*
 * Reply holding one page of location entries, with paging details from Pagination.
 */
package com.neusoft.simobile.nm.lbs;

import com.neusoft.simobile.nm.common.page.Pagination;

import java.util.List;

public class LbsResponseEntity extends Pagination {
	private List<LbsInfoEntity>	list;

	public void setList(List<LbsInfoEntity> list){
		this.list = list;
	}

	public List<LbsInfoEntity> getList(){
		return this.list;
	}
}
