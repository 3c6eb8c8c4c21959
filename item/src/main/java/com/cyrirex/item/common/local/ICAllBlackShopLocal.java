/*
 * Answers whether a seller nick is blacklisted by checking a map of all blacklisted shops. The map
 * lives in a local cache under the single key "ALL" and is loaded from the DAO through the
 * initializer whenever the cache needs a value.
 */
package com.cyrirex.item.common.local;

import com.cyrirex.cache.LocalCacheContainer;
import com.cyrirex.item.dao.ICBlackShopDAO;
import com.cyrirex.item.domain.BlackShop;

import java.util.Map;

import javax.annotation.Resource;

public class ICAllBlackShopLocal {
    private LocalCacheContainer<Map<String, BlackShop>> allBlackShops = new LocalCacheContainer<Map<String, BlackShop>>(
            "AllBlackShop", 16, 16);

    @Resource
    private ICBlackShopDAO iCBlackShopDAO;

    /**
     * This is an exact, case-sensitive key match on the nick.
     */
    public boolean isBlackShop(String sellerNick) {
        return getAllBlackShop().containsKey(sellerNick);
    }

    public Map<String, BlackShop> getAllBlackShop() {
        return allBlackShops.getFromCache("ALL", 5,
                new LocalCacheContainer.InternalCacheInitializer<Map<String, BlackShop>>() {
                    @Override
                    public Map<String, BlackShop> getInternalCacheValue() {
                        return iCBlackShopDAO.getAllBlackShop();
                    }
                });
    }
}
