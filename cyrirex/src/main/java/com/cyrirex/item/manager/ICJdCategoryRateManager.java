/*
 * Declares a count of effective JD category rates and an insert of one effective rate.
 */
package com.cyrirex.item.manager;

import com.cyrirex.item.domain.jd.JdCategoryRate;

public interface ICJdCategoryRateManager {

    int selectEffectiveListNum();

    int insertOneEffectiveRate(JdCategoryRate jdCategoryRate);
}
