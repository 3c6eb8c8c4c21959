/*
 * Checks that the current rate getters and the by-time getters pick the config period in force at
 * the given moment, using the periods stored in the test data.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyrirex.item.ItemCenterTestBase;

import java.text.SimpleDateFormat;

import javax.annotation.Resource;

import org.junit.Test;

public class ICTf8RateConfigManagerTest extends ItemCenterTestBase {

	@Resource
	private ICTf8RateConfigManager iCTf8RateConfigManager;

	@Test
	public void currentRatesComeFromTheConfigInForceNow() {
		assertEquals(Integer.valueOf(5000), iCTf8RateConfigManager.getCurrentCommonTf8Rate());
		assertEquals(Integer.valueOf(8000), iCTf8RateConfigManager.getCurrentGaoFanTf8Rate());
		assertEquals(Integer.valueOf(6000), iCTf8RateConfigManager.getCurrent99Tf8Rate());
	}

	@Test
	public void ratesAtATimeComeFromTheConfigInForceThen() throws Exception {
		// parse gives local midnight in the JVM's default time zone, so each lookup falls at the
		// start of that day.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		assertEquals(Integer.valueOf(4000), iCTf8RateConfigManager.getCommonTf8RateByTime(format.parse("2019-06-01")));
		assertEquals(Integer.valueOf(5000), iCTf8RateConfigManager.getCommonTf8RateByTime(format.parse("2020-06-01")));
		assertEquals(Integer.valueOf(8000), iCTf8RateConfigManager.getGaofanTf8RateByTime(format.parse("2020-06-01")));
		assertEquals(Integer.valueOf(6000), iCTf8RateConfigManager.get99Tf8RateByTime(format.parse("2020-06-01")));
		// Before any high-rebate config starts, the getter gives null, even though a common config
		// was already in force at that time.
		assertNull(iCTf8RateConfigManager.getGaofanTf8RateByTime(format.parse("2019-06-01")));
	}
}
