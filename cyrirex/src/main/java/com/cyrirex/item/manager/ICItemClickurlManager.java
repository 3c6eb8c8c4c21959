/*
 * Declares a lookup of the ItemClickurl record for one item id.
 */
package com.cyrirex.item.manager;

import com.cyrirex.item.domain.ItemClickurl;

public interface ICItemClickurlManager {

    public ItemClickurl getItemClickurlByItemId(Long itemId);

}
