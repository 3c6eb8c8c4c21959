/*
 * Serializable pair of an item id and its sort score, with nothing beyond constructors and
 * accessors.
 */
package com.cyrirex.item.model;

import java.io.Serializable;

public class ItemScore implements Serializable {

    private static final long serialVersionUID = -6865969846088130154L;

    private Long tbItemId;

    /**
     * 排序分
     */
    private Double sort;

    public ItemScore() {
    }

    /**
     * Both values are boxed and may be null, and neither constructor checks them.
     */
    public ItemScore(Long tbItemId, Double sort) {
        this.tbItemId = tbItemId;
        this.sort = sort;
    }

    public Double getSort() {
        return sort;
    }

    public void setSort(Double sort) {
        this.sort = sort;
    }

    public Long getTbItemId() {
        return tbItemId;
    }

    public void setTbItemId(Long tbItemId) {
        this.tbItemId = tbItemId;
    }
}
