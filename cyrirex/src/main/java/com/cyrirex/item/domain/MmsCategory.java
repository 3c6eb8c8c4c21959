/*
 * Describes one category node, which is either a front category (type 1) or a BM platform category
 * (type 2). Nodes link upward through parentCategoryCode and downward through the subCategorys
 * list, and relatedBmCategorys holds other nodes linked to this one. Deletion is logical: it is
 * kept in deletedFlag rather than by dropping the object.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.Date;
import java.util.List;

public class MmsCategory extends BaseDO {
	
	private static final long serialVersionUID = -8598257369108447169L;
	
	private Long id;
	private Long categoryCode; // 分类编码
	private String categoryName; // 分类名称
	private Integer type; // 1前台分类,2：BM平台分类
	private Long parentCategoryCode;// 父分类code
	private String categoryLevel;// 分类层级 0-1-10
	
	private Integer sort;//排序
	private Integer deletedFlag;//逻辑删除标志 0 正常 1 删除
	
	private Date createTime;//创建时间
	
	private Long promCategoryCode;//超高分主营code

	/**
	 * Both lists have no initializer, so their getters return null until a setter runs.
	 */
	private List<MmsCategory> relatedBmCategorys;
	
	private List<MmsCategory> subCategorys;
	
	/**
	 * Calling equals on the boxed constant makes both type tests null-safe, so a null type is
	 * neither front nor BM.
	 */
	public boolean isFrontCategory(){
		return Integer.valueOf(1).equals(type);
	}
	
	public boolean isBMCategory(){
		return Integer.valueOf(2).equals(type);
	}
	
	/**
	 * setFront and setBM write the same codes the two tests read, so after either call exactly one
	 * test is true.
	 */
	public void setFront(){
		this.type = 1;
	}
	
	public void setBM(){
		this.type = 2;
	}
	
	/**
	 * Only a flag of exactly 1 counts as deleted; null, 0 or any other value reads as present.
	 */
	public boolean isDeleted(){
		return Integer.valueOf(1).equals(this.deletedFlag);
	}
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(Long categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Long getParentCategoryCode() {
		return parentCategoryCode;
	}

	public void setParentCategoryCode(Long parentCategoryCode) {
		this.parentCategoryCode = parentCategoryCode;
	}

	public String getCategoryLevel() {
		return categoryLevel;
	}

	public void setCategoryLevel(String categoryLevel) {
		this.categoryLevel = categoryLevel;
	}

	public List<MmsCategory> getSubCategorys() {
		return subCategorys;
	}

	public void setSubCategorys(List<MmsCategory> subCategorys) {
		this.subCategorys = subCategorys;
	}


	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Integer getDeletedFlag() {
		return deletedFlag;
	}

	public void setDeletedFlag(Integer deletedFlag) {
		this.deletedFlag = deletedFlag;
	}

	public Long getPromCategoryCode() {
		return promCategoryCode;
	}

	public void setPromCategoryCode(Long promCategoryCode) {
		this.promCategoryCode = promCategoryCode;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public List<MmsCategory> getRelatedBmCategorys() {
		return relatedBmCategorys;
	}

	public void setRelatedBmCategorys(List<MmsCategory> relatedBmCategorys) {
		this.relatedBmCategorys = relatedBmCategorys;
	}
}
