/*
 * Declares item rate reads by item id, one limited to a month, plus update and save.
 */
package com.cyrirex.item.dao;

import com.cyrirex.item.domain.TkItemRate;

public interface ICTkItemRateDAO {

	TkItemRate getTkItemRateByItemIdWithinOneMonth( long itemId );

	TkItemRate getTkItemRateByItemId( long itemId );

	int updateTkItemRateByItemId( TkItemRate rate );

	void saveTkItemRate( TkItemRate rate );

}
