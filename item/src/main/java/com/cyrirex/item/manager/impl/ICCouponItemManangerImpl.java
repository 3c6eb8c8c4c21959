/*
 * Serves coupon items, coupons and fan-welfare items, mostly by delegating to three DAOs. Online
 * coupon listings go through two static local caches: the paged cache builds each page from the
 * unpaged cache, and on a miss the unpaged cache reads the DAO 1000 rows at a time and orders the
 * rows by CJQ scores. Other methods apply small guards before calling a DAO (page numbers below 1
 * become 1, category 0 becomes null, null entities are ignored), and checkCouponItem decides
 * whether an item, its coupon item and its coupon qualify.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.cache.LocalCacheContainer;
import com.cyrirex.common.utils.Tf8CollectionUtils;
import com.cyrirex.domain.PageBean;
import com.cyrirex.item.dao.ICCouponDAO;
import com.cyrirex.item.dao.ICCouponItemDAO;
import com.cyrirex.item.dao.ICFensiFuliItemDAO;
import com.cyrirex.item.domain.Coupon;
import com.cyrirex.item.domain.CouponItem;
import com.cyrirex.item.domain.FensiFuliItem;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.manager.ICCJQScoreManager;
import com.cyrirex.item.manager.ICCouponItemMananger;
import com.cyrirex.item.model.ItemScore;
import com.cyrirex.item.query.CouponItemParam;
import com.cyrirex.item.query.CouponItemQueryParam;
import com.cyrirex.item.query.FensiFuliParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class ICCouponItemManangerImpl implements ICCouponItemMananger {

	/**
	 * Minimum remaining coupon volume that checkCouponItem accepts; a remainder of 49 fails and 50
	 * passes.
	 */
	private static final int COUPON_THRESHOLD = 50;
	@Resource
	private ICCouponItemDAO iCCouponItemDAO;
	@Resource
	private ICCouponDAO iCCouponDAO;
	@Resource
	private ICCJQScoreManager iCCJQScoreManager;
	@Resource
	private ICFensiFuliItemDAO iCFensiFuliItemDAO;




	/**
	 * A page number below 1 is clamped to 1, and category 0 is turned into null before the DAO
	 * call.
	 */
	@CacheData(interval=120)
	public List<CouponItem> getOnlineCouponItemListByPage(int pageNo,
			int pageSize, Long categoryId) {
		if (pageNo < 1) {
			pageNo = 1;
		}
		if (null != categoryId && categoryId.longValue() == 0) {
			categoryId = null;
		}
		return iCCouponItemDAO.getOnlineCouponItemListByPage(pageNo, pageSize, categoryId);
	}


	@CacheData(interval=120)
	public int countOnlineCouponItemByCategoryId(Long categoryId) {
		if (null != categoryId && categoryId.longValue() == 0) {
			categoryId = null;
		}
		return iCCouponItemDAO.countOnlineCouponItemByCategoryId(categoryId);
	}

	/**
	 * Static, so every instance shares these cached pages; entries are keyed by the query
	 * including its page.
	 */
	private static LocalCacheContainer<PageBean<CouponItem>> couponItemPageListLocalCache = new LocalCacheContainer<PageBean<CouponItem>>("coupon_item_page_list_local_cache", 1100);
	/**
	 * On a cache miss the initializer builds the page from the full, unpaged list; the key comes
	 * from generateKeyWithPage.
	 */
	public PageBean<CouponItem> getOnlineCouponItemsByParam(final CouponItemQueryParam queryParam) {
		LocalCacheContainer.InternalCacheInitializer<PageBean<CouponItem>> initer = new LocalCacheContainer.InternalCacheInitializer<PageBean<CouponItem>>() {
			@Override
			public PageBean<CouponItem> getInternalCacheValue(){
				return getCouponItemListByParamWithPage(queryParam);
			}
		};
		return couponItemPageListLocalCache.getFromCache(queryParam.generateKeyWithPage(), 2, initer);
	}

	private PageBean<CouponItem> getCouponItemListByParamWithPage(CouponItemQueryParam queryParam) {
		List<CouponItem> couponItems = getOnlineCouponItemsByParamWithoutPage(queryParam);
		// The total row count is the size of the full list, or 0 when that list is null.
		PageBean<CouponItem> pageBean = new PageBean<CouponItem>(queryParam.getPageSize(), queryParam.getPageNo(), null == couponItems ? 0 : couponItems.size());
		// Slices the requested page out of the full list through Tf8CollectionUtils, using the
		// page size and current page held in the PageBean.
		pageBean.setList(null == couponItems ? new ArrayList<CouponItem>(0) : Tf8CollectionUtils.getList(couponItems, pageBean.getPageSize(), pageBean.getCurrentPage()));
		return pageBean;
	}

	/**
	 * Static cache of full sorted lists shared by all instances; the paged cache draws from it, so
	 * both layers must be invalidated together.
	 */
	private static LocalCacheContainer<List<CouponItem>> couponItemListLocalCache = new LocalCacheContainer<List<CouponItem>>("coupon_item_list_local_cache", 16);
	/**
	 * Keyed without the page, so every page of the same query reuses one cached list.
	 */
	public List<CouponItem> getOnlineCouponItemsByParamWithoutPage(final CouponItemQueryParam queryParam) {
		LocalCacheContainer.InternalCacheInitializer<List<CouponItem>> initer = new LocalCacheContainer.InternalCacheInitializer<List<CouponItem>>() {
			@Override
			public List<CouponItem> getInternalCacheValue(){
				return getCouponItemListByParam(queryParam);
			}
		};
		return couponItemListLocalCache.getFromCache(queryParam.generateKeyWithoutPage(), 2, initer);
	}

	/**
	 * Reads every online coupon item for the category in DAO pages of 1000, then sorts them by
	 * score.
	 */
	private List<CouponItem> getCouponItemListByParam(CouponItemQueryParam queryParam) {
		List<CouponItem> resultList = new ArrayList<CouponItem>();
		int totalSize = iCCouponItemDAO.countOnlineCouponItemByCategoryId(queryParam.getCategoryId());
		int pageSize = 1000;
		int pageNo = 1;
		// For example, 2500 rows give 2500/1000+1 = 3 pages; 2000 rows also give 3 pages because
		// of the +1.
		int totalPage = (totalSize / pageSize) + 1;
		while (pageNo <= totalPage) {
			// The post-increment passes the current page number and then advances it, which ends
			// the loop after totalPage calls.
			List<CouponItem> list = iCCouponItemDAO.getOnlineCouponItemListByPage(pageNo++, pageSize, queryParam.getCategoryId());
			resultList.addAll(list);
		}
		this.sortCouponItem(resultList, queryParam.getCategoryId());
		return resultList;
	}


	/**
	 * Sorts the list in place in ascending order of ItemScore.getSort for the category's scores;
	 * when no scores exist, the list keeps its DAO order.
	 */
	public void sortCouponItem(List<CouponItem> itemList, Long categoryId) {
		if (CollectionUtils.isEmpty(itemList)) {
			return;
		}
		List<ItemScore> itemScores = iCCJQScoreManager.getItemScoreList(String.valueOf(categoryId));
		if (CollectionUtils.isNotEmpty(itemScores)) {
			final Map<Long, ItemScore> itemScoreMap = new HashMap<Long, ItemScore>();
			for (ItemScore itemScore : itemScores) {
				// If two scores share a tbItemId, the later one in the list overwrites the earlier
				// one in the map.
				itemScoreMap.put(itemScore.getTbItemId(), itemScore);
			}
			// Collections.sort is stable, so items with equal sort values keep their relative DAO
			// order.
			Collections.sort(itemList, new Comparator<CouponItem>() {
				@Override
				public int compare(CouponItem o1, CouponItem o2) {
					ItemScore itemScore1 = itemScoreMap.get(o1.getTbItemId());
					// Items with no score get a placeholder ItemScore built from 99999999D, so the
					// comparator never sees a missing entry.
					if (itemScore1 == null) {
						itemScore1 = new ItemScore(o1.getTbItemId(), 99999999D);
					}
					ItemScore itemScore2 = itemScoreMap.get(o2.getTbItemId());
					if (itemScore2 == null) {
						itemScore2 = new ItemScore(o2.getTbItemId(), 99999999D);
					}
					if (itemScore1 != null && itemScore2 != null) {
						return itemScore1.getSort().compareTo(itemScore2.getSort());
					}
					return 0;
				}
			});
		}
	}

	@Override
	@CacheData
	public CouponItem getCouponItemByItemIdFromCache(Long tbItemId) {
		if (tbItemId == null) {
			return null;
		}
		return iCCouponItemDAO.getCouponItemByItemId(tbItemId);
	}

	@CacheData
	public Coupon getOnlineCouponByCouponId(String activityId) {
		return iCCouponDAO.getOnlineCouponByCouponId(activityId);
	}

	public void insertCouponItem(CouponItem couponItem) {
		if (couponItem == null) {
			return;
		}
		iCCouponItemDAO.insertCouponItem(couponItem);
	}

	public void updateCouponItem(CouponItem couponItem) {
		if (couponItem == null) {
			return;
		}
		iCCouponItemDAO.updateCouponItem(couponItem);
	}

	public List<CouponItem> queryCouponItemByParam(int pageNo, int pageSize, CouponItemParam param) {
		if (pageNo < 1) {
			pageNo = 1;
		}
		return iCCouponItemDAO.queryCouponItemByParam(pageNo, pageSize, param);
	}

	public int countCouponItemByParam(CouponItemParam param) {
		return iCCouponItemDAO.countCouponItemByParam(param);
	}

	public CouponItem getCouponItemById(Long couponId) {
		return iCCouponItemDAO.getCouponItemById(couponId);
	}

	public List<CouponItem> getCouponItemListByItemId(Long tbItemId) {
		return iCCouponItemDAO.getCouponItemListByItemId(tbItemId);
	}

	public CouponItem getCouponItemByItemIdAndCouponId(Long tbItemId, String activityId) {
		return iCCouponItemDAO.getCouponItemByItemIdAndCouponId(tbItemId, activityId);
	}

	/**
	 * Upsert keyed by activity id: when a stored coupon exists, its database id is copied onto the
	 * incoming coupon so the update hits that row; otherwise a new row is inserted.
	 */
	public void insertOrUpdateCoupon(Coupon coupon) {
		if (coupon == null) {
			return;
		}
		// A coupon without an activity id, start time or end time is ignored silently.
		if (StringUtils.isBlank(coupon.getActivityId()) || coupon.getStartTime() == null || coupon.getEndTime() == null) {
			return;
		}
		Coupon coupondb = iCCouponDAO.getCouponByCouponId(coupon.getActivityId());
		if (coupondb != null) {
			coupon.setId(coupondb.getId());
			iCCouponDAO.updateCoupon(coupon);
		} else {
			iCCouponDAO.insertCoupon(coupon);
		}
	}

	public Coupon getCouponByCouponId(String activityId) {
		return iCCouponDAO.getCouponByCouponId(activityId);
	}

	public List<CouponItem> getCouponItemListForPageByIdOnile(long lastId, int limitSize) {
		return iCCouponItemDAO.getCouponItemListForPageByIdOnile(lastId, limitSize);
	}

	public long getCouponItemMinIdOnile() {
		return iCCouponItemDAO.getCouponItemMinIdOnile();
	}

	public List<CouponItem> getCouponItemBySellerNick(String sellerNick) {
		return iCCouponItemDAO.getCouponItemBySellerNick(sellerNick);
	}

	public long getValidMinId(int[] auditStatus) {
		return iCFensiFuliItemDAO.getValidMinId(auditStatus);
	}

	public List<FensiFuliItem> getFensiFuliItemForPageById(long startId, int limitSize, int[] auditStatus) {
		return iCFensiFuliItemDAO.getFensiFuliItemValidList(startId, limitSize, auditStatus);
	}

	public FensiFuliItem getFensiFuliItemById(long id) {
		return iCFensiFuliItemDAO.getFensiFuliItemById(id);
	}

	public void updateFensiFuliItemFull(FensiFuliItem fensiFuliItem) {
		iCFensiFuliItemDAO.updateFensiFuliItemFull(fensiFuliItem);
	}

	public void updateFensiFuliItemAuditStatus(long id, int auditStatus) {
		iCFensiFuliItemDAO.updateFensiFuliItemAuditStatus(id, auditStatus);
	}

	public List<FensiFuliItem> getFensiFuliItemListByParam(int pageNo, int pageSize, FensiFuliParam param) {
		if (pageNo < 1) {
			pageNo = 1;
		}
		return iCFensiFuliItemDAO.getFensiFuliItemListByParam(pageNo, pageSize, param);
	}

	public int countFensiFuliItemListByParam(FensiFuliParam param) {
		return iCFensiFuliItemDAO.countFensiFuliItemListByParam(param);
	}

	/**
	 * Returns true only when all three objects are present, the item is a TK item, its corporate
	 * type (if one is set) is "选品", the coupon's remaining volume is at least COUPON_THRESHOLD,
	 * and the coupon's condition amount does not exceed the item's real price.
	 */
	public boolean checkCouponItem(CouponItem couponItem, Item item, Coupon coupon) {
		if (item == null || couponItem == null || coupon == null) {
			return false;
		}
		if (item.getRateFrom() == Item.RATE_FROM_NOT_TK) {
			return false;
		}
		// An item with no ItemTF8 passes this check; only an ItemTF8 with another corporate type
		// rejects the item.
		if (item.getItemTF8() != null && !"选品".equals(item.getItemTF8().getCorporateType())) {
			return false;
		}
		if (coupon == null || coupon.getRemainVolumn() == null || coupon.getRemainVolumn() < COUPON_THRESHOLD) {
			return false;
		}
		// Equal values pass; e.g. a condition amount of 100 against a real price of 99.9 rejects
		// the item.
		float conditionAmount = coupon.getConditionAmount();
		float realPrice = item.getRealPrice();
		if (conditionAmount > realPrice) {
			return false;
		}
		return true;
	}
}
