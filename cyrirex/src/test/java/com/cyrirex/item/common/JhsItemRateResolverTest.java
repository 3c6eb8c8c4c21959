package com.cyrirex.item.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JhsItemRateResolverTest {

	@Test
	public void belowTheCapTheRateIsTheDefaultRateOverTheCutRate() {
		assertEquals(JhsItemRateResolver.DEFAULT_RATE / 0.5f, JhsItemRateResolver.getRate("100", 0.5f), 1e-6f);
	}

	@Test
	public void aboveTheCapTheRateGivesAtMostOneThousandPoints() {
		// 3000 yuan would give 1050 points; the rate is cut so that it gives 1000
		float rate = JhsItemRateResolver.getRate(3000f, 0.5f);
		assertEquals(JhsItemRateResolver.MAX_POINT / (3000f * 0.5f * 100), rate, 1e-6f);
	}
}
