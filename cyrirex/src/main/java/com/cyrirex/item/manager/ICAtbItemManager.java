/*
 * Reads TaeItem records, either in bulk from a set of id strings, whose kind isOpenIds selects, or
 * singly by numeric item id.
 */
package com.cyrirex.item.manager;

import com.cyrirex.item.domain.TaeItem;

import java.util.List;
import java.util.Set;

public interface ICAtbItemManager {

    public List<TaeItem> queryTaeItemList(Set<String> itemIds, boolean isOpenIds);

    public TaeItem queryTaeItemByItemId(long itemId);
}
