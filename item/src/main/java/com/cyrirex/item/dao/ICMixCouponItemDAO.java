package com.cyrirex.item.dao;

import com.cyrirex.item.domain.MixCouponItem;
import com.cyrirex.item.query.MixCouponItemParam;

import java.util.List;

public interface ICMixCouponItemDAO {

	List< MixCouponItem > getMixCouponItemByListId( int lsitType, Long listId );
	
	MixCouponItem getMixCouponItemById( long id );
	
	/**
	 * listId is an int here but a Long in getMixCouponItemByListId, so values taken from one need
	 * conversion before use in the other.
	 */
	MixCouponItem getMixCouponItemByListIdAndItemId(int listId, long tbItemid);

	void insertMixCouponItem( MixCouponItem item );

	void updateMixCouponItem( MixCouponItem item );

	List< MixCouponItem > queryMixCouponItemByParam( int offset, int limit, MixCouponItemParam param );

	int countMixCouponItemByParam( MixCouponItemParam param );
	
	
	void offLineMixCouponItemByTbItemId(long tbItemid);
	
	void refreshMixCouponItemForSearch(long tbItemid);
	
	MixCouponItem getMixCouponItemByListIdAndItemIdForBK(int listId, long tbItemid);
	
	void offLineMixCouponItemByListIdAndTbItemId(int listId, long tbItemid);
	
	
}
