/*
 * Declares platform product items: searched as a PageBean, added with a long result, read by id,
 * and moved through passed, not-passed and online states by id.
 */
package com.cyrirex.item.manager;

import com.cyrirex.domain.PageBean;
import com.cyrirex.item.domain.PlatformProductItem;
import com.cyrirex.item.query.PlatformProductItemSearcher;

public interface ICPlatformProductItemManager {
	PageBean<PlatformProductItem> getPlatformProductItem(PlatformProductItemSearcher searcher);
	long addPlatformProductItem(PlatformProductItem item);
	PlatformProductItem getPlatformProductItemById(long id);
	void passedPlatformProductItem(long id);
	void notPassPlatformProductItem(long id);
	void setOnlinePlatformProductItem(long id);
}
