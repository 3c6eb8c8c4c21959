/*
 * Holds one row of custom category ordering: an item's score (sort) within a category code, the
 * window it applies in, and bookkeeping times. Both constructors fill the item ids, category,
 * score and window. id, createTime and updateTime stay unset (0 or null) until their setters run.
 * The four dates and corporateType are transient, so standard Java serialization drops them and a
 * deserialized copy has them null; only id, the two item ids, the category code and sort survive.
 */
package com.cyrirex.domain.category;

import java.io.Serializable;
import java.util.Date;

/**
 * 自定义排序类目实体类
 */
public class TfbItemScore implements Serializable {

    private static final long serialVersionUID = -726058585979323003L;

    /**
     * No constructor sets this, so it stays 0 until setId assigns it.
     */
    private long id;

    /**
     * tfbitem的主键（ID）
     */
    private long tfbItemId;

    /**
     * 类目编号
     */
    private long mmsCategoryCode;

    /**
     * 排序
     */
    private Double sort;

    /**
     * 创建时间
     */
    private transient Date createTime;

    /**
     * 修改时间
     */
    private transient Date updateTime;

    /**
     * 生效时间
     */
    private transient Date startTime;

    /**
     * 结束时间
     */
    private transient Date endTime;

    /**
     * 淘宝商品Id
     */
    private Long tbItemId;

    /**
     * 商家类型(C:淘宝，B:天猫)
     */
    private transient String corporateType;

    public TfbItemScore() {
    }

    /**
     * Leaves corporateType null; use the seven-argument form when the seller type is known.
     */
    public TfbItemScore(long tfbItemId, Long tbItemId, long mmsCategoryCode,
            Double sort, Date startTime, Date endTime) {
        this.tfbItemId = tfbItemId;
        this.tbItemId = tbItemId;
        this.mmsCategoryCode = mmsCategoryCode;
        this.sort = sort;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public TfbItemScore(long tfbItemId, Long tbItemId, long mmsCategoryCode,
            Double sort, Date startTime, Date endTime, String corporateType) {
        this.tfbItemId = tfbItemId;
        this.tbItemId = tbItemId;
        this.mmsCategoryCode = mmsCategoryCode;
        this.sort = sort;
        this.startTime = startTime;
        this.endTime = endTime;
        this.corporateType = corporateType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTfbItemId() {
        return tfbItemId;
    }

    public void setTfbItemId(long tfbItemId) {
        this.tfbItemId = tfbItemId;
    }

    public long getMmsCategoryCode() {
        return mmsCategoryCode;
    }

    public void setMmsCategoryCode(long mmsCategoryCode) {
        this.mmsCategoryCode = mmsCategoryCode;
    }

    public Double getSort() {
        return sort;
    }

    /**
     * sort is a boxed Double with no default, so it may be null.
     */
    public void setSort(Double sort) {
        this.sort = sort;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Long getTbItemId() {
        return tbItemId;
    }

    public void setTbItemId(Long tbItemId) {
        this.tbItemId = tbItemId;
    }

    public String getCorporateType() {
        return corporateType;
    }

    public void setCorporateType(String corporateType) {
        this.corporateType = corporateType;
    }
}
