package com.cyrirex.item.dao;

import com.cyrirex.item.domain.MmsCategory;

import java.util.List;

public interface ICCategoryDAO {

    /**
     * 获取商品分类
     *
     * @param categoryCode
     * @return
     */
    public List<MmsCategory> selectSubMmsCategory(long categoryCode);

    /**
     * 获取下级分类
     *
     * @param categoryId
     * @return
     */
    public List<MmsCategory> selectSubBmCategory(long categoryId);

    /**
     * 获取上级以及同等级分类
     *
     * @param categoryId
     * @return
     */
    public List<MmsCategory> selectRealatedBmcategory(long categoryId);

    /**
     * Takes the same primitive long code as selectSubMmsCategory, so passing a null boxed code
     * throws on unboxing before the call.
     */
    public MmsCategory getMmsCategoryByCode(long categoryCode);
}
