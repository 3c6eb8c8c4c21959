/*
 * Declares reads of product info by item id, one or many at a time, and void methods that send
 * request messages to Spider to refresh product details or a click link. The boolean
 * needSellerInfo flag on the read methods chooses whether seller info is wanted along with the
 * product.
 */
package com.cyrirex.item.manager.product;

import com.cyrirex.item.domain.product.CoreHighCommissionProductInfo;
import com.cyrirex.item.domain.product.ProductInfo;

import java.util.List;

public interface ICSpiderProductManager {
	/**
	 * Batch form of the single-item reads below, taking a list of item ids instead of one id.
	 */
	List<ProductInfo> getProductInfoByItemIds(List<Long> itemIds, boolean needSellerInfo);

	ProductInfo getProductInfoByItemIdIgnoreTime(long itemId, boolean needSellerInfo);

	ProductInfo getPeriodOnSaleProductInfoBySid(long itemId, boolean needSellerInfo, int period);

	ProductInfo getLastestOnSaleProductInfoBySid(long itemId, boolean needSellerInfo);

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
	 * @param account 淘客账号
	 */
	void sendRefreshGetSpiderClickUrl(long itemId, String account);
}
