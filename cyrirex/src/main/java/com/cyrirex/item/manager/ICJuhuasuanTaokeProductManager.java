package com.cyrirex.item.manager;

import java.util.Date;

public interface ICJuhuasuanTaokeProductManager {
	/**
	 * meiti and guanggao are stored as given.
	 */
	void addJuhuasuanTaokeProduct(Long itemId, Date startDate, Date endDate, String meiti, String guanggao);
}
