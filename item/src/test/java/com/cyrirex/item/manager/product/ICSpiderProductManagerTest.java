package com.cyrirex.item.manager.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyrirex.common.product.task.SpiderTaskClient;
import com.cyrirex.item.ItemCenterTestBase;
import com.cyrirex.item.domain.product.ProductInfo;
import com.cyrirex.item.domain.product.ProductSellerInfo;
import com.cyrirex.spider.SpiderReceiver;
import com.cyrirex.ssky.domain.enums.SellerType;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

public class ICSpiderProductManagerTest extends ItemCenterTestBase {
	private static final long P1 = 7320000001L, P2 = 7320000002L, P3 = 7320000003L, P4 = 7320000004L,
			P5 = 7320000005L;
	private static final String NICK = "spider-7320-卖家";

	private static SpiderReceiver spider;

	@Resource
	private ICSpiderProductManager iCSpiderProductManager;
	@Resource
	private ICCoreSellerInfoManager iCCoreSellerInfoManager;
	@Resource
	private SpiderTaskClient spiderTaskClient;

	@Before
	public void setUp() throws Exception {
		if (spider == null) {
			URL url = new URL(spiderTaskClient.getServerUrl());
			spider = new SpiderReceiver(url.getPort(), url.getPath());
			spider.start();
		}
		spider.clear();
		jdbc.update("DELETE FROM core_product_info WHERE tb_item_id BETWEEN ? AND ?", P1, P5);
		jdbc.update("DELETE FROM core_seller_info WHERE seller_name = ?", NICK);
	}

	@AfterClass
	public static void stopSpider() {
		if (spider != null) {
			spider.stop();
			spider = null;
		}
	}

	private void product(long itemId, String nick, boolean onSale, int modifiedDaysAgo) {
		jdbc.update("INSERT INTO core_product_info (tb_item_id, seller_nick, web_site, title, price, onsale_flag,"
				+ " modify_time) VALUES (?, ?, 'TMALL', ?, 1500, ?, NOW() - INTERVAL ? DAY)",
				itemId, nick, "title" + itemId, onSale, modifiedDaysAgo);
	}

	private void seller() {
		jdbc.update("INSERT INTO core_seller_info (seller_name, shop_name, seller_id, seller_type, delivery_score,"
				+ " gold_sellers) VALUES (?, 'shop7320', 732, 'TMALL', 480, 1)", NICK);
	}

