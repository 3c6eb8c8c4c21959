/*
 * Looks up the ItemClickurl for an item id through the getItemClickurlByItemId named statement,
 * passing the boxed id unchanged.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICItemClickurlDAO;
import com.cyrirex.item.domain.ItemClickurl;

public class ICItemClickurlDAOImpl extends GenericDAO<ItemClickurl> implements ICItemClickurlDAO {

    public ItemClickurl getItemClickurlByItemId(Long itemId) {
        return super.selectOne("getItemClickurlByItemId", itemId);
    }

}
