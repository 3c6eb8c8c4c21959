/*
 * Counts and adds category rate records through the DAO, querying both against the current time.
 * An insert goes ahead when no rate for that category id and type is found now, or when the new
 * rate starts after the found one ends.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.item.dao.ICJdCategoryRateDAO;
import com.cyrirex.item.domain.jd.JdCategoryRate;
import com.cyrirex.item.manager.ICJdCategoryRateManager;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

public class ICJdCategoryRateManagerImpl implements ICJdCategoryRateManager {
	@Resource
	private ICJdCategoryRateDAO iCJdCategoryRateDAO;

	@Override
	public int selectEffectiveListNum() {
		// A null list from the DAO counts as 0.
		Date time = new Date();
		List<JdCategoryRate> jdCategoryRateList = iCJdCategoryRateDAO
				.getAllEffectiveRateList(time);
		return jdCategoryRateList == null ? 0 : jdCategoryRateList.size();
	}

	@Override
	public int insertOneEffectiveRate(JdCategoryRate jdCategoryRate) {
		Long catId = jdCategoryRate.getCatId();
		Long type = jdCategoryRate.getType();

		Date time = new Date();
		JdCategoryRate existing = iCJdCategoryRateDAO.selectJdCategoryRate(catId,
				type, time);
		// Returns 1 when a row is inserted and 0 when it is skipped.
		if (existing == null) {
			iCJdCategoryRateDAO.insertJdCategoryRate(jdCategoryRate);
			return 1;
		} else {
			Date currentEndTime = existing.getEndTime();
			Date newStartTime = jdCategoryRate.getStartTime();

			// A new start equal to the current end is not after it, so it is skipped; a start one
			// day later is inserted.
			if (newStartTime.after(currentEndTime)) {
				iCJdCategoryRateDAO.insertJdCategoryRate(jdCategoryRate);
				return 1;
			} else {
				return 0;
			}
		}
	}

}
