/*
 * Reads stored product records through CoreProductInfoService, choosing a seller-inclusive or base
 * query by a flag, and wraps them as ProductInfo. The on-sale lookups also check the record's age:
 * a record modified longer ago than a day window counts as stale, so the lookup queues a
 * detail-page refresh spider task and returns null. Other methods build detail-page, policy,
 * mandatory and click-url spider tasks and submit them without waiting. High-commission info is
 * read directly from its DAO.
 */
package com.cyrirex.item.manager.impl.product.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.product.task.SpiderTaskClient;
import com.cyrirex.common.product.task.SpiderTaskRequest;
import com.cyrirex.item.dao.product.ICCoreHighCommissionProductInfoDAO;
import com.cyrirex.item.domain.product.CoreHighCommissionProductInfo;
import com.cyrirex.item.domain.product.ProductInfo;
import com.cyrirex.item.manager.product.ICSpiderProductManager;
import com.cyrirex.service.CoreProductInfoService;
import com.cyrirex.ssky.domain.CoreProductInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ICSpiderProductManagerImpl implements ICSpiderProductManager {
	private Log log = LogFactory.getLog(ICSpiderProductManagerImpl.class);
	@Resource
	private CoreProductInfoService coreProductInfoService;

	@Resource
	private SpiderTaskClient spiderTaskClient;

	@Resource
	private ICCoreHighCommissionProductInfoDAO iCCoreHighCommissionProductInfoDAO;
	
	/**
	 * Day window used by getLastestOnSaleProductInfoBySid. A record modified more than this many
	 * days ago is treated as stale.
	 */
	private final int DEFAULT_TIME_FOR_MODIFY = 7;

	public ProductInfo getLastestOnSaleProductInfoBySid(long itemId,boolean needSellerInfo) {
		return getPeriodOnSaleProductInfoBySid(itemId, needSellerInfo,
				DEFAULT_TIME_FOR_MODIFY);
	}

	@Override
	public ProductInfo getPeriodOnSaleProductInfoBySid(long itemId,
			boolean needSellerInfo, int day) {
		CoreProductInfo coreProductInfo = getCoreProductInfo(itemId, needSellerInfo);
		
		// A missing record or one whose on-sale flag is false yields null without any refresh
		// request.
		if (null != coreProductInfo && coreProductInfo.getOnsaleFlag()) {
			if (!moreThanByDay(coreProductInfo.getModifyTime(), day)) {
				return new ProductInfo(coreProductInfo);
			} else {
				// A stale record is not returned. The caller gets null on this call while the
				// refresh task runs asynchronously.
				sendRefreshSpiderProductRequest(itemId);
			}
		}
		return null;
	}

	/**
	 * Adds the day count to the modify time and checks whether now is later. For example, modified
	 * at noon on the 1st with day 7 is stale only after noon on the 8th; exactly at the boundary
	 * it still counts as fresh.
	 */
	private boolean moreThanByDay(Date date, int day) {
		Calendar now = Calendar.getInstance();
		Calendar lastUpdateTime = Calendar.getInstance();
		lastUpdateTime.setTime(date);
		lastUpdateTime.add(Calendar.DAY_OF_YEAR, day);
		return now.after(lastUpdateTime);
	}

	/**
	 * Skips both the on-sale and age checks and never triggers a refresh.
	 */
	public ProductInfo getProductInfoByItemIdIgnoreTime(long itemId,boolean needSellerInfo) {
		CoreProductInfo coreProductInfo = getCoreProductInfo(itemId, needSellerInfo);
		if (null != coreProductInfo) {
			return new ProductInfo(coreProductInfo);
		}
		return null;
	}

	private CoreProductInfo getCoreProductInfo(long itemId,
			boolean needSellerInfo) {
		CoreProductInfo coreProductInfo = null;
		if(needSellerInfo){
			coreProductInfo = coreProductInfoService
					.getBaseInfoWithSellerByItemId(itemId);
		}else{
			coreProductInfo = coreProductInfoService
					.getBaseInfoByItemId(itemId);
		}
		return coreProductInfo;
	}
	
	public List<ProductInfo> getProductInfoByItemIds(List<Long> itemIds,boolean needSellerInfo){
		List<ProductInfo> productInfoList = new ArrayList<ProductInfo>();
		List<CoreProductInfo> coreProductInfoList = new ArrayList<CoreProductInfo>();
		if(needSellerInfo){
			coreProductInfoList = coreProductInfoService.getBaseInfoWithSellerByItemIds(itemIds);
		}else{
			coreProductInfoList = coreProductInfoService.getBaseInfoByItemIds(itemIds);
		}
		// A null or empty service result yields an empty list, never null. Null entries are
		// dropped, so the output may be shorter than itemIds.
		if(!CollectionUtils.isEmpty(coreProductInfoList)){
			for(CoreProductInfo coreProductInfo : coreProductInfoList){
				if(null != coreProductInfo){
					productInfoList.add(new ProductInfo(coreProductInfo));
				}
			}
		}
		return productInfoList;
	}

	/**
	 * Every detail-page and policy request in this class targets the "taobao" source. The
	 * mandatory variants differ only in the factory method used.
	 */
	@Override
	public void sendRefreshSpiderProductRequest(long itemId) {
		SpiderTaskRequest request = SpiderTaskRequest.newProductDetailPageTask(
				itemId, "taobao");
		spiderTaskClient.executeAsyn(request);
	}
	
	@Override
	public void sendRefreshSpiderProductRequestByMandatory(long itemId) {
		SpiderTaskRequest request = SpiderTaskRequest
				.newProductDetailPageTaskByMandatory(itemId, "taobao");
		spiderTaskClient.executeAsyn(request);
	}

	@Override
	public void sendRefreshSpiderProductWithWithPolicyRequest(long itemId) {
		SpiderTaskRequest request = SpiderTaskRequest
				.newProductDetailPageWithPolicyTask(itemId, "taobao");
		spiderTaskClient.executeAsyn(request);
	}

	@Override
	public void sendRefreshSpiderProductWithWithPolicyRequestByMandatory(
			long itemId) {
		SpiderTaskRequest request = SpiderTaskRequest
				.newProductDetailPageWithPolicyTaskByMandatory(itemId, "taobao");
		spiderTaskClient.executeAsyn(request);
	}

	@Override
	public void sendRefreshGetSpiderClickUrl(long itemId, String account) {
		SpiderTaskRequest request = SpiderTaskRequest
				.newClickurlTaskForTaoke(itemId, account);
		spiderTaskClient.executeAsyn(request);
	}

	@CacheData
	@Override
	public CoreHighCommissionProductInfo getCoreHighCommissionProductInfoByItemId(
			long itemId) {
		// Returns the DAO result unchanged, including null when no row exists.
		return iCCoreHighCommissionProductInfoDAO.getCoreHighCommissionProductInfoByItemId(itemId);
	}

}
