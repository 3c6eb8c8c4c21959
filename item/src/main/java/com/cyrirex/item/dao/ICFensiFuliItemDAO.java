package com.cyrirex.item.dao;

import com.cyrirex.item.domain.FensiFuliItem;
import com.cyrirex.item.query.FensiFuliParam;

import java.util.List;

public interface ICFensiFuliItemDAO {

    /**
     * Takes the same int[] allowAuditStatus parameter as getValidMinId. Callers that pair the two
     * should pass the same array.
     */
    List< FensiFuliItem > getFensiFuliItemValidList( long itemId, int limit, int[] allowAuditStatus );

    /**
     * 获取第一个有效条目的最小ID
     *
     * @return
     */
    long getValidMinId( int[] allowAuditStatus );

    FensiFuliItem getFensiFuliItemById( long id );

    void updateFensiFuliItemFull( FensiFuliItem fensiFuliItem );

    void updateFensiFuliItemAuditStatus( long id, int auditStatus );

    List< FensiFuliItem > getFensiFuliItemListByParam( int offset, int limit, FensiFuliParam fensiFuliParam );

    int countFensiFuliItemListByParam( FensiFuliParam fensiFuliParam );

}
