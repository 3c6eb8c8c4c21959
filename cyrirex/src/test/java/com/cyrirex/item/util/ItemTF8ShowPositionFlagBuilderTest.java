/*
 * Checks the show-position flag builder on its own and then through ItemTF8. Together the two
 * tests show that the bits the builder writes are the ones an item schedule reads and changes.
 */
package com.cyrirex.item.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrirex.item.domain.ItemTF8;

import org.junit.Test;

public class ItemTF8ShowPositionFlagBuilderTest {

	@Test
	public void eachPositionIsItsOwnBit() {
		assertEquals(0, ItemTF8ShowPositionFlagBuilder.getNoShowFlag());
		assertEquals(7, ItemTF8ShowPositionFlagBuilder.getShowAllFlag());
		int flag = ItemTF8ShowPositionFlagBuilder.createBuild().setShowIndex().setShowTab().cancelShowIndex().getFinalFlag();
		// Index and tab are set and then index is cleared, leaving only the tab bit. That bit is
		// 2, so tab is the second bit.
		assertEquals(2, flag);
	}

	@Test
	public void itemSchedulesReadTheFlagsTheBuilderWrites() {
		ItemTF8 itemTF8 = new ItemTF8();
		itemTF8.setShowPositionFlag(ItemTF8ShowPositionFlagBuilder.createBuild().setShowIndex().getFinalFlag());
		assertTrue(itemTF8.isShowAtIndex());
		itemTF8.setShowTab();
		itemTF8.cancelShowIndex();
		assertEquals(ItemTF8ShowPositionFlagBuilder.createBuild().setShowTab().getFinalFlag(), itemTF8.getShowPositionFlag().intValue());
	}
}
