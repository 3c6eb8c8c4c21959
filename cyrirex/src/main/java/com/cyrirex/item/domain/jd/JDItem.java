/*
 * Holds one item record keyed by a long sku id, with title, picture, price, flags, three stored
 * per-level rates and a semicolon-separated category path. The cacheable flag starts true and is
 * read and written through the Cacheable methods. Each of the three category-id getters splits the
 * category string again on every call. It returns the number at position 0, 1 or 2, or null when
 * the string is blank, too short, or that segment is not a plain number.
 */
package com.cyrirex.item.domain.jd;

import com.cyrirex.domain.BaseDO;
import com.cyrirex.domain.Cacheable;

import org.apache.commons.lang.StringUtils;

public class JDItem extends BaseDO implements Cacheable {

    private static final long serialVersionUID = 6625517766151774921L;

    public static final String JD_ITEM_ISDELETE_NORMAL = "1";
    public static final String JD_ITEM_STATE_NORMAL = "1";

    private long skuId;
    private String title;
    private String pic;

    // ISDELETE
    private boolean isDelete;

    private float price;

    private boolean isPOP;// 是否POP商品

    private String category;

    /**
     * These rates are stored as given; no method here derives them from category or checks them
     * against it.
     */
    private float flCateRate;
    private float slCateRate;
    private float tlCateRate;

    /**
     * Starts true, so each new instance reports cacheable until setCacheable(false) is called.
     */
    private boolean cacheable = true;

    public JDItem() {
        
    }
    
    public long getSkuId() {
        return skuId;
    }
    
    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }
    
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public boolean isDelete() {
        return isDelete;
    }
    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }
    public float getPrice() {
        return price;
    }
    public void setPrice(float price) {
        this.price = price;
    }
    public boolean isPOP() {
        return isPOP;
    }
    public void setPOP(boolean isPOP) {
        this.isPOP = isPOP;
    }
    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public float getFlCateRate() {
        return flCateRate;
    }
    public void setFlCateRate(float flCateRate) {
        this.flCateRate = flCateRate;
    }
    public float getSlCateRate() {
        return slCateRate;
    }
    public void setSlCateRate(float slCateRate) {
        this.slCateRate = slCateRate;
    }
    public float getTlCateRate() {
        return tlCateRate;
    }
    public void setTlCateRate(float tlCateRate) {
        this.tlCateRate = tlCateRate;
    }

    @Override
    public boolean isCacheable() {
        return cacheable;
    }

    @Override
    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    /**
     * For "12;34;56" this gives 12. Long.valueOf does not trim, so " 12;34" or a leading ";"
     * leaves an unparsable first segment and gives null instead of an exception.
     */
    public Long getFirstLevelCateId() {
        if (StringUtils.isBlank(category)) {
            return null;
        }
        String[] cateIds = category.split(";");
        try {
            return Long.valueOf(cateIds[0]);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Long getSecondLevelCateId() {
        if (StringUtils.isBlank(category)) {
            return null;
        }
        // String.split drops trailing empty segments, so "12;" has length 1 and gives null. The
        // length check keeps index 1 from going out of bounds.
        String[] cateIds = category.split(";");
        if (cateIds.length > 1) {
            try {
                return Long.valueOf(cateIds[1]);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public Long getThirdLevelCateId() {
        if (StringUtils.isBlank(category)) {
            return null;
        }
        // Needs three segments: "12;34;56" gives 56, while "12;34" falls through to null.
        String[] cateIds = category.split(";");
        if (cateIds.length > 2) {
            try {
                return Long.valueOf(cateIds[2]);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
