/*
 * Declares Taobao-ke shop lookups: a list of shops by keyword, or one seller's shop by seller
 * nick.
 */
package com.cyrirex.item.manager;

import com.cyrirex.item.domain.tbk.TbkShop;

import java.util.List;

public interface ICTbkShopManager {

    List<TbkShop> queryShopListByKeyword(String keyword);

	public TbkShop getTaokeSellerBySellerNick(String sellerNick);
}
