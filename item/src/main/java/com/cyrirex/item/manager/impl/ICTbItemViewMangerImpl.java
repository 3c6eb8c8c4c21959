/*
 * Builds one page of item views for a query by merging coupon items and TF8 items, ranking them
 * with a score list, and dropping entries that fail a live item check. The merged list for a
 * filter is held in one local cache keyed without sort or paging, and finished pages are held in
 * another keyed by the whole query string, so several sorts and pages of one filter load the items
 * once. checkItems looks up each view on the page through ICItemManager and forces a refreshed
 * lookup through CacheContext.refreshFlag when the stored TF8 data disagrees with the view.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.cache.CacheContext;
import com.cyrirex.cache.LocalCacheContainer;
import com.cyrirex.common.utils.Tf8CollectionUtils;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.category.TfbItemScore;
import com.cyrirex.item.common.TfbMmsItemComparator;
import com.cyrirex.item.domain.CouponItem;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.domain.MixCouponItem;
import com.cyrirex.item.manager.ICCouponItemMananger;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.item.manager.ICItemScoreManager;
import com.cyrirex.item.manager.ICItemTF8Manager;
import com.cyrirex.item.manager.ICMixCouponItemManager;
import com.cyrirex.item.manager.ICTbItemViewManger;
import com.cyrirex.item.model.TbItemView;
import com.cyrirex.item.query.ItemTF8QueryParam;
import com.cyrirex.item.query.MmsItemQueryParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ICTbItemViewMangerImpl implements ICTbItemViewManger {

	private static final Log log = LogFactory .getLog(ICTbItemViewMangerImpl.class);

	@Resource
	private ICItemTF8Manager iCItemTF8Manager;
	@Resource
	private ICCouponItemMananger iCCouponItemMananger;
	@Resource
	private ICMixCouponItemManager iCMixCouponItemManager;
	@Resource
	private ICItemManager iCItemManager;
	@Resource
	private ICItemScoreManager iCItemScoreManager;

	/**
	 * Both containers are static, so every instance of this class shares them.
	 */
	private static final LocalCacheContainer<PageBean<TbItemView>> tbItemViewByParamPageCache = new LocalCacheContainer<PageBean<TbItemView>>("TbItemViewByParamCache",32);
	private static final LocalCacheContainer<List<TbItemView>> tbItemViewByParamTotalCache = new LocalCacheContainer<List<TbItemView>>("tbItemViewByParamTotalCache",32);

	public PageBean<TbItemView> getTbItemViewByParam(final MmsItemQueryParam queryParam) {
		// The query's toString is the page key, so it must include every field that changes the
		// result.
		String key = queryParam.toString();
		return tbItemViewByParamPageCache.getFromCache(key,2, new LocalCacheContainer.InternalCacheInitializer<PageBean<TbItemView>>() {
			@Override
			public PageBean<TbItemView> getInternalCacheValue() {
				// Sorted on a copy: the total list is held for every sort and page of the query.
				List<TbItemView> tbItemViewAllList = new ArrayList<TbItemView>(getAllTbItemViews(queryParam));
				List<TfbItemScore> scoreList = getScoreList(queryParam);
				// The comparator uses the score list, the new-sort flag, and whether a category
				// code above zero was given.
				Collections.sort(tbItemViewAllList, new TfbMmsItemComparator(scoreList, queryParam.isNewSort(), queryParam.getMmsCategoryCode()>0));
				List<TbItemView> tbItemViewList = Tf8CollectionUtils.getList(tbItemViewAllList, queryParam.getPageSize(),queryParam.getPageNo());
				List<TbItemView> finalTbItemViewList = new ArrayList<TbItemView>();

				// Views that fail checkItems are removed after paging, so a page can hold fewer
				// than pageSize entries while the total still counts them.
				for (TbItemView tbItemView : tbItemViewList) {
					if (checkItems(tbItemView)) {
						finalTbItemViewList.add(tbItemView);
					}
				}
				// The total is the size of the unfiltered merged list, not of the checked page.
				PageBean<TbItemView> pageBean = new PageBean<TbItemView>(queryParam.getPageSize(), queryParam.getPageNo(), tbItemViewAllList.size());
				pageBean.setList(finalTbItemViewList);
				return pageBean;
			}
		});
	}

	private List<TfbItemScore> getScoreList(MmsItemQueryParam queryParam) {
		// getPromCategoryCode must not return null, since intValue is called on it.
		boolean isGaoFan = queryParam.getPromCategoryCode().intValue() == ItemTF8.PROMCATEGORY_CHAOGAOFAN;
		boolean isChildCategory = queryParam.getMmsCategoryCode() > 0l;
		boolean isNewSort = queryParam.isNewSort();
		long categoryId = queryParam.getMmsCategoryCode();
		String key = "";
		// A category code above zero gives a category key unless isGaoFan is true and the sort is
		// not new; every other case uses the sort code. Example: category 12 with isGaoFan false
		// and new sort gives "12_api_new", and with isGaoFan true and new sort gives "12_new".
		if (isChildCategory && (isGaoFan == false || isNewSort == true)) {
			key = categoryId + (isGaoFan ? "" : "_api")+ (isNewSort ? "_new" : "_hot");
		} else {
			key = queryParam.getItemTF8SortCode().getSortCode().toString();
		}
		return iCItemScoreManager.getItemScoreListFromRedisSortNew(key);
	}

	private List<TbItemView> getAllTbItemViews(final MmsItemQueryParam mmsQueryParam) {
		// Example: prom 3, category 12, sub 0, shown at the index (1), featured flag unset gives
		// "allList3_12_0_1_null".
		String key = "allList" + mmsQueryParam.getPromCategoryCode() + "_"
				+ mmsQueryParam.getMmsCategoryCode() + "_"
				+ mmsQueryParam.getMmsSubCategoryCode() + "_"
				+ mmsQueryParam.getShowPositionFlag() + "_"
				+ mmsQueryParam.getFeaturedFlag();
		// The key leaves out sort and paging, so all pages and sorts of one filter share this
		// list.
		return tbItemViewByParamTotalCache.getFromCache(key,2, new LocalCacheContainer.InternalCacheInitializer<List<TbItemView>>() {
			@Override
			public List<TbItemView> getInternalCacheValue() {
				List<TbItemView> tbItemViewList = new ArrayList<TbItemView>();

				List<ItemTF8> itemTF8List = getItemsByQueryParam(mmsQueryParam);
				List<CouponItem> couponItemList = getCouponItemsByQueryParam(mmsQueryParam);

				// Coupon items go in before TF8 items; Collections.sort is stable, so coupon items
				// stay ahead of TF8 items that compare equal.
				if (CollectionUtils.isNotEmpty(couponItemList)) {// 优惠券商品匹配
					for (CouponItem couponItem : couponItemList) {
						tbItemViewList.add(TbItemView
								.getInstance(couponItem));
					}
				}

				if (CollectionUtils.isNotEmpty(itemTF8List)) {// 普通TF8商品匹配
					for (ItemTF8 itemTF8 : itemTF8List) {
						tbItemViewList.add(TbItemView.getInstance(itemTF8));
					}
				}
				return tbItemViewList;
			}
		});
	}

	private List<ItemTF8> getItemsByQueryParam(MmsItemQueryParam mmsQueryParam) {
		ItemTF8QueryParam param = new ItemTF8QueryParam();
		param.setShowPositionFlag(mmsQueryParam.getShowPositionFlag());
		param.setPromCategoryCode(mmsQueryParam.getPromCategoryCode());
		param.setMmsCategoryCode(mmsQueryParam.getMmsCategoryCode());
		param.setMmsSubCategoryCode(mmsQueryParam.getMmsSubCategoryCode());
		param.setFeaturedFlag(mmsQueryParam.getFeaturedFlag());
		PageBean<ItemTF8> pageBean = iCItemTF8Manager.getActiveItemTF8ByPromCategoryCode(param);
		// A missing page or list becomes an empty list.
		return pageBean == null || pageBean.getList() == null ? new ArrayList<ItemTF8>(
				0) : pageBean.getList();
	}

	private List<CouponItem> getCouponItemsByQueryParam(MmsItemQueryParam mmsQueryParam) {
		List<MixCouponItem> mixlist = iCMixCouponItemManager .getMixCouponItemByListId(mmsQueryParam.getPromCategoryCode(), mmsQueryParam.getMmsCategoryCode());
		if (CollectionUtils.isEmpty(mixlist)) {
			// Returns null rather than an empty list when there are no mix entries; the caller
			// guards with isNotEmpty.
			return null;
		}
		List<CouponItem> couponItemList = new ArrayList<CouponItem>();
		for (MixCouponItem mixCouponItem : mixlist) {
			CouponItem couponItem = iCCouponItemMananger .getCouponItemByItemIdFromCache(mixCouponItem .getTbItemId());
			// Mix entries whose coupon item is not found are skipped.
			if (couponItem != null) {
				couponItemList.add(couponItem);
			}
		}
		return couponItemList;
	}

	private boolean checkItems(TbItemView tbItemView) {
		Item item = iCItemManager.queryItemByIdFromCache(
				tbItemView.getTbItemId(), true);
		// A view whose item cannot be loaded is dropped from the page.
		if (item == null) { 
			return false;
		}
		tbItemView.setTmall(item.isTianmao());
		// The view's tmall flag and real price are overwritten from the loaded item;
		// ObjectUtils.equals also handles a null view price.
		if (!ObjectUtils.equals(Float.valueOf(item.getRealPrice()), tbItemView.getRealPrice())) {
			tbItemView.setRealPrice(item.getRealPrice());
		}

		if (StringUtils.isBlank(tbItemView.getImageUrl())) {
			tbItemView.setImageUrl(item.getPic());
		}

		// Coupon views pass once the item exists, skipping the TF8 comparison and the Taoke report
		// check below.
		if (StringUtils.isNotBlank(tbItemView.getCouponId())) {// 优惠券商品
			return true;
		}

		// A refresh is forced when the item has no TF8 data, or when its real price, rate or tfb
		// rate differs from the view.
		boolean refresh = false;
		if (item != null) {
			if (item.getItemTF8() == null) {
				log.error("ItemTF8 is null " + item.getId());
				refresh = true;
			} else if (!ObjectUtils.equals(item.getItemTF8().getRealprice(),
					tbItemView.getRealPrice())
					|| !ObjectUtils.equals(item.getItemTF8().getRate(),
							tbItemView.getTkRate())
					|| !ObjectUtils.equals(item.getItemTF8().getTfbRate(),
							tbItemView.getTf8Rate())) {
				log.error("ItemTF8 data diff " + item.getId() );
				refresh = true;
			}

			if (refresh) {
				boolean refreshFlag = false;
				// The previous flag, or false when unset, is restored in finally, so an outer
				// caller's setting survives even when the re-query throws.
				if(CacheContext.refreshFlag != null && CacheContext.refreshFlag.get() != null){
					refreshFlag = CacheContext.refreshFlag.get();
				}
				CacheContext.refreshFlag.set(true);
				try {
					item = iCItemManager.queryItemByIdFromCache(
							tbItemView.getTbItemId(), true);
				} finally {
					CacheContext.refreshFlag.set(refreshFlag);
				}
			}
		}

		if (item != null) {
			// An item without a Taoke report is dropped even though it loaded; this also applies
			// after a refresh, and a refresh that finds nothing drops the view as well.
			if (!item.isHasTkReport()) {
				log.error("getMemberItems error:itemId="
						+ tbItemView.getTbItemId() + " nick=" + item.getNick()
						+ " 没有授权或者非淘客");
				return false;
			}

			return true;
		} else {
			log.error("getMemberItems error:itemId="
					+ tbItemView.getTbItemId()
					+ " can not find taobao information");
			return false;
		}
	}

}
