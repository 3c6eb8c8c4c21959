/*
 * Pages, counts and updates FensiFuliItem rows through GenericDAO named statements. The list and
 * count methods turn a FensiFuliParam into the same filter keys, so a count matches the list it
 * totals. The list also adds a one-based offset and an ORDER BY fragment built from the param's
 * sort flags. Two other methods page by a starting id filtered by an audit status array, and
 * getValidMinId reads a minimum id under the same filter.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICFensiFuliItemDAO;
import com.cyrirex.item.domain.FensiFuliItem;
import com.cyrirex.item.query.FensiFuliParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ICFensiFuliItemDAOImpl extends GenericDAO<FensiFuliItem> implements ICFensiFuliItemDAO {

    /**
     * The auditStatus array goes into the map as is, for the statement to match against.
     */
    public List<FensiFuliItem> getFensiFuliItemValidList(long startId, int pageSize, int[] auditStatus) {
        Map<String, Object> param = new HashMap<String, Object>(8);

        param.put("startId", startId);
        param.put("pageSize", pageSize);
        param.put("auditStatus", auditStatus);

        return selectList("getFensiFuliItemValidList", param);
    }

    public long getValidMinId(int[] auditStatus) {
        Map<String, Object> param = new HashMap<String, Object>(4);
        param.put("auditStatus", auditStatus);

        // Same cast and unbox as a Long, so a null result throws NullPointerException.
        return (Long) getSqlMapClientTemplate().queryForObject(getWholeSqlId("getValidMinId"), param);
    }

    public FensiFuliItem getFensiFuliItemById(long id) {
        return selectOne("getFensiFuliItemById", id);
    }

    public void updateFensiFuliItemFull(FensiFuliItem fensiFuliItem) {
        update("updateFensiFuliItemFull", fensiFuliItem);
    }

    public void updateFensiFuliItemAuditStatus(long id, int auditStatus) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("id", id);
        param.put("auditStatus", auditStatus);

        update("updateFensiFuliItemAuditStatus", param);
    }

    /**
     * param must not be null, because it is dereferenced without a check.
     */
    public List<FensiFuliItem> getFensiFuliItemListByParam(int pageNo, int pageSize, FensiFuliParam param) {
        Map<String, Object> parameter = new HashMap<String, Object>();

        parameter.put("start", (pageNo - 1) * pageSize);
        parameter.put("pageSize", pageSize);

        // A non-blank item id is the only item filter used; category name, title, seller nick and
        // channel are read only when it is blank.
        if (StringUtils.isNotBlank(param.getItemId())) {
            parameter.put("itemId", param.getItemId());
        } else {
            if (StringUtils.isNotBlank(param.getCategoryName())) {
                parameter.put("categoryName", param.getCategoryName());
            }

            if (StringUtils.isNotBlank(param.getTitle())) {
                parameter.put("title", "%" + param.getTitle() + "%");
            }

            if (StringUtils.isNotBlank(param.getSellerNick())) {
                // Title and seller nick get % on both sides for substring LIKE matching, while
                // category name and channel are matched as given.
                parameter.put("sellerNick", "%" + param.getSellerNick() + "%");
            }

            if (StringUtils.isNotBlank(param.getChannel())) {
                parameter.put("channel", param.getChannel());
            }
        }

        if (param.getAuditStatus() != null) { // 为空则查全部
            parameter.put("auditStatus", param.getAuditStatus());
        }

        if (StringUtils.isNotBlank(param.getApprovedBy())) {
            parameter.put("approvedBy", param.getApprovedBy());
        }

        // Builds a comma-separated ORDER BY list in a fixed column order: discount_rate, tk_rate,
        // coupon_price, price. True means DESC, false means ASC, and null leaves the column out.
        // With discountRateSort true and priceSort false the result is " discount_rate DESC ,
        // price ASC".
        StringBuffer orderStr = new StringBuffer();
        if (param.getDiscountRateSort() != null) {
            orderStr.append(" discount_rate ").append(param.getDiscountRateSort() ? "DESC" : "ASC");
        }

        if (param.getTkRateSort() != null) {
            // The comma goes in only after an earlier column, so the list never starts with a
            // separator.
            if (orderStr.length() > 0) {
                orderStr.append(" , ");
            }

            orderStr.append(" tk_rate ").append(param.getTkRateSort() ? "DESC" : "ASC");
        }

        if (param.getCouponPriceSort() != null) {
            if (orderStr.length() > 0) {
                orderStr.append(" , ");
            }

            orderStr.append(" coupon_price ").append(param.getCouponPriceSort() ? "DESC" : "ASC");
        }

        if (param.getPriceSort() != null) {
            if (orderStr.length() > 0) {
                orderStr.append(" , ");
            }

            orderStr.append(" price ").append(param.getPriceSort() ? "DESC" : "ASC");
        }

        // With no sort flag set, rows are ordered by id descending.
        if (orderStr.length() == 0) {
            orderStr.append(" id DESC ");
        }

        // orderStr holds only the fixed column names and DESC/ASC appended above, with no text
        // taken from param.
        parameter.put("orderStr", orderStr.toString());

        return selectList("getFensiFuliItemListByParam", parameter);
    }

    /**
     * Applies the list method's filter rules without paging or ordering, so the total matches what
     * that method pages through.
     */
    public int countFensiFuliItemListByParam(FensiFuliParam param) {
        Map<String, Object> parameter = new HashMap<String, Object>();

        if (StringUtils.isNotBlank(param.getItemId())) {
            parameter.put("itemId", param.getItemId());
        } else {
            if (StringUtils.isNotBlank(param.getCategoryName())) {
                parameter.put("categoryName", param.getCategoryName());
            }

            if (StringUtils.isNotBlank(param.getTitle())) {
                parameter.put("title", "%" + param.getTitle() + "%");
            }

            if (StringUtils.isNotBlank(param.getSellerNick())) {
                parameter.put("sellerNick", "%" + param.getSellerNick() + "%");
            }

            if (StringUtils.isNotBlank(param.getChannel())) {
                parameter.put("channel", param.getChannel());
            }
        }

        if (param.getAuditStatus() != null) { // 为空则查全部
            parameter.put("auditStatus", param.getAuditStatus());
        }

        if (StringUtils.isNotBlank(param.getApprovedBy())) {
            parameter.put("approvedBy", param.getApprovedBy());
        }

        return count("countFensiFuliItemListByParam", parameter);
    }

}
