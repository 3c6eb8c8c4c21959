/*
 * An interface type that declares no methods of its own.
 */
package com.cyrirex.item.dao;

public interface ICTkPlanItemRateDetailDAO {

}
