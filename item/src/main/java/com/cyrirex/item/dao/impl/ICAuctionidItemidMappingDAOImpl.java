/*
 * Maps auction ids to item ids through named SQL statements inherited from GenericDAO: one insert,
 * and two list lookups that pass their string argument straight to the statement.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICAuctionidItemidMappingDAO;
import com.cyrirex.item.domain.AuctionidItemidMapping;

import java.util.List;

public class ICAuctionidItemidMappingDAOImpl extends GenericDAO<AuctionidItemidMapping> implements
        ICAuctionidItemidMappingDAO {

    public void insertAuctionidAndOpenid(AuctionidItemidMapping auctionidItemidMapping) {
        super.insert("insertAuctionidAndItemid", auctionidItemidMapping);
    }

    public List<AuctionidItemidMapping> queryEqualAuctionIdList(String auctionId) {
        return selectList("getAuctionidItemidMappingByAuctionid", auctionId);
    }

    /**
     * The whole auctionIds string is bound as a single parameter, exactly as received.
     */
    public List<AuctionidItemidMapping> query10EqualAuctionIdList(String auctionIds) {
        return selectList("getAuctionidItemidMappingBy10Auctionid", auctionIds);
    }
}
