/*
 * Declares persistence for JD category rates: rates in effect at a given date, either all at once,
 * by offset and limit, or including future ones, plus insert, update and fetches by category, type
 * and date or by id.
 */
package com.cyrirex.item.dao;

import com.cyrirex.item.domain.jd.JdCategoryRate;

import java.util.Date;
import java.util.List;

public interface ICJdCategoryRateDAO {

    List< JdCategoryRate > getAllEffectiveRateList( Date pointDate );
    
    List< JdCategoryRate > getEffectiveRateList( Date pointDate, int offset, int limit );

    List<JdCategoryRate> getAllCurrentAndFutureEffectiveRateList(Date pointDate);
    
    
    public void insertJdCategoryRate( JdCategoryRate jdCategoryRate );

	public void updateJdCategoryRate( JdCategoryRate jdCategoryRate ) ;

	/**
	 * catId and type are boxed Long here.
	 */
	public JdCategoryRate selectJdCategoryRate( Long catId, Long type, Date matchDate );

	public JdCategoryRate selectJdCategoryRateById( long id );
}
