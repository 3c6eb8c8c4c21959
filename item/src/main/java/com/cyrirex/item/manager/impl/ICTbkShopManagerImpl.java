/*
 * Looks up Tbk shops by keyword and maps each NTbkShop into the project's TbkShop.
 * getTaokeSellerBySellerNick builds on queryShopListByKeyword, searching with the nick as the
 * keyword and keeping the first shop whose seller nick matches exactly. Both methods return null
 * rather than an empty list when nothing is found or the call fails.
 */
package com.cyrirex.item.manager.impl;

import com.taobao.api.ApiException;
import com.taobao.api.domain.NTbkShop;
import com.taobao.api.request.TbkShopGetRequest;
import com.taobao.api.response.TbkShopGetResponse;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.item.domain.tbk.TbkShop;
import com.cyrirex.item.manager.ICTbkShopManager;
import com.cyrirex.top.MTopClientManager;
import com.cyrirex.top.NickBindedClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class ICTbkShopManagerImpl implements ICTbkShopManager {

    @Autowired
    private MTopClientManager mTopClientManager;

    public List<TbkShop> queryShopListByKeyword(String keyword) {

        NickBindedClient client = mTopClientManager.getOneTaokeClient();

        TbkShopGetRequest req = new TbkShopGetRequest();
        req.setFields("user_id,shop_title,shop_type,seller_nick,pict_url,shop_url");
        req.setQ(keyword);
        // The search is fixed to platform 1 and the first page of 20 shops, so a shop ranked
        // beyond the first 20 is never returned.
        req.setPlatform(1L);
        req.setPageNo(1L);
        req.setPageSize(20L);

        TbkShopGetResponse resp = null;
        try {
            // An ApiException leaves resp null, which the check below turns into a null result.
            resp = client.execute(req);
        } catch (ApiException e) {

        }

        // A failed, null or empty response all return null, so callers must check for null and not
        // just for emptiness.
        if (null != resp && resp.isSuccess() && !CollectionUtils.isEmpty(resp.getResults())) {
            List<TbkShop> list = new ArrayList<TbkShop>(resp.getResults().size());
            for (NTbkShop shop : resp.getResults()) {
                list.add(convertTbkShop(shop));
            }
            return list;
        }

        return null;
    }

    private TbkShop convertTbkShop(NTbkShop shop) {
        TbkShop tbkShop = new TbkShop();
        tbkShop.setUserId(shop.getUserId());
        tbkShop.setShopTitle(shop.getShopTitle());
        tbkShop.setShopType(shop.getShopType());
        tbkShop.setSellerNick(shop.getSellerNick());
        tbkShop.setPictUrl(shop.getPictUrl());
        tbkShop.setShopUrl(shop.getShopUrl());
        return tbkShop;
    }

    public TbkShop getTaokeSellerBySellerNick(String sellerNick) {
        if (Tf8StringUtils.isBlank(sellerNick)) {
            return null;
        }

        // The nick is used as a free-text keyword, so results can include other shops; the loop
        // keeps only an exact, case-sensitive match.
        List<TbkShop> list = this.queryShopListByKeyword(sellerNick);

        if(CollectionUtils.isNotEmpty(list)) {
            for (TbkShop shop: list) {
                if (sellerNick.equals(shop.getSellerNick())) {
                    return shop;
                }
            }
        }
        return null;
    }
}
