/*
 * Declares read access to three Tf8 rates, common, gaofan and 99. Each rate can be read for the
 * current time or for a given time, and each is returned as a boxed Integer.
 */
package com.cyrirex.item.manager;

import java.util.Date;

public interface ICTf8RateConfigManager {

    Integer getCurrentCommonTf8Rate();

    Integer getCurrentGaoFanTf8Rate();

    Integer getCurrent99Tf8Rate();

    Integer getCommonTf8RateByTime(Date time);

    Integer getGaofanTf8RateByTime(Date time);

    Integer get99Tf8RateByTime(Date time);
}
