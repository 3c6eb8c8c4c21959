/*
 * Wraps the Tbk item, rebate-authorization and convert calls behind ICTbkItemManager, turning each
 * SDK response into the project's own TbkItem, boolean, URL or PageBean. Each method picks a
 * NickBindedClient from one of the two injected client managers, builds a request with a fixed
 * field list, executes it and maps the results. Mobile calls and searches use
 * mTopClientManager.getOneTaokeClient(), and non-mobile detail lookups and rebate checks use
 * taokeClientManager.getVIPTaokeClient(). ApiException is logged rather than rethrown, so callers
 * see null, false, an empty list or an empty PageBean instead of an exception.
 */
package com.cyrirex.item.manager.impl;

import com.taobao.api.ApiException;
import com.taobao.api.domain.NTbkItem;
import com.taobao.api.domain.NTbkRebateAuth;
import com.taobao.api.request.TbkItemConvertRequest;
import com.taobao.api.request.TbkItemGetRequest;
import com.taobao.api.request.TbkItemInfoGetRequest;
import com.taobao.api.request.TbkRebateAuthGetRequest;
import com.taobao.api.response.TbkItemConvertResponse;
import com.taobao.api.response.TbkItemGetResponse;
import com.taobao.api.response.TbkItemInfoGetResponse;
import com.taobao.api.response.TbkRebateAuthGetResponse;
import com.cyrirex.annotation.CacheData;
import com.cyrirex.domain.PageBean;
import com.cyrirex.item.domain.TbkItem;
import com.cyrirex.item.manager.ICTbkItemManager;
import com.cyrirex.top.MTopClientManager;
import com.cyrirex.top.NickBindedClient;
import com.cyrirex.top.TaokeClientManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class ICTbkItemManagerImpl implements ICTbkItemManager {
    private static final Log     log             = LogFactory.getLog(ICTbkItemManagerImpl.class);

    @Autowired
    private MTopClientManager    mTopClientManager;

    @Autowired
    private TaokeClientManager   taokeClientManager;

    @Override
    @CacheData
    public TbkItem queryTbkItemById(long itemId, boolean isMobile) {
        // The isMobile flag picks both the client and, further down, the platform code, so mobile
        // and non-mobile lookups for the same id go through different clients.
        NickBindedClient client = isMobile ? (mTopClientManager.getOneTaokeClient()) : (taokeClientManager
            .getVIPTaokeClient());
        TbkItemInfoGetRequest request = new TbkItemInfoGetRequest();
        request
            .setFields("num_iid,title,pict_url,small_images,reserve_price,zk_final_price,user_type,provcity,item_url,seller_id,volume,nick");
        // Platform is 2 when isMobile is true and 1 otherwise; the batch and search methods map it
        // the same way.
        request.setPlatform(isMobile ? 2L : 1L);
        request.setNumIids(String.valueOf(itemId));
        try {
            TbkItemInfoGetResponse response = client.execute(request);
            // Only the first result is used, because exactly one id is sent; a failed, null or
            // empty result falls through to the null return.
            if (response.isSuccess() && response.getResults() != null && !response.getResults().isEmpty()) {
                NTbkItem ntbkItem = response.getResults().get(0);
                TbkItem tbkItem = new TbkItem();
                tbkItem.setImagesUrl(ntbkItem.getSmallImages());
                tbkItem.setItemId(ntbkItem.getNumIid());
                tbkItem.setPicUrl(ntbkItem.getPictUrl());
                // The prices come back as strings and are parsed with Float.valueOf, so an
                // unparsable price throws NumberFormatException, which the ApiException catch does
                // not handle.
                tbkItem.setPrice(Float.valueOf(ntbkItem.getReservePrice()));
                tbkItem.setProvcity(ntbkItem.getProvcity());
                tbkItem.setRealPrice(Float.valueOf(ntbkItem.getZkFinalPrice()));
                tbkItem.setTitle(ntbkItem.getTitle());
                tbkItem.setUserType(ntbkItem.getUserType());
                tbkItem.setSellerNick(ntbkItem.getNick());
                tbkItem.setVolume(ntbkItem.getVolume());
                return tbkItem;
            }
        } catch (ApiException e) {
            log.error("error happens during tbk item query api call.", e);
        }
        // Null covers an unsuccessful response, an empty result and a logged ApiException alike.
        return null;
    }

    /**
     * Builds one comma-separated id string per batch and collects every returned item into a
     * single list. A failed batch is logged and skipped while later batches still run, so the
     * result can be shorter than itemIds and follows the response order, not the input order.
     */
    public List<TbkItem> queryTbkItemsByIds(List<Long> itemIds, boolean isMobile) {
        NickBindedClient client = isMobile ? (mTopClientManager.getOneTaokeClient()) : (taokeClientManager
            .getVIPTaokeClient());
        // The batch count is size / 40, plus one when there is a remainder: 85 ids give 2 + 1 = 3
        // batches covering indexes 0-39, 40-79 and 80-84, and an empty list gives 0 batches and an
        // empty result.
        List<TbkItem> items = new ArrayList<TbkItem>(itemIds.size());
        // query the ids in batches of 40
        for (int i = 0; i < itemIds.size() / 40 + (itemIds.size() % 40 == 0 ? 0 : 1); i++) {
            StringBuffer buffer = new StringBuffer();

            // Index j runs from i * 40 up to the smaller of the list end and (i + 1) * 40, so the
            // last batch stops at the final id.
            for (int j = i * 40; j < itemIds.size() && j < (i + 1) * 40; j++) {
                // A comma is added only when the buffer already holds an id, so the string takes
                // the form "1,2,3" with no leading separator.
                if (buffer != null && buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append(itemIds.get(j));
            }
            TbkItemInfoGetRequest request = new TbkItemInfoGetRequest();
            request
                .setFields("num_iid,title,pict_url,small_images,reserve_price,zk_final_price,user_type,provcity,item_url,seller_id,volume,nick");
            request.setPlatform(isMobile ? 2L : 1L);
            request.setNumIids(buffer.toString());
            try {
                TbkItemInfoGetResponse response = client.execute(request);
                if (response.isSuccess() && response.getResults() != null && !response.getResults().isEmpty()) {

                    for (NTbkItem ntbkItem : response.getResults()) {
                        TbkItem tbkItem = new TbkItem();
                        tbkItem.setImagesUrl(ntbkItem.getSmallImages());
                        tbkItem.setItemId(ntbkItem.getNumIid());
                        tbkItem.setPicUrl(ntbkItem.getPictUrl());
                        tbkItem.setPrice(Float.valueOf(ntbkItem.getReservePrice()));
                        tbkItem.setProvcity(ntbkItem.getProvcity());
                        tbkItem.setRealPrice(Float.valueOf(ntbkItem.getZkFinalPrice()));
                        tbkItem.setTitle(ntbkItem.getTitle());
                        tbkItem.setUserType(ntbkItem.getUserType());
                        tbkItem.setSellerNick(ntbkItem.getNick());
                        tbkItem.setVolume(ntbkItem.getVolume());
                        items.add(tbkItem);
                    }
                }
            } catch (ApiException e) {
                log.error("error happens during tbk item query api call.", e);
            }
        }
        return items;
    }

    @CacheData(interval = 30 * 60)
    public boolean queryRebateAuthed(long itemId) {
        NickBindedClient client = taokeClientManager.getVIPTaokeClient();
        TbkRebateAuthGetRequest request = new TbkRebateAuthGetRequest();
        request.setFields("param,rebate");
        request.setParams(String.valueOf(itemId));
        request.setType(3L);
        try {
            TbkRebateAuthGetResponse response = client.execute(request);
            // Only the rebate flag of the first result is read; a null, failed or empty response
            // returns false, as does any exception, since this catch takes Exception and not just
            // ApiException.
            if (response != null && response.isSuccess() && response.getResults() != null
                && !response.getResults().isEmpty()) {
                return response.getResults().get(0).getRebate();
            }
        } catch (Exception e) {
            log.error("error happens during rebate api call with itemid " + itemId, e);
        }
        return false;
    }

    @Override
    @CacheData(interval = 30 * 60)
    public boolean queryRebateAuthedByNick(String nick) {
        // Mirrors queryRebateAuthed with the nick as the parameter and type 1, so any failure also
        // reads as not authorized.
        NickBindedClient client = taokeClientManager.getVIPTaokeClient();
        TbkRebateAuthGetRequest request = new TbkRebateAuthGetRequest();
        request.setFields("param,rebate");
        request.setParams(nick);
        request.setType(1L);
        try {
            TbkRebateAuthGetResponse response = client.execute(request);
            if (response != null && response.isSuccess() && response.getResults() != null
                && !response.getResults().isEmpty()) {
                return response.getResults().get(0).getRebate();
            }
        } catch (Exception e) {
            log.error("error happens during rebate api call with nick " + nick, e);
        }
        return false;
    }

    @CacheData
    public String queryMobileClickUrl(long itemId) {
        // Uses the adzone id of the Cyrirex constant of ICTbkItemManager.AlimamaAdzone;
        // queryMobileClickUrlForAdzone lets the caller choose the adzone.
        return queryMobileClickUrlByItemIdAndAdzoneId(itemId, ICTbkItemManager.AlimamaAdzone.Cyrirex.getAdzoneId());
    }

    @CacheData
    public String queryMobileClickUrlForAdzone(long itemId, AlimamaAdzone adzone) {
        return queryMobileClickUrlByItemIdAndAdzoneId(itemId, adzone.getAdzoneId());
    }

    /**
     * Converts one item id into a click URL for the given adzone, always with platform 2. Returns
     * null when the response fails, is empty, or carries a blank click_url, and also after a
     * logged ApiException.
     */
    private String queryMobileClickUrlByItemIdAndAdzoneId(long itemId, long adzoneId) {
        NickBindedClient client = mTopClientManager.getOneTaokeClient();
        TbkItemConvertRequest request = new TbkItemConvertRequest();
        request.setFields("click_url");
        request.setNumIids(String.valueOf(itemId));
        request.setPlatform(2L);
        request.setAdzoneId(adzoneId);
        try {
            TbkItemConvertResponse response = client.execute(request);
            if (response != null && response.isSuccess() && response.getResults() != null
                && !response.getResults().isEmpty()) {
                NTbkItem item = response.getResults().get(0);
                if (item != null && StringUtils.isNotBlank(item.getClickUrl())) {
                    if (item.getClickUrl().startsWith("https://")) {
                        return item.getClickUrl();
                    } else {
                        return item.getClickUrl().replace("http://", "https://");
                    }
                }
            }
        } catch (ApiException e) {
            log.error("error happens during mobile convert api call with itemid " + itemId, e);
        }
        return null;
    }

    @Override
    public PageBean<TbkItem> queryTbkItems(String keyword, long pageNo, long pageSize, TbkSearchSortType sort,
                                           Float startPrice, Float endPrice, boolean isMobile, boolean isTmall) {
        // Searches always use an mTopClientManager client, even when isMobile is false; the flag
        // only sets the platform code here.
        NickBindedClient client = mTopClientManager.getOneTaokeClient();
        TbkItemGetRequest request = new TbkItemGetRequest();
        request
            .setFields("num_iid,title,pict_url,small_images,reserve_price,zk_final_price,user_type,provcity,item_url,seller_id,volume,nick");
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        request.setSort(sort.getSort());
        request.setIsTmall(isTmall);
        request.setPlatform(isMobile ? 2L : 1L);
        request.setQ(keyword);
        // A start price of 0 is sent but a negative one is not, while the end price is sent only
        // when above 0. longValue drops the fraction, so 9.99 is sent as 9.
        if (startPrice != null && startPrice >= 0) {
            request.setStartPrice(startPrice.longValue());
        }
        if (endPrice != null && endPrice > 0) {
            request.setEndPrice(endPrice.longValue());
        }
        try {
            TbkItemGetResponse response = client.execute(request);
            // An unsuccessful response returns an empty PageBean from the no-argument constructor,
            // so no total or page numbers are set.
            if (!response.isSuccess()) {
                return new PageBean<TbkItem>();
            }
            // The page metadata comes from the arguments and the response's total count, and the
            // item list is set afterwards; a successful but empty result still yields a PageBean
            // with its total and an empty list.
            PageBean<TbkItem> items = new PageBean<TbkItem>((int) pageSize, (int) pageNo, response.getTotalResults()
                .intValue());
            List<TbkItem> result = new ArrayList<TbkItem>((int) pageSize);
            if (response.getResults() != null && !response.getResults().isEmpty()) {
                for (NTbkItem ntbkItem : response.getResults()) {
                    TbkItem tbkItem = new TbkItem();
                    tbkItem.setImagesUrl(ntbkItem.getSmallImages());
                    tbkItem.setItemId(ntbkItem.getNumIid());
                    tbkItem.setPicUrl(ntbkItem.getPictUrl());
                    tbkItem.setPrice(Float.valueOf(ntbkItem.getReservePrice()));
                    tbkItem.setProvcity(ntbkItem.getProvcity());
                    tbkItem.setRealPrice(Float.valueOf(ntbkItem.getZkFinalPrice()));
                    // strip the keyword highlight markup from the title
                    tbkItem.setTitle(ntbkItem.getTitle().replaceAll("<span class=H>", "").replaceAll("</span>", ""));
                    tbkItem.setUserType(ntbkItem.getUserType());
                    tbkItem.setSellerNick(ntbkItem.getNick());
                    tbkItem.setVolume(ntbkItem.getVolume());
                    result.add(tbkItem);
                }
            }

            items.setList(result);

            return items;
        } catch (ApiException e) {
            log.error("error happens during query items  api with keyword " + keyword, e);
        }
        // On an error response or ApiException the caller gets a default PageBean instead of null.
        return new PageBean<TbkItem>();
    }

}
