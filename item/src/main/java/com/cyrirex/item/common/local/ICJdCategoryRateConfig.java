/*
 * Loads category rates when the root web application context refreshes. They are kept in a static
 * map keyed "type;flag;catId", where the flag is 1 for a rate starting in the future and 0 for one
 * already started. getRateByCategoryAndType takes a semicolon-separated list of category ids and
 * returns the rates valid right now. refresh builds a new map and swaps the reference in one
 * assignment, so readers see either the old map or the new one. An empty or failed load keeps the
 * previous map, and at startup it is only logged.
 */
package com.cyrirex.item.common.local;

import com.cyrirex.item.dao.ICJdCategoryRateDAO;
import com.cyrirex.item.domain.jd.JdCategoryRate;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;

public class ICJdCategoryRateConfig implements ApplicationListener<ContextRefreshedEvent> {
	
	private static final Log log = LogFactory.getLog(ICJdCategoryRateConfig.class);
	
	private static Map<String, JdCategoryRate> jdCategoryRateMap;
	
	@Resource
	private ICJdCategoryRateDAO iCJdCategoryRateDAO;
	
	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		// A ContextRefreshedEvent can come from more than one context, so this check limits
		// loading to the parentless context with the root web display name.
		if (event.getApplicationContext().getParent() == null
				&& event.getApplicationContext().getDisplayName().equalsIgnoreCase("Root WebApplicationContext")) {
			try {
				refresh();
			} catch (Exception e) {
				log.error("[JdCategoryRateConfig] init failed", e);
			}
		}
	}
	
	public void refresh() throws Exception{
		List<JdCategoryRate> rateList = iCJdCategoryRateDAO.getAllCurrentAndFutureEffectiveRateList(new Date());
		if(CollectionUtils.isEmpty(rateList)){
			log.error("[jdCategoryRateMap] getAllEffectiveRateList is empty!");
			throw new Exception("[jdCategoryRateMap] getAllEffectiveRateList is empty!");
		}
		Map<String, JdCategoryRate> refreshMap = new HashMap<String, JdCategoryRate>(rateList.size());
		for(JdCategoryRate jdCategoryRate : rateList){
			long type = jdCategoryRate.getType();
			Date startTime = jdCategoryRate.getStartTime();
			StringBuffer key = new StringBuffer();
			key.append(type);
			// For example, type 2 and category 88 give "2;0;88" if the rate started yesterday and
			// "2;1;88" if it starts tomorrow. A later rate with the same key overwrites an earlier
			// one.
			if(startTime.after(new Date())){  //开始时间大于当前时间，说明是未来的。
				key.append(";1;");
			}else{
				key.append(";0;");
			}
			key.append(jdCategoryRate.getCatId());
			refreshMap.put(key.toString(), jdCategoryRate);
		}
		jdCategoryRateMap = refreshMap;
	}
	
	/**
	 * 
	 * @param category 以分号分隔的类目ID
	 * @param type	比例类型
	 * @return 类目ID到比例的映射
	 */
	public Map<String,Long> getRateByCategoryAndType(String category,long type){
		if(StringUtils.isBlank(category)){
			log.error("[getRateByCategoryAndType] arg error, category is null");
			return null;
		}
		// The map is null until a refresh succeeds.
		if(jdCategoryRateMap==null){
			log.error("jdCategoryRateMap is Empty!");
			return null;
		}
		Map<String,Long> cateRateMap= new HashMap<String, Long>();
		String[] cateIds = category.split(";");
		int len = cateIds.length;
		// Each id is tried first under the started key and then under the future key. A rate
		// counts only if its start is not after now and its end is after now, so a rate stored as
		// future at refresh time is returned once its start has passed. Ids with no valid rate are
		// left out of the result.
		for(int i=len-1;i>=0;i--){
			JdCategoryRate jdCategoryRate = jdCategoryRateMap.get(new StringBuffer().append(type).append(";0;").append(cateIds[i]).toString());  //当前的
			if(jdCategoryRate!=null&&!jdCategoryRate.getStartTime().after(new Date())&&jdCategoryRate.getEndTime().after(new Date())){
				cateRateMap.put(cateIds[i], jdCategoryRate.getRate());
			}else{
				jdCategoryRate = jdCategoryRateMap.get(new StringBuffer().append(type).append(";1;").append(cateIds[i]).toString()); //未来的
				if(jdCategoryRate!=null&&!jdCategoryRate.getStartTime().after(new Date())&&jdCategoryRate.getEndTime().after(new Date())){
					cateRateMap.put(cateIds[i], jdCategoryRate.getRate());
				}
			}
		}
		return cateRateMap;
	}
}
