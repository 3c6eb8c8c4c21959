/*
 * Declares one insert of an AuctionidItemidMapping record, keyed by auction id and open id.
 */
package com.cyrirex.item.manager;

import com.cyrirex.item.domain.AuctionidItemidMapping;

public interface ICAuctionidItemidMappingManager {
	void insertUniqueAuctionidAndOpenid( AuctionidItemidMapping auctionidItemidMapping );
}
