/*
 * Accumulates sales counts for one item, keyed by date-hour strings, in the same way as ItemGMV.
 */
package com.cyrirex.item.model;

import com.cyrirex.domain.BaseDO;

import java.util.HashMap;
import java.util.Map;

public class ItemSales extends BaseDO {

    private static final long serialVersionUID = 559973675603978127L;
    private Long itemId;
    /**
     * Capacity 32 and load factor 1 let 32 keys fit before the map resizes.
     */
    private Map<String, Integer> salesMeta = new HashMap<String, Integer>(32, 1f);

    public ItemSales() {
    }

    public ItemSales(Long itemId) {
        this.itemId = itemId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Map<String, Integer> getSalesMeta() {
        return salesMeta;
    }

    public void setSalesMeta(Map<String, Integer> salesMeta) {
        this.salesMeta = salesMeta;
    }

    /**
     * Adds num to the key's running total, or stores it as is if the key is new; returns this so
     * calls can chain.
     */
    public ItemSales add(String dateHour, Integer num) {
        Integer sales = salesMeta.get(dateHour);
        if (sales == null) {
            salesMeta.put(dateHour, num);
        } else {
            salesMeta.put(dateHour, sales + num);
        }
        return this;
    }
}
