/*
 * Once Spring supplies the context, builds static category trees and an index from
 * "promCategoryCode_bmCode" to the MMS category linked to that bm code. getMmsCategory reads that
 * index. The MMS tree goes three levels deep and the bm tree two. Until setApplicationContext has
 * run, the index is empty and lookups return null.
 */
package com.cyrirex.item.common.local;

import com.cyrirex.item.dao.ICCategoryDAO;
import com.cyrirex.item.domain.MmsCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class ICCategoryUtils implements ApplicationContextAware{
	
	private static ICCategoryDAO iCCategoryDAO;
	
	private static Map<String,MmsCategory> bmMmsCategoryMap = new HashMap<String,MmsCategory>();
	private static List<MmsCategory> rootBmCategory = null;
	private static List<MmsCategory> rootMmsCategory = null;
	
	/**
	 * The key joins the root code and bm code with "_", so 12 and 345 give "12_345". A key not in
	 * the index returns null.
	 */
	public static MmsCategory getMmsCategory(long promCategoryCode,long bmCategory) {
		if(bmMmsCategoryMap.containsKey(promCategoryCode+"_"+bmCategory)) {
			return bmMmsCategoryMap.get(promCategoryCode+"_"+bmCategory);
		}
		return null;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		// The DAO is stored statically before the init methods run, because both of them read it.
		iCCategoryDAO = applicationContext.getBean(ICCategoryDAO.class);
		initMmsCategory();
		initBmCategory();
		
	}
	
	/**
	 * Code -1 selects the root categories, and each root gets only one level of children.
	 */
	private static void initBmCategory() {
		//所有的根类目
		rootBmCategory = iCCategoryDAO.selectSubBmCategory(-1L);
		for(MmsCategory mc1:rootBmCategory) {
			mc1.setSubCategorys(iCCategoryDAO.selectSubBmCategory(mc1.getCategoryCode()));
		}
		
	}

	/**
	 * Every MMS category at all three levels gets its root's code as promCategoryCode, so index
	 * keys are grouped by root. Deleted related bm categories are skipped. If one bm code links to
	 * two categories under the same root, the later put wins.
	 */
	private static void initMmsCategory() {
		//所有的根类目
		rootMmsCategory = iCCategoryDAO.selectSubMmsCategory(-1L);
		for(MmsCategory mc1:rootMmsCategory) {
			mc1.setPromCategoryCode(mc1.getCategoryCode());
			mc1.setSubCategorys(iCCategoryDAO.selectSubMmsCategory(mc1.getCategoryCode()));
			for(MmsCategory mc2:mc1.getSubCategorys()) {
				mc2.setPromCategoryCode(mc1.getCategoryCode());
				mc2.setRelatedBmCategorys(iCCategoryDAO.selectRealatedBmcategory(mc2.getCategoryCode()));
				//建立索引
				for(MmsCategory rc2:mc2.getRelatedBmCategorys()) {
					if(!rc2.isDeleted()) {
						bmMmsCategoryMap.put(mc2.getPromCategoryCode()+"_"+rc2.getCategoryCode(), mc2);
					}
				}
				mc2.setSubCategorys(iCCategoryDAO.selectSubMmsCategory(mc2.getCategoryCode()));
				for(MmsCategory mc3:mc2.getSubCategorys()) {
					mc3.setPromCategoryCode(mc1.getCategoryCode());
					mc3.setRelatedBmCategorys(iCCategoryDAO.selectRealatedBmcategory(mc3.getCategoryCode()));
					
					for(MmsCategory rc3:mc3.getRelatedBmCategorys()) {
						if(!rc3.isDeleted()) {
							bmMmsCategoryMap.put(mc3.getPromCategoryCode()+"_"+rc3.getCategoryCode(), mc3);
						}
					}
				}
			}
		}
		
	}

}
