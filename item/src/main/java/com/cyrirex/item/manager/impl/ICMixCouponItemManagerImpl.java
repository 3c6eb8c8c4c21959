/*
 * Mix coupon item reads, paged queries, counts, inserts, updates, offline calls and search refresh
 * are each passed straight to one injected DAO, with no state kept between calls.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.item.dao.ICMixCouponItemDAO;
import com.cyrirex.item.domain.MixCouponItem;
import com.cyrirex.item.manager.ICMixCouponItemManager;
import com.cyrirex.item.query.MixCouponItemParam;

import java.util.List;

import javax.annotation.Resource;

/**
 * Delegates to the DAO. The only added rule is the category filter in getMixCouponItemByListId.
 */
public class ICMixCouponItemManagerImpl implements ICMixCouponItemManager {
	/**
	 * Filled by field injection; on an instance built with new this stays null and every method
	 * throws NullPointerException.
	 */
	@Resource
	private ICMixCouponItemDAO  iCMixCouponItemDAO ;
	
	@Override
	public List<MixCouponItem> getMixCouponItemByListId(int listId, long categoryId){
		// A category id of zero or less means no category filter, so the DAO gets null.
		if(categoryId<=0){
			return iCMixCouponItemDAO.getMixCouponItemByListId(listId,null);
		}
		// A positive id is boxed to Long for the same DAO parameter that takes null above.
		return iCMixCouponItemDAO.getMixCouponItemByListId(listId,categoryId);
	}

	public MixCouponItem getMixCouponItemByListIdAndItemId(int listId,
			long itemId) {
		return iCMixCouponItemDAO.getMixCouponItemByListIdAndItemId(listId, itemId);
	}

	public void insertMixCouponItem(MixCouponItem mixCouponItem) {
		iCMixCouponItemDAO.insertMixCouponItem(mixCouponItem);
	}

	public void updateMixCouponItem(MixCouponItem mixCouponItem) {
		iCMixCouponItemDAO.updateMixCouponItem(mixCouponItem);
	}

	/**
	 * pageNo and pageSize go through unchecked, so any range rules are left to the DAO.
	 */
	public List<MixCouponItem> queryMixCouponItemByParam(int pageNo, int pageSize, MixCouponItemParam param){
		return iCMixCouponItemDAO.queryMixCouponItemByParam(pageNo,pageSize,param);
	}

	/**
	 * Takes the same param object as the paged query, so the two can be paired for a total.
	 */
	public int countMixCouponItemByParam(MixCouponItemParam param){
		return iCMixCouponItemDAO.countMixCouponItemByParam(param);
	}

	public MixCouponItem getMixCouponItemById(long id) {
		return iCMixCouponItemDAO.getMixCouponItemById(id);
	}

	/**
	 * Unlike the offline call below, this one takes only the item id and no list id.
	 */
	public void offLineMixCouponItemByTbItemId(long itemId){
		iCMixCouponItemDAO.offLineMixCouponItemByTbItemId(itemId);
	}

	public void refreshMixCouponItemForSearch(long itemId) {
		iCMixCouponItemDAO.refreshMixCouponItemForSearch(itemId);
	}

	public MixCouponItem getMixCouponItemByListIdAndItemIdForBK(int listId,
			long itemId) {
		return iCMixCouponItemDAO.getMixCouponItemByListIdAndItemIdForBK(listId, itemId);
	}

	public void offLineMixCouponItemByListIdAndTbItemId(int listId, long itemId) {
		iCMixCouponItemDAO.offLineMixCouponItemByListIdAndTbItemId(listId, itemId);
	}

}