	/** The received task whose field has the value, waiting up to 10 seconds for it. */
	private Map<String, String> task(String field, Object value) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			for (Map<String, String> task : spider.getReceivedTasks()) {
				if (String.valueOf(value).equals(task.get(field))) {
					return task;
				}
			}
			if (System.currentTimeMillis() > end) {
				fail("no spider task with " + field + "=" + value);
			}
			spider.awaitNextTask(200, TimeUnit.MILLISECONDS);
		}
	}

	private static Map<String, String> expected(String kind, Long itemId, String nick, String account,
			boolean mandatory, boolean withPolicy) {
		Map<String, String> task = new LinkedHashMap<String, String>();
		task.put("taskType", kind);
		if (itemId != null) {
			task.put("itemId", itemId + "");
		}
		if (nick != null) {
			task.put("sellerNick", nick);
		}
		if (account != null) {
			task.put("account", account);
		}
		task.put("source", "taobao");
		task.put("mandatory", mandatory + "");
		task.put("withPolicy", withPolicy + "");
		return task;
	}

	@Test
	public void productInfoLookups() throws Exception {
		seller();
		product(P1, NICK, true, 1);
		product(P2, "no-such-seller-7320", true, 1);
		product(P3, NICK, false, 0);

		List<ProductInfo> infos = iCSpiderProductManager.getProductInfoByItemIds(Arrays.asList(P3, P4, P1), false);
		assertEquals(2, infos.size());
		assertEquals(Long.valueOf(P3), infos.get(0).getTbItemId());
		assertEquals(Long.valueOf(P1), infos.get(1).getTbItemId());
		assertNull(infos.get(1).getProductSellerInfo());
		infos = iCSpiderProductManager.getProductInfoByItemIds(Arrays.asList(P1, P2), true);
		assertEquals("shop7320", infos.get(0).getProductSellerInfo().getShopName());
		assertNull(infos.get(1).getProductSellerInfo());
		assertTrue(iCSpiderProductManager.getProductInfoByItemIds(new ArrayList<Long>(), true).isEmpty());

		ProductInfo info = iCSpiderProductManager.getLastestOnSaleProductInfoBySid(P1, true);
		assertEquals("title" + P1, info.getTitle());
		assertEquals(Integer.valueOf(1500), info.getPrice());
		assertTrue(info.getIsTmall());
		assertEquals(SellerType.TMALL, info.getProductSellerInfo().getSellerType());
		assertNull(iCSpiderProductManager.getLastestOnSaleProductInfoBySid(P2, true).getProductSellerInfo());
	}

	@Test
	public void staleOnSaleProductIsNotReturnedAndQueuesARefresh() throws Exception {
		product(P1, NICK, true, 10);
		product(P2, NICK, false, 10);
		assertEquals(Long.valueOf(P1), iCSpiderProductManager.getPeriodOnSaleProductInfoBySid(P1, false, 30).getTbItemId());
		assertEquals(Long.valueOf(P1), iCSpiderProductManager.getProductInfoByItemIdIgnoreTime(P1, false).getTbItemId());
		assertEquals(Long.valueOf(P2), iCSpiderProductManager.getProductInfoByItemIdIgnoreTime(P2, false).getTbItemId());
		assertNull(iCSpiderProductManager.getProductInfoByItemIdIgnoreTime(P4, false));
		assertNull(iCSpiderProductManager.getLastestOnSaleProductInfoBySid(P2, false));
		assertNull(iCSpiderProductManager.getLastestOnSaleProductInfoBySid(P4, false));
		assertNull(iCSpiderProductManager.getLastestOnSaleProductInfoBySid(P1, false));

		assertEquals(expected("PRODUCT_DETAIL_PAGE", P1, null, null, false, false), task("itemId", P1));
		for (Map<String, String> task : spider.getReceivedTasks()) {
			assertEquals(P1 + "", task.get("itemId"));
		}
	}

	@Test
	public void sendTasksReachTheSpider() throws Exception {
		iCSpiderProductManager.sendRefreshSpiderProductRequest(P1);
		iCSpiderProductManager.sendRefreshSpiderProductRequestByMandatory(P2);
		iCSpiderProductManager.sendRefreshSpiderProductWithWithPolicyRequest(P3);
		iCSpiderProductManager.sendRefreshSpiderProductWithWithPolicyRequestByMandatory(P4);
		iCSpiderProductManager.sendRefreshGetSpiderClickUrl(P5, "账号7320");

		assertEquals(expected("PRODUCT_DETAIL_PAGE", P1, null, null, false, false), task("itemId", P1));
		assertEquals(expected("PRODUCT_DETAIL_PAGE", P2, null, null, true, false), task("itemId", P2));
		assertEquals(expected("PRODUCT_DETAIL_PAGE", P3, null, null, false, true), task("itemId", P3));
		assertEquals(expected("PRODUCT_DETAIL_PAGE", P4, null, null, true, true), task("itemId", P4));
		assertEquals(expected("CLICKURL_TAOKE", P5, null, "账号7320", false, false), task("itemId", P5));
	}

	@Test
	public void sellerInfoByNameAndSpiderRequest() throws Exception {
		seller();
		ProductSellerInfo info = iCCoreSellerInfoManager.getSellerInfoBySellerName(NICK);
		assertEquals(NICK, info.getSellerName());
		assertEquals("shop7320", info.getShopName());
		assertEquals(Long.valueOf(732), info.getSellerId());
		assertEquals(SellerType.TMALL, info.getSellerType());
		assertEquals(Integer.valueOf(480), info.getDeliveryScore());
		assertTrue(info.getGoldSellers());
		assertFalse(info.getDeletedFlag());
		assertNull(iCCoreSellerInfoManager.getSellerInfoBySellerName(" "));
		assertNull(iCCoreSellerInfoManager.getSellerInfoBySellerName("no-such-seller-7320"));

		iCCoreSellerInfoManager.sendSpiderRequestToGetSellerInfo(NICK);
		assertEquals(expected("SELLER_INFO", null, NICK, null, false, false), task("sellerNick", NICK));
	}
}
