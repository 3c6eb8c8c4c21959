/*
 * Declares mix coupon items that belong to a coupon list id. They are read by list, by id, or by
 * list and item, and written by insert and update. Paged param queries come with a matching count.
 * Items are taken offline by item id, alone or within one list, and refreshed for search by item
 * id.
 */
package com.cyrirex.item.manager;

import com.cyrirex.item.domain.MixCouponItem;
import com.cyrirex.item.query.MixCouponItemParam;

import java.util.List;

public interface ICMixCouponItemManager {
	/**
	 * This returns the list's items in the given category, or in all categories when categoryId is
	 * 0 or less.
	 */
	public List<MixCouponItem> getMixCouponItemByListId(int couponListId, long categoryId);

	public MixCouponItem getMixCouponItemById(long couponItemId);
	
	/**
	 * getMixCouponItemByListIdAndItemIdForBK takes the same list and item keys; only the ForBK
	 * suffix tells them apart.
	 */
	public MixCouponItem getMixCouponItemByListIdAndItemId(int couponListId, long itemId);
	
	public MixCouponItem getMixCouponItemByListIdAndItemIdForBK(int couponListId, long itemId);

	public void insertMixCouponItem(MixCouponItem mixCouponItem);
	
	public void updateMixCouponItem(MixCouponItem mixCouponItem);
	
	/**
	 * Paired with countMixCouponItemByParam, which takes the same MixCouponItemParam to give the
	 * total for this paged query.
	 */
	public List<MixCouponItem> queryMixCouponItemByParam(int currentPage, int pageSize, MixCouponItemParam mixCouponItemParam);
	
	public int countMixCouponItemByParam(MixCouponItemParam mixCouponItemParam);

	/**
	 * Takes items offline by item id across every list, while
	 * offLineMixCouponItemByListIdAndTbItemId limits this to one couponListId.
	 */
	public void offLineMixCouponItemByTbItemId(long itemId);

	public void refreshMixCouponItemForSearch(long tbItemId);

	public void offLineMixCouponItemByListIdAndTbItemId(int couponListId, long itemId);
}
