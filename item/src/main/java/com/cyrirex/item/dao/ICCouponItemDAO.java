package com.cyrirex.item.dao;

import com.cyrirex.item.domain.CouponItem;
import com.cyrirex.item.query.CouponItemParam;

import java.util.List;

/**
 * Item id lookups take a boxed Long and accept null at compile time. getCouponItemById and the
 * last-id paging method take primitives, so a null there throws on unboxing.
 */
public interface ICCouponItemDAO {

	/**
	 * 根据一级分类获取上线的优惠券商品列表,并分页
	 * 
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	List<CouponItem> getOnlineCouponItemListByPage(int pageNo, int pageSize, Long categoryId);
	
	/**
	 * 获取品珍淘折的历史商品列表
	 * @param itemId
	 * @return
	 */
	List<CouponItem> getCouponItemListByItemId(Long itemId);

	/**
	 * 通过一级分类id统计优惠券上线商品数量
	 * 
	 * @param categoryId
	 * @return
	 */
	int countOnlineCouponItemByCategoryId(Long categoryId);

	/**
	 * 根据商品id获取CouponItem
	 * 
	 * @param itemId
	 * @return
	 */
	CouponItem getCouponItemByItemId(Long itemId);

	/**
	 * 根据Id获取CouponItem(包括无效的)
	 * 
	 * @param couponItemId
	 * @return
	 */
	CouponItem getCouponItemById(long couponItemId);

	/**
	 * 添加折淘宝商品
	 * 
	 * @param couponItem
	 */
	void insertCouponItem(CouponItem couponItem);

	/**
	 * 更新折淘宝商品
	 * 
	 * @param couponItem
	 */
	void updateCouponItem(CouponItem couponItem);

	/**
	 * 分页查询商品列表
	 * 
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	List<CouponItem> queryCouponItemByParam(int pageNo, int pageSize, CouponItemParam param);

	/**
	 * 统计商品数量
	 * 
	 * @return
	 */
	int countCouponItemByParam(CouponItemParam param);

	/**
	 * 根据Id获取Coupon商品
	 * 
	 * @param itemId
	 * @param couponId
	 * @return
	 */
	CouponItem getCouponItemByItemIdAndCouponId(Long itemId, String couponId);

	/**
	 * 根据最后的id号来获取CouponItem
	 * 
	 * @param lastItemId
	 * @param limit
	 * @return
	 */
	List<CouponItem> getCouponItemListForPageByIdOnile(long lastItemId, int limit);

	/**
	 * 获取在线的商品的最小id
	 * 
	 * @return
	 */
	long getCouponItemMinIdOnile();

	/**
	 * The seller nick is a plain String. The result is a List, so one seller can map to several
	 * items.
	 */
	List<CouponItem> getCouponItemBySellerNick(String sellerNick);
}
