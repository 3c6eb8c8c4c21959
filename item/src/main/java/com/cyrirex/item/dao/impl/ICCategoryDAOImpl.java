/*
 * Reads category rows by code through GenericDAO named statements: children of an Mms or Bm
 * parent, related Bm categories, or one Mms category.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICCategoryDAO;
import com.cyrirex.item.domain.MmsCategory;

import java.util.List;

public class ICCategoryDAOImpl extends GenericDAO<MmsCategory> implements ICCategoryDAO {

    public List<MmsCategory> selectSubMmsCategory(long parentCategoryCode) {
        // Each primitive code is boxed with Long.valueOf because the statement parameter is passed
        // as an object.
        return super.selectList("selectSubMmsCategory", Long.valueOf(parentCategoryCode));
    }

    public List<MmsCategory> selectSubBmCategory(long parentCategoryCode) {
        return super.selectList("selectSubBmCategory", Long.valueOf(parentCategoryCode));
    }

    public List<MmsCategory> selectRealatedBmcategory(long mmsCategoryCode) {
        return super.selectList("selectRealatedBmcategory", Long.valueOf(mmsCategoryCode));
    }

    /**
     * Returns whatever selectOne yields for the code.
     */
    public MmsCategory getMmsCategoryByCode(long mmsCategoryCode) {
        return super.selectOne("getMmsCategoryByCode", Long.valueOf(mmsCategoryCode));
    }

}
