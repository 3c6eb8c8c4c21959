/*
 * Declares item reads through a cache by id for mobile or non-mobile, keyword searches with price,
 * area and Tmall filters, conversion of an Item into an ItemComponent, and a cache refresh for one
 * item id.
 */
package com.cyrirex.item.manager;

import com.cyrirex.domain.PageBean;
import com.cyrirex.item.domain.BlackShop;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.model.ItemComponent;

import java.util.List;
import java.util.Map;

public interface ICItemManager {

	public Item queryItemByIdFromCache(long id, boolean isMobile);
	//同步所有黑名单掌柜
	public Map<String, BlackShop> getAllBlackShop();
	
	/**
	 * sort is an ICTbkItemManager.TbkSearchSortType whose toString yields the search key, for
	 * example "tk_total_sales_des" for DEFAULT. startPrice and endPrice are boxed and may be null.
	 */
	public PageBean<Item> queryItems(String keyword, int pageNo, int pageSize, ICTbkItemManager.TbkSearchSortType sort,
                                     Float startPrice, Float endPrice, boolean isTmall, String area, boolean isMobile);

    List<Item> get100ActivityItemTF8ForRandom(long categoryId, boolean isMobile);
    
    /**
     * getItemComponent takes an id and isMobile in place of a loaded Item.
     */
    public ItemComponent Item2ItemComponent(Item item);

	public ItemComponent getItemComponent(long id, boolean isMobile);

	/**
	 * Takes only the item id, so it refreshes what queryItemByIdFromCache reads for that id.
	 */
	public void refreshItemCache(long itemId);
}
