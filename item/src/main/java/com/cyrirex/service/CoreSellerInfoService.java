package com.cyrirex.service;

import com.cyrirex.ssky.domain.CoreSellerInfo;

/**
 * Seller records of the product center.
 */
public interface CoreSellerInfoService {

	/** The seller stored under this nick, or null. */
	public CoreSellerInfo findBySellerNick(String sellerNick);
}
