/*
 * Declares paged find with start and end bounds, count by filter object, lookup by corporation
 * name, insert and update for CorporationInfo records.
 */
package com.cyvolio.niux.data.vipgame.bo.businesss;

import com.cyvolio.niux.data.vipgame.vo.business.CorporationInfo;

import java.util.List;

public interface CorporationInfoBo{

	public List<CorporationInfo> find(CorporationInfo paramObj,int start,int end);
	
	public int count(CorporationInfo paramObj);
	
	public CorporationInfo findById(String corporationName);
	
	public void insert(CorporationInfo o);
	
	public void update(CorporationInfo o);
}
