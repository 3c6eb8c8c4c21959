/*
 * Declares persistence for fensi fuli items: reads of valid items from a start id with a limit,
 * filtered by an array of allowed audit statuses, fetch and updates by id, and parameter-based
 * paged queries with a count.
 */
package com.cyrirex.item.dao;

import com.cyrirex.item.domain.FensiFuliItem;
import com.cyrirex.item.query.FensiFuliParam;

import java.util.List;

public interface ICFensiFuliItemDAO {

    List< FensiFuliItem > getFensiFuliItemValidList( long startId, int limit, int[] allowAuditStatus );

    /**
     * 获取第一个有效条目的最小ID
     *
     * @return
     */
    long getValidMinId( int[] allowAuditStatus );

    FensiFuliItem getFensiFuliItemById( long id );

    void updateFensiFuliItemFull( FensiFuliItem fensiFuliItem );

    void updateFensiFuliItemAuditStatus( long id, int auditStatus );

    List< FensiFuliItem > getFensiFuliItemListByParam( int pageNo, int pageSize, FensiFuliParam fensiFuliParam );

    int countFensiFuliItemListByParam( FensiFuliParam fensiFuliParam );

}
