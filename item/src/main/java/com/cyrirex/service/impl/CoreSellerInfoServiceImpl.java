/*
 * Finds a product-center seller by nick through the selectOne statement "findBySellerNick",
 * answering a null nick with null without querying.
 */
package com.cyrirex.service.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.service.CoreSellerInfoService;
import com.cyrirex.ssky.domain.CoreSellerInfo;

/**
 * Reads core_seller_info, whose seller_name (the nick) is unique.
 */
public class CoreSellerInfoServiceImpl extends GenericDAO<CoreSellerInfo> implements CoreSellerInfoService {

	@Override
	public CoreSellerInfo findBySellerNick(String sellerNick) {
		if (sellerNick == null) {
			return null;
		}
		return super.selectOne("findBySellerNick", sellerNick);
	}
}
