/*
 * Accumulates GMV figures for one item, keyed by date-hour strings, through a chainable add.
 */
package com.cyrirex.item.model;

import com.cyrirex.domain.BaseDO;

import java.util.HashMap;
import java.util.Map;

public class ItemGMV extends BaseDO {

    private static final long serialVersionUID = 559973675603978127L;
    private Long itemId;
    /**
     * Capacity 32 with load factor 1 holds 32 keys before the first resize.
     */
    private Map<String, Integer> gmvMeta = new HashMap<String, Integer>(32, 1f);

    public ItemGMV() {
    }

    public ItemGMV(Long itemId) {
        this.itemId = itemId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Map<String, Integer> getGmvMeta() {
        return gmvMeta;
    }

    public void setGmvMeta(Map<String, Integer> gmvMeta) {
        this.gmvMeta = gmvMeta;
    }

    /**
     * The first value for a key is stored as given and later ones are summed, so add("h", 5) then
     * add("h", 3) leaves 8; returns this so calls can chain.
     */
    public ItemGMV add(String dateHour, Integer gmv) {
        Integer total = gmvMeta.get(dateHour);
        if (total == null) {
            gmvMeta.put(dateHour, gmv);
        } else {
            gmvMeta.put(dateHour, total + gmv);
        }
        return this;
    }
}
