package com.cyrirex.item.dao;

import com.cyrirex.item.domain.TkItemRateDetail;

import java.util.Date;

public interface ICTkItemRateDetailDAO {

	TkItemRateDetail getTkItemRateDetailByItemIdAndUpdated( long itemId, Date updated );

	/**
	 * The before and after lookups take the same itemId, date and int days arguments.
	 */
	TkItemRateDetail getLatestTkItemRateDetailBeforeDateByItemId( long itemId, Date date, int days );

	TkItemRateDetail getRecentTkItemRateDetailAfterDateByItemId( long itemId, Date date, int days );

	void saveTkItemRateDetail( TkItemRateDetail detail );

}
