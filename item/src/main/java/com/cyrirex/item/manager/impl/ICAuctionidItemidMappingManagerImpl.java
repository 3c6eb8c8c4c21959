/*
 * Stores auction-id to item-id mappings and skips auction ids that already have a mapping.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.item.dao.ICAuctionidItemidMappingDAO;
import com.cyrirex.item.domain.AuctionidItemidMapping;
import com.cyrirex.item.manager.ICAuctionidItemidMappingManager;

import java.util.List;

import javax.annotation.Resource;

public class ICAuctionidItemidMappingManagerImpl implements ICAuctionidItemidMappingManager{
	
	@Resource
	private ICAuctionidItemidMappingDAO iCAuctionidItemidMappingDAO; 

	/**
	 * Looks up existing rows by auction id first and inserts only when the DAO returns null or an
	 * empty list, so a repeated call for the same auction id leaves the table unchanged.
	 */
	public void insertUniqueAuctionidAndOpenid(AuctionidItemidMapping item) {
		 List<AuctionidItemidMapping> existingMappings = iCAuctionidItemidMappingDAO.queryEqualAuctionIdList(item.getAuctionId());
		 if(null == existingMappings || existingMappings.size() == 0) {
			 iCAuctionidItemidMappingDAO.insertAuctionidAndOpenid(item);
		 }
	}
	

}
