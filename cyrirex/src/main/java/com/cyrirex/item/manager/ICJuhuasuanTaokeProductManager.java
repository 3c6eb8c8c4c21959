package com.cyrirex.item.manager;

import java.util.Date;

public interface ICJuhuasuanTaokeProductManager {
	/**
	 * The price is passed as a String, while the item id is a Long.
	 */
	void addJuhuasuanTaokeProduct(Long itemId, Date startDate, Date endDate, String title, String reservePrice);
}
