/*
 * Declares data-access operations for mix coupon items: lookups by id, list id and item id, insert
 * and update, paged parameter queries with a count, and per-item offline and refresh calls.
 */
package com.cyrirex.item.dao;

import com.cyrirex.item.domain.MixCouponItem;
import com.cyrirex.item.query.MixCouponItemParam;

import java.util.List;

public interface ICMixCouponItemDAO {

	List< MixCouponItem > getMixCouponItemByListId( int listId, Long categoryId );
	
	MixCouponItem getMixCouponItemById( long id );
	
	/**
	 * listId is an int here, as it is in getMixCouponItemByListId.
	 */
	MixCouponItem getMixCouponItemByListIdAndItemId(int listId, long tbItemId);

	void insertMixCouponItem( MixCouponItem item );

	void updateMixCouponItem( MixCouponItem item );

	/**
	 * Pass the same param object to countMixCouponItemByParam so the page and the total agree.
	 */
	List< MixCouponItem > queryMixCouponItemByParam( int pageNo, int pageSize, MixCouponItemParam param );

	int countMixCouponItemByParam( MixCouponItemParam param );
	
	
	void offLineMixCouponItemByTbItemId(long tbItemId);
	
	void refreshMixCouponItemForSearch(long tbItemId);
	
	MixCouponItem getMixCouponItemByListIdAndItemIdForBK(int listId, long tbItemId);
	
	/**
	 * Takes listId as well as tbItemId, unlike offLineMixCouponItemByTbItemId.
	 */
	void offLineMixCouponItemByListIdAndTbItemId(int listId, long tbItemId);
	
	
}
