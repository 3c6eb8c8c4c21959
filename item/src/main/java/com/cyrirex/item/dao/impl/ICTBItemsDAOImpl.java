/*
 * Ties GenericDAO to TBItems for ICTBItemsDAO and adds no statements of its own.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICTBItemsDAO;
import com.cyrirex.item.domain.TBItems;

@Deprecated
public class ICTBItemsDAOImpl extends GenericDAO<TBItems> implements ICTBItemsDAO{

}
