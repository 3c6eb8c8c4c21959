package com.cyrirex.item.dao;

/**
 * 商品促销价格data access object
 * 
 * 
 */
@Deprecated
public interface ICMobilePromoPriceDAO {
}
