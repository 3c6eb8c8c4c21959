package com.cyrirex.item.manager.product;

import com.cyrirex.item.domain.product.CoreHighCommissionProductInfo;
import com.cyrirex.item.domain.product.ProductInfo;

import java.util.List;

/**
 * Reads product data collected by the spider and sends refresh requests to it. The send methods
 * return void, so a request gives the caller no product data.
 */
public interface ICSpiderProductManager {
	List<ProductInfo> getProductInfoByItemIds(List<Long> itemIds, boolean isNeedPromoInfo);

	ProductInfo getProductInfoByItemIdIgnoreTime(long itemId, boolean isNeedPromoInfo);

	ProductInfo getPeriodOnSaleProductInfoBySid(long sid, boolean isLeape, int period);

	ProductInfo getLastestOnSaleProductInfoBySid(long sid, boolean isLeape);

	CoreHighCommissionProductInfo getCoreHighCommissionProductInfoByItemId(long itemId);

	/**
	 * 给Spider发送获取商品详情请求消息
	 *
	 * @param itemId 商品ID
	 */
	void sendRefreshSpiderProductRequest(long itemId);

	/**
	 * 给Spider发送获取商品详情请求消息(加上mandatory属性)
	 *
	 * @param itemId 商品ID
	 */
	void sendRefreshSpiderProductRequestByMandatory(long itemId);

	/**
	 * 给Spider发送获取商品详情请求消息(using policy)
	 *
	 * @param itemId 商品ID
	 */
	void sendRefreshSpiderProductWithWithPolicyRequest(long itemId);


	/**
	 * 给Spider发送获取商品详情请求消息(加上mandatory属性)
	 *
	 * @param itemId 商品ID
	 */
	void sendRefreshSpiderProductWithWithPolicyRequestByMandatory(long itemId);

	/**
	 * 给Spider发送获取商品详情中的点击链接的请求消息
	 *
	 * @param itemId  商品ID
	 * @param seller  商家名称
	 */
	void sendRefreshGetSpiderClickUrl(long itemId, String seller);
}
