/*
 * Marked deprecated; it declares no members and only ties GenericDAO of CoreSellerInfo to its
 * interface.
 */
package com.cyrirex.item.dao.impl.product;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.product.ICCoreSellerInfoDAO;
import com.cyrirex.item.domain.product.CoreSellerInfo;

@Deprecated
public class ICCoreSellerInfoDAOImpl extends GenericDAO<CoreSellerInfo> implements ICCoreSellerInfoDAO{


	
}
