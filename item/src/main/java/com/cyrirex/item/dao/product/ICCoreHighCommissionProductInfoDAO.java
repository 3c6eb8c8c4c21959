/*
 * Contract for looking up one high-commission product record by an item id.
 */
package com.cyrirex.item.dao.product;

import com.cyrirex.item.domain.product.CoreHighCommissionProductInfo;

public interface ICCoreHighCommissionProductInfoDAO {
		
	
	public CoreHighCommissionProductInfo getCoreHighCommissionProductInfoByItemId(long productId);
	
	
	
}
