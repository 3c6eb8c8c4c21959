/*
 * Starts the item center from applicationContext-item.xml in a web application context, then
 * fetches managers by type. It prints the current rebate rate, four items, a keyword search, one
 * page of the high-rebate listing and a JD sku, and sends one spider refresh. The context is
 * closed in a finally block whatever happens.
 */
package com.cyrirex.item.example;

import com.cyrirex.domain.PageBean;
import com.cyrirex.item.common.ItemTF8SortCode;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.domain.jd.JDItem;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.item.manager.ICJdItemManager;
import com.cyrirex.item.manager.ICTbItemViewManger;
import com.cyrirex.item.manager.ICTbkItemManager;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.item.manager.product.ICSpiderProductManager;
import com.cyrirex.item.model.ItemComponent;
import com.cyrirex.item.model.TbItemView;
import com.cyrirex.item.query.MmsItemQueryParam;

import org.springframework.web.context.support.XmlWebApplicationContext;

/**
 * Loads the item center as a web application's root context and prints what a few jobs return
 * for the data of example-data.sql and the stand-ins' catalogues.
 */
public class ItemCenterExample {

	public static void main(String[] args) throws Exception {
		XmlWebApplicationContext context = new XmlWebApplicationContext();
		context.setConfigLocation("classpath:applicationContext-item.xml");
		// Beans only exist after refresh, so every getBean call below depends on it.
		context.refresh();
		try {
			ICTf8RateConfigManager rateManager = context.getBean(ICTf8RateConfigManager.class);
			// The rate is printed with "/10000" after it, so a value of 500 reads as 500/10000,
			// that is 5%.
			System.out.println("common rebate rate now: " + rateManager.getCurrentCommonTf8Rate() + "/10000");

			ICItemManager itemManager = context.getBean(ICItemManager.class);
			for (long itemId : new long[] { 520000000001L, 520000000002L, 520000000003L, 520000000007L }) {
				Item item = itemManager.queryItemByIdFromCache(itemId, false);
				// The rebate printed comes from the component's TkItem, not from the Item itself;
				// an item counts as a member item when it carries an ItemTF8.
				ItemComponent component = itemManager.Item2ItemComponent(item);
				System.out.println("item " + itemId + ": " + item.getTitle() + ", price " + item.getRealPrice()
						+ ", rebate source " + item.getRateFrom() + ", rebate " + component.getTkItem().getFanli()
						+ ", juhuasuan " + item.isJuhuasuan() + ", member item " + (item.getItemTF8() != null));
			}

			// Asks for page 1 with 10 rows, sorted by total sales from highest down; getTotalRows
			// is the full hit count, not the size of this page.
			PageBean<Item> page = itemManager.queryItems("T恤", 1, 10, ICTbkItemManager.TbkSearchSortType.TOTAL_SALES_DESC,
					null, null, false, null, false);
			System.out.println("search \"T恤\": " + page.getTotalRows() + " items");
			for (Item item : page.getList()) {
				System.out.println("  " + item.getId() + " " + item.getTitle() + ", rebate source " + item.getRateFrom());
			}

			// The sort code and page bounds are set on the parameter after it is built and before
			// the query.
			MmsItemQueryParam param = new MmsItemQueryParam(MmsItemQueryParam.PLATFORM_PC, ItemTF8.PROMCATEGORY_CHAOGAOFAN, ItemTF8.SHOW_POSITION_FLAG_INDEX, MmsItemQueryParam.SORT_TYPE_NEW, true);
			param.setItemTF8SortCode(ItemTF8SortCode.NEW_CHAOGAOFAN_INDEX);
			param.setPage(1, 10);
			PageBean<TbItemView> views = context.getBean(ICTbItemViewManger.class).getTbItemViewByParam(param);
			System.out.println("high rebate page: " + views.getTotalRows() + " items");
			for (TbItemView view : views.getList()) {
				System.out.println("  " + view.getTbItemId() + " " + view.getTitle() + ", price " + view.getRealPrice());
			}

			JDItem jdItem = context.getBean(ICJdItemManager.class).queryJDItemBySkuIdFromCache(1856581L);
			System.out.println("JD sku 1856581: " + jdItem.getTitle() + ", price " + jdItem.getPrice() + ", category rates "
					+ jdItem.getFlCateRate() + "/" + jdItem.getSlCateRate() + "/" + jdItem.getTlCateRate());

			context.getBean(ICSpiderProductManager.class).sendRefreshSpiderProductRequest(520000000006L);
			System.out.println("refresh of item 520000000006 sent to the spider");
		} finally {
			// Closing in finally shuts the context down and runs the beans' destroy callbacks even
			// when a lookup above throws.
			context.close();
		}
	}
}
