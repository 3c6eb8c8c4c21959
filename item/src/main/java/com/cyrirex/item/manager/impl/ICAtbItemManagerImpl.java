/*
 * Queries item details from the TAE item-list API and maps each returned XItem to a TaeItem.
 * queryTaeItemList joins the ids into one request, picks a client from MTopClientManager and
 * converts the response, attaching a TaeJuItem when the item is flagged as a ju item.
 * queryTaeItemByItemId wraps a single numeric id and reuses the list query. Every failure path
 * yields an empty list or null rather than an exception.
 */
package com.cyrirex.item.manager.impl;

import com.taobao.api.domain.XItem;
import com.taobao.api.response.TaeItemsListResponse;
import com.cyrirex.common.ConfigManager;
import com.cyrirex.item.domain.TaeItem;
import com.cyrirex.item.domain.TaeJuItem;
import com.cyrirex.item.manager.ICAtbItemManager;
import com.cyrirex.item.model.request.QueryTaeItemsListRequest;
import com.cyrirex.top.MTopClientManager;
import com.cyrirex.top.NickBindedClient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

public class ICAtbItemManagerImpl implements ICAtbItemManager {

	private static final Log log = LogFactory
			.getLog(ICAtbItemManagerImpl.class);
	@Autowired
	private MTopClientManager mTopClientManager;
	@Autowired
	private ConfigManager configManager;

	@Override
	public List<TaeItem> queryTaeItemList(Set<String> itemIdSet,
			boolean isOpenIds) {
		List<TaeItem> result = new ArrayList<>();
		// A null or empty id set returns the empty list without calling the API.
		if (CollectionUtils.isEmpty(itemIdSet)) {
			return result;
		}
		QueryTaeItemsListRequest request = new QueryTaeItemsListRequest();
		StringBuffer buffer = new StringBuffer();
		// Each id is followed by a comma, so {"1","2"} becomes "1,2," or "2,1,", depending on the
		// set's iteration order.
		for (String item : itemIdSet) {
			buffer.append(item).append(",");
		}
		// The same joined string fills either the open-id field or the numeric-id field, never
		// both.
		if (isOpenIds) {
			request.setOpenIids(buffer.toString());
		} else {
			request.setNumIids(buffer.toString());
		}
		NickBindedClient client = mTopClientManager.getOneTaeClient();
		TaeItemsListResponse response = null;
		try {
			// Any exception from the remote call is logged and an empty list is returned, so
			// callers cannot tell a failure from a query that matched nothing.
			response = client.execute(request);
		} catch (Exception e) {
			log.error("error happens during queryBcListItem", e);
			return result;
		}
		if (response != null) {
			List<XItem> items = response.getItems();
			if (!CollectionUtils.isEmpty(items)) {
				for (XItem xitem : items) {
					TaeItem taeItem = new TaeItem();
					taeItem.setOpenId(xitem.getOpenIid());
					taeItem.setTitle(xitem.getTitle());
					taeItem.setPrice(xitem.getReservePrice());
					taeItem.setRealPrice(xitem.getPrice());
					taeItem.setTkItem(xitem.getIstk());
					taeItem.setTkRate(xitem.getTkRate());
					taeItem.setPicUrl(xitem.getPicUrl());
					taeItem.setMall(xitem.getMall());
					taeItem.setSellerNick(xitem.getNick());
					// getJuItem is a Boolean, so it is checked for null before unboxing.
					if (xitem.getJuItem() != null && xitem.getJuItem()) {
						TaeJuItem juItem = new TaeJuItem();
						juItem.setOpenId(xitem.getOpenIid());
						// The ju price's long value is divided by 100 in BigDecimal and then
						// narrowed to float, e.g. 1990 becomes 19.9.
						juItem.setPrice(new BigDecimal(xitem.getJuPrice()
								.longValue()).divide(new BigDecimal(100))
								.floatValue());
						juItem.setStartTime(xitem.getJuStart());
						juItem.setEndTime(xitem.getJuEnd());
						taeItem.setTaeJuItem(juItem);
					}

					result.add(taeItem);

				}
			}

		}

		return result;
	}

	@Override
	public TaeItem queryTaeItemByItemId(long itemId) {

		Set<String> itemIdSet = new HashSet<String>();
		itemIdSet.add(String.valueOf(itemId));

		List<TaeItem> list = this.queryTaeItemList(itemIdSet, false);
		if (!CollectionUtils.isEmpty(list)) {
			return list.get(0);
		}
		return null;
	}

}
