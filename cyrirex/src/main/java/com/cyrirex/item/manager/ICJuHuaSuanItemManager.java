/*
 * Declares Juhuasuan item reads. The current set is refreshed by refreshCurrentJuhuasuanItem and
 * is then queried by item id, for its price, or in full.
 */
package com.cyrirex.item.manager;

import com.cyrirex.item.domain.JuhuasuanItem;

import java.util.List;
import java.util.Set;

public interface ICJuHuaSuanItemManager {
	public void refreshCurrentJuhuasuanItem();

	public boolean isCurrentAtJuHuasuan(long itemId);

	public List<Long> getCurrentAtJuHuasuanItemId();

	/**
	 * Returns a boxed Float, so callers can receive null.
	 */
	public Float getJuhuasuanPrice(long itemId);

	public JuhuasuanItem getJuhuasuanItemByItemId(Long itemId);

	/**
	 * Unlike getJuhuasuanItemByItemId, this lookup ignores time.
	 */
	public JuhuasuanItem getJuhuasuanItemByItemIdIgnoreTime(Long itemId);

	/**
	 * 查询所有已抢完的聚划算商品
	 *
	 * @return 所有已抢完的聚划算商品id
	 */
	Set<Long> getAllSoldOutJuhuasuanItems();
}
