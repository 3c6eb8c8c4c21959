/*
 * Returns the stored click-url record for a Taobao item id by delegating directly to
 * ICItemClickurlDAO, with no caching or validation.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.item.dao.ICItemClickurlDAO;
import com.cyrirex.item.domain.ItemClickurl;
import com.cyrirex.item.manager.ICItemClickurlManager;

import javax.annotation.Resource;

public class ICItemClickurlManagerImpl implements ICItemClickurlManager {

	@Resource
	private ICItemClickurlDAO iCItemClickurlDAO;
	
	public ItemClickurl getItemClickurlByItemId(Long tbItemId) {		
		return iCItemClickurlDAO.getItemClickurlByItemId(tbItemId);
	}

	

}
