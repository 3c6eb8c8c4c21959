/*
 * Thin layer over ICPlatformProductItemDAO for paging, adding, loading and changing the approve
 * status of platform product items.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.domain.PageBean;
import com.cyrirex.item.dao.ICPlatformProductItemDAO;
import com.cyrirex.item.domain.PlatformProductItem;
import com.cyrirex.item.manager.ICPlatformProductItemManager;
import com.cyrirex.item.query.PlatformProductItemSearcher;

import org.springframework.beans.factory.annotation.Autowired;

public class ICPlatformProductItemManagerImpl implements
		ICPlatformProductItemManager {
	@Autowired
	private ICPlatformProductItemDAO iCPlatformProductItemDAO;

	public PageBean<PlatformProductItem> getPlatformProductItem(
			PlatformProductItemSearcher searcher) {
		// The total is counted with the same searcher before the page is built, so the PageBean
		// gets the page size, page number and overall count first, and only then the rows selected
		// for that page.
		int count = iCPlatformProductItemDAO
				.countPlatformProductItem(searcher);
		PageBean<PlatformProductItem> page = new PageBean<>(
				searcher.getPageSize(), searcher.getPage(), count);
		page.setList(iCPlatformProductItemDAO.selectPlatformProductItem(searcher));
		return page;
	}

	public long addPlatformProductItem(PlatformProductItem item) {
		return iCPlatformProductItemDAO.insertPlatformProductItem(item);
	}

	public PlatformProductItem getPlatformProductItemById(long id) {
		return iCPlatformProductItemDAO.selectPlatformProductItemById(id);
	}

	/**
	 * The three status setters write approve status 1, -1 and 2 respectively; any code that reads
	 * the status must use the same numbers.
	 */
	public void passedPlatformProductItem(long id) {
		iCPlatformProductItemDAO.updatePlatformProductItemApproveStatus(id, 1);
	}

	public void notPassPlatformProductItem(long id) {
		iCPlatformProductItemDAO.updatePlatformProductItemApproveStatus(id, -1);
	}

	public void setOnlinePlatformProductItem(long id) {
		iCPlatformProductItemDAO.updatePlatformProductItemApproveStatus(id, 2);
	}

}
