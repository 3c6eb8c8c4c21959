/*
 * Marked deprecated; this interface declares no methods at all.
 */
package com.cyrirex.item.dao.product;

@Deprecated
public interface ICSpiderProductDAO{


	
}
