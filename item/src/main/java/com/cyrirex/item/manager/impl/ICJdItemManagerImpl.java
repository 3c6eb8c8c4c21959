/*
 * Builds a JDItem for a sku with two calls through the JD SDK client from JDClientManager: one for
 * base product fields and one for the price. queryJDItemBySkuIdFromCache returns null when the
 * base info can't be fetched. Otherwise it marks POP and delisted status, sets the price when one
 * came back, and adds category rebate rates from ICJdCategoryRateConfig. Both private fetchers log
 * a JdException and return null instead of throwing it.
 */
package com.cyrirex.item.manager.impl;

import com.jd.open.api.sdk.JdException;
import com.jd.open.api.sdk.domain.mall.ProductWrapService.ProductBase;
import com.jd.open.api.sdk.domain.mall.http.PriceChange;
import com.jd.open.api.sdk.request.mall.NewWareBaseproductGetRequest;
import com.jd.open.api.sdk.request.mall.WarePriceGetRequest;
import com.jd.open.api.sdk.response.mall.NewWareBaseproductGetResponse;
import com.jd.open.api.sdk.response.mall.WarePriceGetResponse;
import com.cyrirex.annotation.CacheData;
import com.cyrirex.item.common.local.ICJdCategoryRateConfig;
import com.cyrirex.item.domain.jd.JDItem;
import com.cyrirex.item.manager.ICJdItemManager;
import com.cyrirex.top.JDClientManager;
import com.cyrirex.top.Tf8JDClient;

import java.text.DecimalFormat;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ICJdItemManagerImpl implements ICJdItemManager {
	private static final Log log = LogFactory.getLog(ICJdItemManagerImpl.class);

	@Resource
	private JDClientManager jdClientManager;

	@Resource
	private ICJdCategoryRateConfig iCJdCategoryRateConfig;

	@CacheData
	@Override
	public JDItem queryJDItemBySkuIdFromCache(long skuId) {
		ProductBase baseInfo = getJDItemBaseInfoFromJDApi(skuId);
		if (baseInfo == null) {
			return null;
		}
		
		JDItem item = new JDItem();
		
		// skuId不少于10位的视为京东POP商品
		boolean isPOP = false;
		// type selects the rate table, 0 for ordinary skus and 1 for POP. For example, 1000012345
		// has ten digits, so it is POP with type 1, while 123456 stays type 0.
		int type = 0;
		if (String.valueOf(skuId).length() >= 10) {
			isPOP = true;
			type = 1;
		}
		
		String delete = baseInfo.getIsDelete();
		String state = baseInfo.getState();
		// The item counts as delisted unless both isDelete and state are exactly "1", and a null
		// in either also marks it delisted.
		boolean isDelete = false;
		if (!"1".equals(delete) || !"1".equals(state)) {// isDelete为0或者state为0是下架状态，可售卖时这两个值均为1.
			isDelete = true;
		}
		String price = this.getJDItemPriceFromJDApi(skuId);
		if(StringUtils.isNotBlank(price)){
			// Float.parseFloat throws NumberFormatException on a non-numeric price, and nothing
			// here catches it.
			item.setPrice(Float.parseFloat(price));
		}
		//设置分类和返利比信息。
		if(StringUtils.isNotBlank(baseInfo.getCategory())){
			// Category and rates are set only when the config returns a non-empty map. Otherwise
			// the error is logged and the item goes out without them.
			Map<String, Long> cateRateMap = iCJdCategoryRateConfig.getRateByCategoryAndType(baseInfo.getCategory(), type);
			if(MapUtils.isNotEmpty(cateRateMap)){
				item.setCategory(baseInfo.getCategory());
				DecimalFormat df = new DecimalFormat("0.00");
				Long flCateId = item.getFirstLevelCateId();
				Long slCateId = item.getSecondLevelCateId();
				Long tlCateId = item.getThirdLevelCateId();
				if(flCateId != null){
					// The lookup key is the level id as a String, to match the map's keys. A level
					// with no entry keeps its rate unset.
					Long fl = cateRateMap.get(flCateId+"");
					if(fl != null){ 
						// The stored rate is in ten-thousandths, is scaled by 0.7 and is rounded
						// to two decimals. For example, 1000 gives 0.1 * 0.7 = 0.07.
						float flCateRate = (fl.longValue()/10000f)*0.7f;
						item.setFlCateRate(Float.parseFloat(df.format(flCateRate)));
					}
				}else{
					//分类id是空的报错提醒
					log.error("getJDItemCategory error, itemId:"+skuId+", category:"+baseInfo.getCategory());
				}
				// Unlike the first level, a null second-level or third-level id is skipped without
				// logging.
				if(slCateId != null){
					Long sl = cateRateMap.get(slCateId+"");
					if(sl != null){ 
						float slCateRate = (sl.longValue()/10000f)*0.7f;
						item.setSlCateRate(Float.parseFloat(df.format(slCateRate)));
					}
				}
				if(tlCateId != null){
					Long tl = cateRateMap.get(tlCateId+"");
					if(tl != null){ 
						float tlCateRate = (tl.longValue()/10000f)*0.7f;
						item.setTlCateRate(Float.parseFloat(df.format(tlCateRate)));
					}
				}
			}else{
				log.error("ERROR when get category rate from map, "+skuId);
			}
		}
		item.setSkuId(skuId);
		item.setTitle(baseInfo.getName());
		item.setPic(baseInfo.getImagePath());
		item.setDelete(isDelete);
		item.setPOP(isPOP);
		return item;
	}
	
	
	/**
	 * 获取商品的基础信息.
	 * @param skuId
	 * @return
	 */
	private ProductBase getJDItemBaseInfoFromJDApi(long skuId) {
		Tf8JDClient tf8jdClient = jdClientManager.getOneJDClient();
		NewWareBaseproductGetRequest request = new NewWareBaseproductGetRequest();
		request.setIds(String.valueOf(skuId));
		//获取name,isDelete,state,category,imagePath
		request.setBasefields("name,isDelete,state,category,imagePath");
		try {
			NewWareBaseproductGetResponse response = tf8jdClient.execute(request);
			// Only a response code of "0" with a non-empty result is used, and only its first
			// product. Any other outcome yields null.
			if ("0".equals(response.getCode())
					&& CollectionUtils.isNotEmpty(response.getListproductbaseResult())) {
				return response.getListproductbaseResult().get(0);
			}
		} catch (JdException e) {
			log.error("getJDItemBaseInfoFromJDApi NewWareBaseproductGetRequest error", e);
		}
		return null;
	}

	private String getJDItemPriceFromJDApi(long skuId) {
		Tf8JDClient tf8jdClient = jdClientManager.getOneJDClient();
		WarePriceGetRequest request = new WarePriceGetRequest();
		// 京东api中需要在skuId前面加上J_字符串
		request.setSkuId("J_" + String.valueOf(skuId));
		try {
			WarePriceGetResponse response = tf8jdClient.execute(request);
			// This uses the same acceptance rule as the base-info call: code "0" and a non-empty
			// price list, otherwise null.
			if ("0".equals(response.getCode())
					&& CollectionUtils.isNotEmpty(response.getPriceChanges())) {
				// 返回的是一个list，我们真正的是在第一个里面。
				return response.getPriceChanges().get(0).getPrice();
			}
		} catch (JdException e) {
			log.error("getJDItemPriceFromJDApi WarePriceGetRequest error", e);
		}
		return null;
	}
}
