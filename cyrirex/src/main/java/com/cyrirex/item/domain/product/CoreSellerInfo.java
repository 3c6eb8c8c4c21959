package com.cyrirex.item.domain.product;

/**
 * Empty. ProductSellerInfo is built from com.cyrirex.ssky.domain.CoreSellerInfo, not from this
 * class.
 */
@Deprecated
public class CoreSellerInfo {
}
