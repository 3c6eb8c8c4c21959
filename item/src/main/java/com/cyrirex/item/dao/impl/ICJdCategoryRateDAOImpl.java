/*
 * Implements ICJdCategoryRateDAO on GenericDAO. Each method packs its arguments into a map or
 * passes the rate object, then runs the same-named statement of the ICJdCategoryRateDAO SQL map.
 * The list queries all take the point date from pointDateParam, and the paged query adds offset
 * and limit to that map.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICJdCategoryRateDAO;
import com.cyrirex.item.domain.jd.JdCategoryRate;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ICJdCategoryRateDAOImpl extends GenericDAO<JdCategoryRate> implements ICJdCategoryRateDAO {

    @Override
    public List<JdCategoryRate> getAllEffectiveRateList(Date pointDate) {
        return selectList("getAllEffectiveRateList", pointDateParam(pointDate));
    }

    @Override
    public List<JdCategoryRate> getEffectiveRateList(Date pointDate, int offset, int limit) {
        // The map from pointDateParam is a new, mutable map, so the page bounds can be added to
        // it.
        Map<String, Object> params = pointDateParam(pointDate);
        params.put("offset", offset);
        params.put("limit", limit);
        return selectList("getEffectiveRateList", params);
    }

    @Override
    public List<JdCategoryRate> getAllCurrentAndFutureEffectiveRateList(Date pointDate) {
        return selectList("getAllCurrentAndFutureEffectiveRateList", pointDateParam(pointDate));
    }

    @Override
    public void insertJdCategoryRate(JdCategoryRate jdCategoryRate) {
        // The key returned by the statement's selectKey is not passed back to the caller.
        insert("insertJdCategoryRate", jdCategoryRate);
    }

    @Override
    public void updateJdCategoryRate(JdCategoryRate jdCategoryRate) {
        // The count of updated rows is discarded.
        update("updateJdCategoryRate", jdCategoryRate);
    }

    /**
     * The manager passes the JD category id first and the rate type second.
     */
    @Override
    public JdCategoryRate selectJdCategoryRate(Long catId, Long type, Date matchDate) {
        // A capacity of 4 with load factor 1 holds these three entries without resizing.
        Map<String, Object> params = new HashMap<String, Object>(4, 1);
        params.put("catId", catId);
        params.put("type", type);
        params.put("matchDate", matchDate);
        return selectOne("selectJdCategoryRate", params);
    }

    @Override
    public JdCategoryRate selectJdCategoryRateById(long id) {
        // The id is boxed to a Long and passed as the whole parameter object.
        return selectOne("selectJdCategoryRateById", id);
    }

    private Map<String, Object> pointDateParam(Date pointDate) {
        Map<String, Object> params = new HashMap<String, Object>(4, 1);
        params.put("pointDate", pointDate);
        return params;
    }
}
