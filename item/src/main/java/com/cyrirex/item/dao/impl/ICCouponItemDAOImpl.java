/*
 * Reads and writes CouponItem rows by turning Java arguments into parameter maps for GenericDAO
 * named statements. Page lists compute an offset from a one-based page number, and each list query
 * has a count built from the same filter values. Another listing pages by a starting id rather
 * than an offset. Writes given a null item return without touching the database.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICCouponItemDAO;
import com.cyrirex.item.domain.CouponItem;
import com.cyrirex.item.query.CouponItemParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ICCouponItemDAOImpl extends GenericDAO<CouponItem> implements ICCouponItemDAO {

    public List<CouponItem> getOnlineCouponItemListByPage(int pageNo, int pageSize, Long categoryId) {
        Map<String, Object> param = new HashMap<String, Object>(8);

        // Pages are one-based: pageNo 3 with pageSize 20 gives start 40, while pageNo 0 would give
        // a negative offset.
        param.put("start", (pageNo - 1) * pageSize);
        param.put("pageSize", pageSize);

        // A null or zero category id leaves the key out of the map, so the statement gets no
        // categoryId.
        if (categoryId != null && categoryId != 0L) {
            param.put("categoryId", categoryId);
        }

        return selectList("getOnlineCouponItemListByPage", param);
    }

    public int countOnlineCouponItemByCategoryId(Long categoryId) {
        Map<String, Object> param = new HashMap<String, Object>(4);

        if (categoryId != null && categoryId != 0L) {
            param.put("categoryId", categoryId);
        }

        return count("countOnlineCouponItemByCategoryId", param);
    }

    public CouponItem getCouponItemByItemId(Long itemId) {
        return selectOne("getCouponItemByItemId", itemId);
    }

    public void insertCouponItem(CouponItem couponItem) {
        // Null input is ignored silently instead of raising an error.
        if (couponItem == null) {
            return;
        }

        insert("insertCouponItem", couponItem);
    }

    public void updateCouponItem(CouponItem couponItem) {
        // Items whose id is 0 are skipped as well as null ones, so no update statement runs for
        // them.
        if (couponItem == null || couponItem.getId() == 0L) {
            return;
        }

        update("updateCouponItem", couponItem);
    }

    public List<CouponItem> queryCouponItemByParam(int pageNo, int pageSize, CouponItemParam param) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("start", (pageNo - 1) * pageSize);
        paramMap.put("pageSize", pageSize);
        // Here filter values are put even when null, so the map can hold null entries rather than
        // missing keys; a null param leaves only the paging keys.
        if (param != null) {
            paramMap.put("categoryId", param.getCategoryId());
            paramMap.put("approvedBy", param.getApprovedBy());
            paramMap.put("corporateType", param.getCorporateType());
            if (StringUtils.isNotBlank(param.getTitle())) {
                // Wraps the title for a substring LIKE match, so "shoe" becomes "%shoe%"; a blank
                // title adds no key.
                paramMap.put("title", "%" + param.getTitle() + "%");
            }
            paramMap.put("onlyOnile", param.isOnlyOnile());
        }

        return selectList("queryCouponItemByParam", paramMap);
    }

    public int countCouponItemByParam(CouponItemParam param) {
        Map<String, Object> paramMap = new HashMap<String, Object>();

        if (param != null) {
            paramMap.put("categoryId", param.getCategoryId());
            paramMap.put("approvedBy", param.getApprovedBy());
            paramMap.put("corporateType", param.getCorporateType());
            if (StringUtils.isNotBlank(param.getTitle())) {
                paramMap.put("title", "%" + param.getTitle() + "%");
            }
            paramMap.put("onlyOnile", param.isOnlyOnile());
            // The count map also carries the two creation-time bounds, which the list method does
            // not put.
            paramMap.put("createAfterTime", param.getCreateAfterTime());
            paramMap.put("createBeforeTime", param.getCreateBeforeTime());
        }

        return count("countCouponItemByParam", paramMap);
    }

    public CouponItem getCouponItemById(long id) {
        return selectOne("getCouponItemById", id);
    }

    public List<CouponItem> getCouponItemListByItemId(Long itemId) {
        return selectList("getCouponItemListByItemId", itemId);
    }

    public CouponItem getCouponItemByItemIdAndCouponId(Long itemId, String couponId) {
        Map<String, Object> paramMap = new HashMap<String, Object>(4);
        paramMap.put("itemId", itemId);
        paramMap.put("couponId", couponId);
        return selectOne("getCouponItemByItemIdAndCouponId", paramMap);
    }

    /**
     * Pages by a starting id and a page size instead of an offset.
     */
    public List<CouponItem> getCouponItemListForPageByIdOnile(long startId, int pageSize) {
        Map<String, Object> paramMap = new HashMap<String, Object>(4);
        paramMap.put("startId", startId);
        paramMap.put("pageSize", pageSize);
        return selectList("getCouponItemListForPageByIdOnile", paramMap);
    }

    public long getCouponItemMinIdOnile() {
        // The result is cast to Long and then auto-unboxed to the long return type, so a null
        // query result throws NullPointerException.
        return (Long) getSqlMapClientTemplate().queryForObject(getWholeSqlId("getCouponItemMinIdOnile"));
    }

    public List<CouponItem> getCouponItemBySellerNick(String sellerNick) {
        return selectList("getCouponItemBySellerNick", sellerNick);
    }
}
