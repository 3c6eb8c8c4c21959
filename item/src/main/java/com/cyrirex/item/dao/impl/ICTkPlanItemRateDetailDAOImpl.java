/*
 * Ties GenericDAO to TkPlanItemRateDetail for ICTkPlanItemRateDetailDAO and adds no statements of
 * its own.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICTkPlanItemRateDetailDAO;
import com.cyrirex.item.domain.TkPlanItemRateDetail;

public class ICTkPlanItemRateDetailDAOImpl extends GenericDAO<TkPlanItemRateDetail> implements ICTkPlanItemRateDetailDAO{

}
