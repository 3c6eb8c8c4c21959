/*
 * Declares persistence for platform product items: searcher-driven listing with a matching count,
 * an insert returning a long, an approve-status update, and fetch by id.
 */
package com.cyrirex.item.dao;

import com.cyrirex.item.domain.PlatformProductItem;
import com.cyrirex.item.query.PlatformProductItemSearcher;

import java.util.List;

public interface ICPlatformProductItemDAO {

	List<PlatformProductItem> selectPlatformProductItem(PlatformProductItemSearcher searcher);

	int countPlatformProductItem(PlatformProductItemSearcher searcher);

	long insertPlatformProductItem(PlatformProductItem item);

	void updatePlatformProductItemApproveStatus(long id, int status);
	
	PlatformProductItem selectPlatformProductItemById(long id);
}
