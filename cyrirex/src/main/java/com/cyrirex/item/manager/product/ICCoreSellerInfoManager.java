/*
 * Declares a seller info lookup by seller name and a request asking Spider to fetch that seller's
 * info.
 */
package com.cyrirex.item.manager.product;

import com.cyrirex.item.domain.product.ProductSellerInfo;

public interface ICCoreSellerInfoManager {

    ProductSellerInfo getSellerInfoBySellerName(String sellerName);

    void sendSpiderRequestToGetSellerInfo(String sellerName);

}
