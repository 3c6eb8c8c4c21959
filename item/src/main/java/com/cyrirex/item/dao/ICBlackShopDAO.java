/*
 * Declares one lookup returning all black shops in a String-keyed map.
 */
package com.cyrirex.item.dao;

import com.cyrirex.item.domain.BlackShop;

import java.util.Map;

public interface ICBlackShopDAO {

		public Map<String, BlackShop> getAllBlackShop();
}
