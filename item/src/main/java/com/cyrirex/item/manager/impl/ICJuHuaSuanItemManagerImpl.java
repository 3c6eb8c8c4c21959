/*
 * Keeps the shared list of current Juhuasuan item ids in the distributed cache and evicts per-item
 * entries whose membership changed. It answers membership questions from a local copy of that list
 * and maps Juhuasuan products into item views, turning prices from hundredths into units. The
 * refresh writes the new id list to the shared key, while readers go through a local container
 * that loads from that same key, so readers see a refresh only when the local container next
 * loads.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.cache.CacheManager;
import com.cyrirex.cache.CacheNamespace;
import com.cyrirex.cache.LocalCacheContainer;
import com.cyrirex.item.domain.JuhuasuanItem;
import com.cyrirex.item.manager.ICJuHuaSuanItemManager;
import com.cyrirex.service.jhs.CoreJhsProductService;
import com.cyrirex.ssky.domain.CoreSellerInfo;
import com.cyrirex.ssky.domain.enums.SellerType;
import com.cyrirex.ssky.domain.jhs.JuhuasuanProduct;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class ICJuHuaSuanItemManagerImpl implements ICJuHuaSuanItemManager {
	private static final Log log = LogFactory.getLog(ICJuHuaSuanItemManagerImpl.class);
	@Autowired
	private CacheManager cacheManager;
	
	@Autowired
	private CoreJhsProductService coreJhsProductService;
	/* @see com.cyrirex.item.manager.ICJuHuaSuanItemManager#refreshCurrentJuhuasuanItem() */
	public void refreshCurrentJuhuasuanItem() {
		// A null list from the service counts as no current items: it is stored as is, and every
		// previously cached id is then evicted.
		List<Long> newItemIds = coreJhsProductService.getCurrentJhsItemIds();
		log.error("Current Juhuasuan Items is "+(newItemIds == null ? 0 : newItemIds.size()));
		
		// Stays null if the shared cache read fails, in which case every new id is evicted below
		// because nothing shows it was already present.
		List<Long> cachedItemIds = null;
		try{
			cachedItemIds = (List<Long>)cacheManager.getDefaultCache().get(CacheNamespace.NEW_JUHUASUAN_CACHE.getNamespace(), "itemIdList");
		}catch(Exception e){
			log.error("RefreshCurrentJuhuasuanItem error:"+e.getMessage(),e) ; 
		}
		// The new list replaces the old one before the diff, so the comparison uses only the two
		// local references.
		cacheManager.getDefaultCache().put(CacheNamespace.NEW_JUHUASUAN_CACHE.getNamespace(), "itemIdList", newItemIds);
		// Evicts the symmetric difference of the two lists from the queryItemByIdFromCache
		// namespace: ids that dropped out here, and ids that newly appeared in the next loop.
		// Example: old [1, 2, 3] and new [3, 4] evict 1, 2 and 4, while 3 keeps its entry.
		if(null != cachedItemIds){
			if(null!=newItemIds){
				// binarySearch needs ascending order; without the sort, ids present in both lists
				// could be missed and wrongly evicted.
				Collections.sort(newItemIds);
			}
			for(Long itemId:cachedItemIds){
				boolean needRemove = true;
				if(null!=newItemIds){
					int index = Collections.binarySearch(newItemIds, itemId);
					if(index>=0){
						needRemove = false;
					}
				}
				if(needRemove){
					// Keys in that namespace are the decimal string of the id.
					cacheManager.getDefaultCache().remove("queryItemByIdFromCache", itemId + "");
				}
			}
		}
		
		
		if(null!=newItemIds){
			if(null!=cachedItemIds){
				// Sorted for the same reason, so binarySearch can find ids that were already
				// cached.
				Collections.sort(cachedItemIds);
			}
			for(Long itemId:newItemIds){//newItemIds
				boolean needRemove = true;
				if(null!=cachedItemIds){
					int index = Collections.binarySearch(cachedItemIds, itemId);
					if(index>=0){
						needRemove = false;
					}
				}
				if(needRemove){
					cacheManager.getDefaultCache().remove("queryItemByIdFromCache", itemId + "");
				}
			}
		}
	}

	/* @see com.cyrirex.item.manager.ICJuHuaSuanItemManager#isCurrentAtJuHuasuan(long) */
	@Override
	public boolean isCurrentAtJuHuasuan(long itemId) {
		// Does not fail on an empty or unreadable cache, because the loader substitutes an empty
		// list; itemId is autoboxed to a Long for contains.
		return getCurrentAtJuHuasuanItemId().contains(itemId);
	}
	
	/**
	 * Local copy of the shared id list, filled on demand by getCurrentAtJuHuasuanItemId from the
	 * itemIdList key.
	 */
	private LocalCacheContainer<List<Long>> allJuHuaSuanItemIds= 
			new LocalCacheContainer<List<Long>>("allJuHuaSuanItemIds", 1024, 500*1000);

	public List<Long> getCurrentAtJuHuasuanItemId() {
		return allJuHuaSuanItemIds.getFromCache("allItemIds", 5,new LocalCacheContainer.InternalCacheInitializer<List<Long>>(){
			@Override
			public List<Long> getInternalCacheValue() {
				List<Long> cachedItemIds = null;
				try{
					cachedItemIds = (List<Long>)cacheManager.getDefaultCache().get(CacheNamespace.NEW_JUHUASUAN_CACHE.getNamespace(), "itemIdList");
				}catch(Exception e){
					log.error("RefreshCurrentJuhuasuanItem error:"+e.getMessage(),e) ; 
				}
				// An absent or unreadable list becomes an empty list, so callers can use contains
				// without a null check.
				return cachedItemIds==null?new ArrayList<Long>(0):cachedItemIds;
			}});
	}
	

	/* @see com.cyrirex.item.manager.ICJuHuaSuanItemManager#getJuhuasuanPrice(long) */
	@Override
	public Float getJuhuasuanPrice(long itemId) {
		JuhuasuanProduct jp = coreJhsProductService.findByItemId(itemId);
		if(null!=jp&&null!=jp.getDiscountPrice()){
			// discountPrice is in hundredths, so 1990 gives 19.9; a missing product or discount
			// price gives null rather than zero.
			return BigDecimal.valueOf(jp.getDiscountPrice()).divide(new BigDecimal(100)).floatValue();
		}
		return null;
	}

	@Override
	public JuhuasuanItem getJuhuasuanItemByItemId(Long itemId) {
		JuhuasuanProduct jp = coreJhsProductService.findByItemId(itemId);
		JuhuasuanItem ji = null;
		// Returns null when no product is found; without seller info, the seller nick, shop name
		// and tmall flag keep their defaults.
		if(null!= jp){
			ji = new JuhuasuanItem();
			ji.setItemId(jp.getItemId());
			ji.setTitle(jp.getTitle());
			CoreSellerInfo sellerInfo = jp.getSellerInfo();
			if(null!=sellerInfo){
				ji.setSellerNick(sellerInfo.getSellerName());
				ji.setShopName(sellerInfo.getShopName());
				// True only for TMALL sellers; a null seller type gives false.
				ji.setTianmao(SellerType.TMALL.equals(sellerInfo.getSellerType()));
			}
			ji.setImageUrl(jp.getImageUrl());
			ji.setStartTime(jp.getStartDatetime());
			ji.setEndTime(jp.getEndDatetime());
			// Both prices go through handlePrice, so each stays null when the product has none.
			ji.setPrice(handlePrice(jp.getPrice()));
			ji.setRealPrice(handlePrice(jp.getDiscountPrice()));
			ji.setStock(jp.getStock());
			ji.setSoldVolumn(jp.getSoldVolumn());
			ji.setDiscount(jp.getDiscount());
		}
		return ji;
	}

	/**
	 * Hundredths to units, e.g. 2599 gives 25.99, and a missing price stays null. Dividing by 100
	 * always terminates, so the BigDecimal divide cannot throw; the float may not be exact.
	 */
	private Float handlePrice(Integer originalPrice) {
		return originalPrice == null ? null : BigDecimal.valueOf(originalPrice).divide(new BigDecimal(100)).floatValue();
	}

	public Set<Long> getAllSoldOutJuhuasuanItems() {
		Set<Long> itemSet = null;
		List<JuhuasuanProduct> jpList = coreJhsProductService.findAllSoldoutProducts();
		// Returns null, not an empty set, when there are no sold-out products; duplicate item ids
		// collapse in the set.
		if(!CollectionUtils.isEmpty(jpList)){
			 itemSet = new HashSet<Long>();
			 for(JuhuasuanProduct jp:jpList){
				 itemSet.add(jp.getItemId());
			 }
		}
		return itemSet;
	}

	public JuhuasuanItem getJuhuasuanItemByItemIdIgnoreTime(Long itemId) {
		// Same mapping as getJuhuasuanItemByItemId, but the lookup uses
		// findByItemIdWithoutTimeCheck; a change to one mapping needs the same change here.
		JuhuasuanProduct jp = coreJhsProductService.findByItemIdWithoutTimeCheck(itemId);
		JuhuasuanItem ji = null;
		if(null!= jp){
			ji = new JuhuasuanItem();
			ji.setItemId(jp.getItemId());
			ji.setTitle(jp.getTitle());
			CoreSellerInfo sellerInfo = jp.getSellerInfo();
			if(null!=sellerInfo){
				ji.setSellerNick(sellerInfo.getSellerName());
				ji.setShopName(sellerInfo.getShopName());
				ji.setTianmao(SellerType.TMALL.equals(sellerInfo.getSellerType()));
			}
			ji.setImageUrl(jp.getImageUrl());
			ji.setStartTime(jp.getStartDatetime());
			ji.setEndTime(jp.getEndDatetime());
			ji.setPrice(handlePrice(jp.getPrice()));
			ji.setRealPrice(handlePrice(jp.getDiscountPrice()));
			ji.setStock(jp.getStock());
			ji.setSoldVolumn(jp.getSoldVolumn());
			ji.setDiscount(jp.getDiscount());
		}
		return ji;
	}
}
