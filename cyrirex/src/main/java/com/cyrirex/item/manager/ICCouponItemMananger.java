/*
 * Declares data access for coupon items, coupons and FensiFuli items. Online coupon items can be
 * read by category with a page number and size, by a query param as a PageBean or unpaged, by item
 * or coupon id, or in batches after a lastId. Each min-id method supplies the starting point for
 * its lastId batch method. Coupons are read by coupon id and written through a single
 * insert-or-update.
 */
package com.cyrirex.item.manager;

import com.cyrirex.domain.PageBean;
import com.cyrirex.item.domain.Coupon;
import com.cyrirex.item.domain.CouponItem;
import com.cyrirex.item.domain.FensiFuliItem;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.query.CouponItemParam;
import com.cyrirex.item.query.CouponItemQueryParam;
import com.cyrirex.item.query.FensiFuliParam;

import java.util.List;

public interface ICCouponItemMananger {
	/**
	 * Pages by pageNo and pageSize within one category; countOnlineCouponItemByCategoryId gives
	 * the matching total.
	 */
	List<CouponItem> getOnlineCouponItemListByPage(int pageNo, int pageSize, Long couponCategoryId);

	int countOnlineCouponItemByCategoryId(Long couponCategoryId);

	PageBean<CouponItem> getOnlineCouponItemsByParam(CouponItemQueryParam param);

	List<CouponItem> getOnlineCouponItemsByParamWithoutPage(CouponItemQueryParam param);

	/**
	 * Returns nothing, so its result shows only in the passed list or in stored state for that
	 * category.
	 */
	void sortCouponItem(List<CouponItem> couponItemList, Long couponCategoryId);

	List<CouponItem> getCouponItemListByItemId(Long itemId);

	/**
	 * Returns one coupon item from cache, while getCouponItemListByItemId returns every coupon
	 * item for the item.
	 */
	CouponItem getCouponItemByItemIdFromCache(Long itemId);

	CouponItem getCouponItemById(Long couponItemId);

	CouponItem getCouponItemByItemIdAndCouponId(Long itemId, String couponId);

	void insertCouponItem(CouponItem couponItem);

	void updateCouponItem(CouponItem couponItem);

	/**
	 * Paired with countCouponItemByParam, which takes the same CouponItemParam to give the total
	 * for this paged query.
	 */
	List<CouponItem> queryCouponItemByParam(int currentPage, int pageSize, CouponItemParam couponItemParam);

	int countCouponItemByParam(CouponItemParam couponItemParam);

	/**
	 * Online items are read after lastId in batches of pageSize, starting from
	 * getCouponItemMinIdOnile.
	 */
	List<CouponItem> getCouponItemListForPageByIdOnile(long lastId, int pageSize);

	long getCouponItemMinIdOnile();

	/**
	 * Takes the coupon item together with its Item and Coupon so the check can compare all three.
	 */
	boolean checkCouponItem(CouponItem couponItem, Item item, Coupon coupon);

	Coupon getOnlineCouponByCouponId(String couponId);

	void insertOrUpdateCoupon(Coupon coupon);

	Coupon getCouponByCouponId(String couponId);

	/**
	 * The allowAuditStatus array is taken both here and by getFensiFuliItemForPageById, which pages by lastId
	 * like the coupon items above.
	 */
	long getValidMinId(int[] allowAuditStatus);

	List<FensiFuliItem> getFensiFuliItemForPageById(long lastId, int pageSize, int[] allowAuditStatus);

	FensiFuliItem getFensiFuliItemById(long id);

	void updateFensiFuliItemFull(FensiFuliItem item);

	void updateFensiFuliItemAuditStatus(long id, int auditStatus);

	/**
	 * Paged like the coupon query, with countFensiFuliItemListByParam giving the total for the
	 * same FensiFuliParam.
	 */
	List<FensiFuliItem> getFensiFuliItemListByParam(int currentPage, int pageSize, FensiFuliParam fensiFuliParam);

	int countFensiFuliItemListByParam(FensiFuliParam fensiFuliParam);

	List<CouponItem> getCouponItemBySellerNick(String nick);
}
