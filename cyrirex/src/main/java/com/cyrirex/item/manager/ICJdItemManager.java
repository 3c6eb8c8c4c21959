/*
 * Declares a cached lookup of a JDItem by its sku id.
 */
package com.cyrirex.item.manager;

import com.cyrirex.item.domain.jd.JDItem;

public interface ICJdItemManager {
    public JDItem queryJDItemBySkuIdFromCache(long skuId);

}
