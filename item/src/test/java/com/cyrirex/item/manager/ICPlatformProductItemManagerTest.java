/*
 * Tests the platform product manager: adding items returns their ids, and the review calls move
 * approve status from 0 to 1 when passed, 2 when online and -1 when not passed. Search results are
 * paged and filtered by platform, title and status. Rows of the test platform are deleted before
 * each test.
 */
package com.cyrirex.item.manager;

import static org.junit.Assert.assertEquals;

import com.cyrirex.domain.PageBean;
import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.domain.PlatformProductItem;
import com.cyrirex.item.query.PlatformProductItemSearcher;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;

public class ICPlatformProductItemManagerTest extends ItemCenterTestBase {

	@Resource
	private ICPlatformProductItemManager iCPlatformProductItemManager;

	@Before
	public void clean() {
		jdbc.update("DELETE FROM platform_product_item WHERE platform = 'cpn73-pf'");
	}

	private long add(long itemId, String title) {
		PlatformProductItem item = new PlatformProductItem();
		item.setPlatform("cpn73-pf");
		item.setItemId(itemId);
		item.setTitle(title);
		// Returns the id of the new row, which the test uses for every later lookup and status
		// change.
		return iCPlatformProductItemManager.addPlatformProductItem(item);
	}

	private int status(long id) {
		return iCPlatformProductItemManager.getPlatformProductItemById(id).getApproveStatus();
	}

	@Test
	public void productsAreAddedSearchedAndReviewed() {
		long shoes = add(730400001L, "platform73 shoes");
		long bag = add(730400002L, "platform73 bag");
		assertEquals(Long.valueOf(730400001L), iCPlatformProductItemManager.getPlatformProductItemById(shoes).getItemId());
		// A new item starts with approve status 0.
		assertEquals(0, status(shoes));

		iCPlatformProductItemManager.passedPlatformProductItem(shoes);
		assertEquals(1, status(shoes));
		iCPlatformProductItemManager.setOnlinePlatformProductItem(shoes);
		assertEquals(2, status(shoes));
		iCPlatformProductItemManager.notPassPlatformProductItem(bag);
		assertEquals(-1, status(bag));

		PlatformProductItemSearcher searcher = new PlatformProductItemSearcher();
		searcher.setPlatform("cpn73-pf");
		// Page 2 of size 1 holds the second of the platform's two items.
		searcher.setPageSize(1);
		searcher.setPage(2);
		PageBean<PlatformProductItem> page = iCPlatformProductItemManager.getPlatformProductItem(searcher);
		assertEquals(2, page.getTotalRows());
		// Shoes is on the second page, so bag, added later, sorts first.
		assertEquals(shoes, page.getList().get(0).getId());

		searcher.setPage(1);
		searcher.setTitle("bag");
		// The title fragment and status -1 together leave only bag.
		searcher.setApproveStatus(-1);
		page = iCPlatformProductItemManager.getPlatformProductItem(searcher);
		assertEquals(1, page.getTotalRows());
		assertEquals(bag, page.getList().get(0).getId());
	}
}
