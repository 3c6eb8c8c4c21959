/*
 * Ties GenericDAO to MobilePromoPrice for ICMobilePromoPriceDAO and adds no statements of its own.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICMobilePromoPriceDAO;
import com.cyrirex.item.domain.MobilePromoPrice;

@Deprecated
public class ICMobilePromoPriceDAOImpl extends GenericDAO<MobilePromoPrice> implements ICMobilePromoPriceDAO {

}
