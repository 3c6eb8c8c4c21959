/*
 * Marked deprecated; it declares no members and only ties GenericDAO of ProductInfo to its
 * interface.
 */
package com.cyrirex.item.dao.impl.product;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.product.ICSpiderProductDAO;
import com.cyrirex.item.domain.product.ProductInfo;

@Deprecated
public class ICSpiderProductDAOImpl extends GenericDAO<ProductInfo> implements ICSpiderProductDAO{


	
}
