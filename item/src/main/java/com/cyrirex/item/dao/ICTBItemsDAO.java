package com.cyrirex.item.dao;

/**
 * 淘宝商品
 * 
 * 
 */
@Deprecated
public interface ICTBItemsDAO {

}
