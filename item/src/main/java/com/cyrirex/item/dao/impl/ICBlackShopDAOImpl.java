/*
 * Loads every row of the getAllBlackShop statement and indexes the rows by seller nick.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICBlackShopDAO;
import com.cyrirex.item.domain.BlackShop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ICBlackShopDAOImpl extends GenericDAO<BlackShop> implements ICBlackShopDAO {

    public Map<String, BlackShop> getAllBlackShop() {
        List<BlackShop> blackShopList = super.selectList("getAllBlackShop");
        Map<String, BlackShop> blackShopMap = new HashMap<String, BlackShop>();
        // If two rows share a nick, the later row replaces the earlier one; an empty result yields
        // an empty map.
        for (BlackShop black : blackShopList) {
            blackShopMap.put(black.getSellerNick(), black);
        }
        return blackShopMap;
    }
}
