/*
 * Carries an item id and a list id and joins them into one string key with generateKeyWithoutPage.
 */
package com.cyrirex.item.query;

import com.cyrirex.domain.BaseDO;

/**
 * 特价商品查询条件
 *
 */
public class MixCouponItemParam extends BaseDO{
	
	private static final long serialVersionUID = 3269070976175792135L;

	private Long tbItemId;
	
	private Integer listId;
	
	
	/**
	 * A null, zero or negative item id leaves tbItemId null, which the key prints as "null";
	 * listId is kept for any non-null value, including 0 or negatives.
	 */
	public MixCouponItemParam(Long tbItemId, Integer listId) {
        if(tbItemId != null && tbItemId > 0){
            this.tbItemId = tbItemId;
        }
        if(listId != null){
            this.listId = listId;
        }
	}

	/**
	 * Values are joined with "_": item 123 with list 4 gives "123_4", and an unset value appears
	 * as "null".
	 */
	public String generateKeyWithoutPage() {
		StringBuffer sb = new StringBuffer();
		sb.append(String.valueOf(tbItemId)).append("_");
		sb.append(String.valueOf(listId));
		return String.valueOf(sb);
	}

	/**
	 * The no-argument constructor leaves both fields null.
	 */
	public MixCouponItemParam(){
		
	}

	public Long getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(Long tbItemId) {
		this.tbItemId = tbItemId;
	}

	public Integer getListId() {
		return listId;
	}

	public void setListId(Integer listId) {
		this.listId = listId;
	}

	
	
}
