package com.cyrirex.service;

import com.cyrirex.ssky.domain.CoreProductInfo;

import java.util.List;

/**
 * Product records of the product center by Taobao item id.
 */
public interface CoreProductInfoService {

	/** The product without seller info, or null when none is stored. */
	public CoreProductInfo getBaseInfoByItemId(long itemId);

	/** The product with the CoreSellerInfo of its seller nick (null when no seller is stored). */
	public CoreProductInfo getBaseInfoWithSellerByItemId(long itemId);

	/** Stored products among itemIds, in the order of itemIds; empty for null or no ids. */
	public List<CoreProductInfo> getBaseInfoByItemIds(List<Long> itemIds);

	/** As getBaseInfoByItemIds, each product with its seller info. */
	public List<CoreProductInfo> getBaseInfoWithSellerByItemIds(List<Long> itemIds);
}
