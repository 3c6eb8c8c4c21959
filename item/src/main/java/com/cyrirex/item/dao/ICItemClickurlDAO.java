package com.cyrirex.item.dao;

import com.cyrirex.item.domain.ItemClickurl;

/**
 * The item id is a boxed Long here, unlike the primitive ids used elsewhere.
 */
public interface ICItemClickurlDAO {

	/**
	 * 根据 itemId 获取点击URL
	 * 
	 * @param itemId
	 * @return ItemClickurl
	 */
	ItemClickurl getItemClickurlByItemId(Long itemId);

}
