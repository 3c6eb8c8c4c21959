/*
 * Declares persistence for auction id mappings: one insert, and two lookups returning mapping
 * lists from a String.
 */
package com.cyrirex.item.dao;

import com.cyrirex.item.domain.AuctionidItemidMapping;

import java.util.List;

public interface ICAuctionidItemidMappingDAO {
	
	void insertAuctionidAndOpenid(AuctionidItemidMapping mapping);
	
	List<AuctionidItemidMapping> queryEqualAuctionIdList(String auctionId);
	
	List<AuctionidItemidMapping> query10EqualAuctionIdList(String auctionIds);
}
