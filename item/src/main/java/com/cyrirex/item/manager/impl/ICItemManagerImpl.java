/*
 * Builds the program's single-item view and its keyword search pages from several item sources,
 * and decides where each item's commission comes from. For a single lookup, queryItemByIdFromCache
 * prefers a TaeItem. It then falls back to a Tbk item, the active member record (ItemTF8) or an
 * active Juhuasuan campaign, and setCommissionBy sets commissionBy, rateFrom and tkRate
 * afterwards. queryItems fetches TaeItems for a whole Tbk result page in one batch, groups them by
 * seller nick, matches them row by row and applies a shorter form of the same precedence. Calls
 * back into this class go through AopContext.currentProxy(), so @CacheData applies to them; that
 * call needs Spring to expose the proxy. Item2ItemComponent turns a finished Item into formatted
 * display strings and rebate figures.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.annotation.IgnoreCache;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.common.ConfigManager;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.domain.PageBean;
import com.cyrirex.item.common.TkItemRateSource;
import com.cyrirex.item.common.local.ICAllBlackShopLocal;
import com.cyrirex.item.domain.BlackShop;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.domain.ItemImg;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.domain.JuhuasuanItem;
import com.cyrirex.item.domain.Location;
import com.cyrirex.item.domain.TaeItem;
import com.cyrirex.item.domain.TbkItem;
import com.cyrirex.item.domain.TkItemRate;
import com.cyrirex.item.domain.TkPlanItemRate;
import com.cyrirex.item.manager.ICAtbItemManager;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.item.manager.ICItemTF8Manager;
import com.cyrirex.item.manager.ICJuHuaSuanItemManager;
import com.cyrirex.item.manager.ICTbkItemManager;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.item.manager.ICTkItemRateManager;
import com.cyrirex.item.manager.product.ICSpiderProductManager;
import com.cyrirex.item.model.ItemComm;
import com.cyrirex.item.model.ItemComponent;
import com.cyrirex.item.model.ItemTaobao;
import com.cyrirex.item.model.ItemTaoke;
import com.cyrirex.utils.LogBuilder;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.aop.framework.AopContext;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Keeps no per-request fields, only injected managers; per-call switches such as read-only-cache
 * and refresh are passed through the CacheContext thread locals instead.
 */
public class ICItemManagerImpl implements ICItemManager {
	/**
	 * Named log for single-item lookups, written at debug level.
	 */
	private static final Log ItemQueryLog = LogFactory.getLog("query_item_log");
	/**
	 * Named log that gets one record per search row (keyword length, item id, rate source,
	 * exact-search flag), written at error level.
	 */
	private static final Log RatioCoverLog = LogFactory.getLog("rate_cover_log");
	private static final Log log = LogFactory.getLog(ICItemManagerImpl.class);
	
	@Autowired
	private ICTbkItemManager iCTbkItemManager;
	@Autowired
	private ICItemTF8Manager iCItemTF8Manager;
	@Autowired
	private ICTkItemRateManager iCTkItemRateManager;
	@Autowired
	private ICJuHuaSuanItemManager iCJuHuaSuanItemManager;
	@Autowired
	private ICTf8RateConfigManager iCTf8RateConfigManager;
	@Autowired
	private ICSpiderProductManager iCSpiderProductManager;
	@Autowired
	private ConfigManager configManager;
	@Autowired
	private ICAtbItemManager iCAtbItemManager;
	/**
	 * Supplies the black-shop map keyed by seller nick, which both commission paths consult.
	 */
	@Resource
	private ICAllBlackShopLocal iCAllBlackShopLocal;

	@Override
	@CacheData
	public Item queryItemByIdFromCache(long itemId, @IgnoreCache boolean isMobile) {
		ItemQueryLog.debug(String.format("queryItemByIdFromCache start for item [%d]", itemId));

		boolean isJuhuasuan = false;
		JuhuasuanItem juItem = null;
		Item item = null;

		// Read before the source is chosen because both the fallback chain and setCommissionBy use
		// the member record.
		ItemTF8 itemTF8 = getActiveItem(itemId);

        // A TaeItem wins outright: the item is then built only from it, and the Tbk, spider and
        // member data are not used to build it.
        TaeItem taeItem = iCAtbItemManager.queryTaeItemByItemId(itemId);
        if (taeItem != null) {
            item = createItemFromTaeItem(itemId, taeItem);
            isJuhuasuan = taeItem.isJHSItem();
            if (isJuhuasuan) {
                juItem = createJHSItemFromTaeItem(itemId, taeItem);
            }
        } else {
            ItemQueryLog.debug(String.format("queryItemByIdFromCache get baichuan item fail [%d]", itemId));
            // Without a TaeItem, the Tbk item and the spider campaign are both fetched, and the
            // item is built from the first present of Tbk, member record, campaign; with none of
            // them the lookup returns null.
            TbkItem tbkItem = iCTbkItemManager.queryTbkItemById(itemId, isMobile);
            juItem = getJuhuasuanItemFromSpider(itemId);
            if (juItem != null) {
                isJuhuasuan = true;
            }

            if (tbkItem != null) {
                item = createItemFromTbkItem(tbkItem);
            } else if (itemTF8 != null) {
                item = createItemFromItemTF8(itemTF8);
            } else if (isJuhuasuan) {
                item = createItemFromJuhuasuan(juItem);
            } else {
                ItemQueryLog.debug(String.format("queryItemByIdFromCache get taobao item fail [%d]", itemId));
                return null;
            }
        }

        // Stored even when null, so callers can test getJhsItem for an active campaign.
        item.setJhsItem(juItem);
		// Runs last because it reads the built item's nick and id and may overwrite fanliRate,
		// tkRate and the rate source.
		setCommissionBy(isJuhuasuan, item, itemTF8, taeItem);
		
		return item;
	}

	/**
	 * Returns the member record only when the item id is in the current active-id set; a null or
	 * empty set gives null.
	 */
	private ItemTF8 getActiveItem(long itemId) {
		ItemTF8 itemTF8 = null;
		// The id set is read with onlyReadCache raised, and the finally block lowers it again so
		// an exception cannot leave it raised for later calls on this thread.
		CacheContext.onlyReadCache.set(true);
		Set<Long> itemTf8Ids;
		try {
			itemTf8Ids = this.iCItemTF8Manager.getCurrentActiveItemIds();
		} finally {
			CacheContext.onlyReadCache.set(false);
		}
		if (null != itemTf8Ids && itemTf8Ids.size() > 0 && itemTf8Ids.contains(itemId)) {
			itemTF8 = this.iCItemTF8Manager.getCurrentActiveItemTF8ByItemId(itemId);
		}
		return itemTF8;
	}
	
	/**
	 * Requires taeItem.getTaeJuItem() to be non-null; its start and end values go to new Date, so
	 * they are taken as epoch milliseconds. The list price comes from the Tae price string, and
	 * the real price is the campaign price.
	 */
	private JuhuasuanItem createJHSItemFromTaeItem(long itemId, TaeItem taeItem) {
        JuhuasuanItem juItem = new JuhuasuanItem();

        juItem.setItemId(itemId);
        juItem.setTitle(taeItem.getTitle());
        juItem.setSellerNick(taeItem.getSellerNick());
        juItem.setTianmao(taeItem.isMall());
        juItem.setImageUrl(taeItem.getPicUrl());
        juItem.setStartTime(new Date(taeItem.getTaeJuItem().getStartTime()));
        juItem.setEndTime(new Date(taeItem.getTaeJuItem().getEndTime()));
        juItem.setPrice(Float.valueOf(taeItem.getPrice()));
        juItem.setRealPrice(taeItem.getTaeJuItem().getPrice());
		
		return juItem;
	}

	/**
	 * The promo price is the campaign price for Juhuasuan items, else the Tae real price. The
	 * fanli rate is the common rate divided by 10000, so a configured 500 gives 0.05.
	 */
	private Item createItemFromTaeItem(long itemId, TaeItem taeItem) {
        Item item = new Item();
        item.setId(itemId);
        item.setTaokeSeller(taeItem.isTkItem());
        item.setJuhuasuan(taeItem.isJHSItem());
        item.setTitle(taeItem.getTitle());
        item.setNick(taeItem.getSellerNick());
        item.setPrice(Float.valueOf(taeItem.getPrice()));

        // Float.valueOf above throws NumberFormatException if the Tae price string is not numeric,
        // so the lookup fails rather than returning a partial item.
        item.setPromoPrice(taeItem.isJHSItem()? String.valueOf(taeItem.getTaeJuItem().getPrice()): taeItem.getRealPrice());
		
		item.setPic(taeItem.getPicUrl());
		item.setSellerType(taeItem.isMall() ? "B" : "C");
		item.setTianmao(taeItem.isMall());
		item.setFanliRate(this.iCTf8RateConfigManager.getCurrentCommonTf8Rate().floatValue() / 10000f);
		return item;
	}

	/**
	 * An item counts as Juhuasuan only if all three checks pass: the current-campaign flag, a
	 * stored record, and that record's active state. When the spider has a campaign price, it
	 * replaces the record's real price.
	 */
	private JuhuasuanItem getJuhuasuanItemFromSpider(long itemId) {
		JuhuasuanItem juItem = null;
		boolean isJuhuasuan = this.iCJuHuaSuanItemManager.isCurrentAtJuHuasuan(itemId);
		if (isJuhuasuan) {
			juItem = iCJuHuaSuanItemManager.getJuhuasuanItemByItemId(itemId);
			isJuhuasuan = null != juItem && juItem.isActiveJuItem();
			if (isJuhuasuan) {
				Float juHuasuanPrice = iCJuHuaSuanItemManager.getJuhuasuanPrice(itemId);
				if (juHuasuanPrice != null)
					juItem.setRealPrice(juHuasuanPrice);
			}
		}
		// A campaign that is not active gives no juhuasuan item.
		return isJuhuasuan ? juItem : null;
	}

	

	/**
	 * Precedence: a black-listed seller nick ends at once with a zero fanli rate. Next comes
	 * Juhuasuan (unless the member record settles offline), then the member record, then the
	 * TaeItem's taoke flag, then the latest stored taoke rate. For the last two, the seller's
	 * rebate authorisation is checked at the end.
	 */
	private void setCommissionBy(boolean isJuhuasuan, Item item, ItemTF8 itemTF8, TaeItem taeItem) {
		Map<String, BlackShop> blackShops = getAllBlackShop();
		if(item.getNick() != null && blackShops.get(item.getNick()) != null) {
			item.setCommissionBy(Item.COMMSSION_BY_SELLER);
			item.setFanliRate(0f);
			item.setRateFrom(Item.RATE_FROM_BLACK_SHOP);
			return;
		}

		boolean offlineBalance = false;
		// Offline settlement is marked by the exact corporate-type label; it stops a Juhuasuan
		// item from taking the campaign branch, so the member branch handles it.
		if (itemTF8 != null && itemTF8.getCorporateType().equals("线下结算")) {
			offlineBalance = true;
		}

		if (isJuhuasuan && !offlineBalance) {
			// 正常的聚划算
			item.setHasTkReport(false);
			item.setCommissionBy(Item.COMMSSION_BY_JUHUASUAN);
			item.setRateFrom(Item.RATE_FROM_JHS);
        } else if (itemTF8 != null) {
            item.setItemTF8(itemTF8);
            item.setCommissionBy(Item.COMMSSION_BY_TF8);
            // A negative member rate marks the rate source as unknown instead of member-sourced.
            item.setRateFrom(item.getItemTF8().getRate().floatValue() < 0 ? Item.RATE_FROM_UNKNOW : Item.RATE_FROM_TF8);
            if (offlineBalance) {// 线下结算
                // Offline-settlement items replace both values set just above: commissionBy
                // becomes 14 and rateFrom becomes offline balance, again with a negative rate
                // mapped to unknown.
                item.setCommissionBy(14);
                item.setRateFrom(item.getItemTF8().getRate().floatValue() < 0 ? Item.RATE_FROM_UNKNOW : Item.RATE_FROM_OFFLINE_BALANCE);
            }
        } else {
            if (taeItem != null) {
                if (taeItem.isTkItem()) {
                    // The Tae rate string is parsed with Float.valueOf, so a non-numeric value
                    // throws here.
                    item.setTkRate(Float.valueOf(taeItem.getTkRate()));
                    item.setCommissionBy(Item.COMMSSION_BY_SELLER);
                    item.setRateFrom(Item.RATE_FROM_API);
                } else {
                    item.setTkRate(0f);
                    item.setCommissionBy(Item.COMMSSION_BY_NOT_TK);
                    item.setRateFrom(Item.RATE_FROM_NOT_TK);
                    item.setHasTkReport(false);
                }
			} else {
				// 按最近一次记录的淘客佣金率确定返利来源
				TkItemRate tkItemRate = iCTkItemRateManager.getLatestTkItemRateByItemId(item.getId());
				// A stored rate above 1 updated today is used as is, and its source decides
				// between order detail and API. For example, rate 30 from an order record updated
				// this morning gives tkRate 30 and RATE_FROM_ORDER_DETAIL.
				if (tkItemRate != null && tkItemRate.getRate() > 1L && Tf8DateUtils.isSameDay(tkItemRate.getUpdated(), new Date())) {
					item.setTkRate(tkItemRate.getRate().longValue());
					item.setCommissionBy(Item.COMMSSION_BY_SELLER);
					if(TkItemRateSource.ORDER.equals(tkItemRate.getSource())) {
						item.setRateFrom(Item.RATE_FROM_ORDER_DETAIL);
					} else {
						item.setRateFrom(Item.RATE_FROM_API);
					}
				} else if(null != tkItemRate && tkItemRate.getRate() > 1L
						&& DateUtils.addMonths(new Date(), -1).before(tkItemRate.getUpdated())) {
					item.setTkRate(tkItemRate.getRate().longValue());
					item.setCommissionBy(Item.COMMSSION_BY_SELLER);
					item.setRateFrom(Item.RATE_FROM_HISTORY);
				} else {
					item.setTkRate(0f);
					item.setCommissionBy(Item.COMMSSION_BY_SELLER);
					item.setRateFrom(Item.RATE_FROM_UNKNOW);
				}
			}
			// Only taoke sellers with a nick are checked. When a seller has not authorised rebates
			// and no TaeItem exists, the stored-rate result is overridden to unauthorised with
			// tkRate 0; when a TaeItem exists, only hasTkReport changes.
			if (item.isTaokeSeller() && !Tf8StringUtils.isEmpty(item.getNick())) {
				boolean authed = iCTbkItemManager.queryRebateAuthedByNick(item.getNick());
				item.setHasTkReport(authed);
				if (!authed && taeItem == null) {
					item.setRateFrom(Item.RATE_FROM_UNAUTH);
					item.setTkRate(0f);
					log.error("queryItemByIdFromCache, 卖家=[" + item.getNick() + "]未授权返利, itemId=" + item.getId());
				}
			}
		}
	}

	/**
	 * The list price is the old price unless it is null or zero: oldprice 0 with realprice 59
	 * gives price 59. The fanli rate takes the integer part of tfbRate divided by 10000, so 800
	 * gives 0.08.
	 */
	private Item createItemFromItemTF8(ItemTF8 itemTF8) {
		Item item = new Item();
		
		item.setTaokeSeller(false);
		item.setId(itemTF8.getTbItemId());
		item.setNick(itemTF8.getNick());
		item.setTitle(itemTF8.getTitle());
		item.setPrice((itemTF8.getOldprice() != null && !itemTF8.getOldprice().equals(0f)) ? itemTF8.getOldprice() : itemTF8.getRealprice());
		item.setPromoPrice(String.valueOf(itemTF8.getRealprice()));
		item.setPic(itemTF8.getUrl());
		item.setFanliRate(itemTF8.getTfbRate().intValue() / 10000f);
		item.setItemTF8(itemTF8);

		return item;
	}
	
	/**
	 * The promo price is left null when the campaign has no real price, rather than becoming the
	 * text "null".
	 */
	private Item createItemFromJuhuasuan(JuhuasuanItem juItem) {
		Item item = new Item();
		
		item.setTaokeSeller(false);
		item.setId(juItem.getItemId());
		item.setNick(juItem.getSellerNick());
		item.setTitle(juItem.getTitle());
		item.setFanliRate(iCTf8RateConfigManager.getCurrentCommonTf8Rate().floatValue() / 10000f);
		item.setPrice(juItem.getPrice());
		item.setPromoPrice(juItem.getRealPrice() == null ? null : String.valueOf(juItem.getRealPrice()));
		item.setPic(juItem.getImageUrl());
		
		return item;
	}
	
	/**
	 * Items from search results are always marked as taoke sellers. The fanli rate uses the common
	 * configured rate, not a per-item one.
	 */
	private Item createItemFromTbkItem(TbkItem tbkItem) {
		Item item = new Item();
		item.setTaokeSeller(true);
		item.setId(tbkItem.getItemId());
		item.setTitle(tbkItem.getTitle());
		item.setPrice(tbkItem.getPrice());
		item.setPromoPrice(String.valueOf(tbkItem.getRealPrice()));
		
		item.setPic(tbkItem.getPicUrl());
		item.setSellerType(tbkItem.isTmall() ? "B" : "C");
		item.setTianmao(tbkItem.isTmall());
		item.setNick(tbkItem.getSellerNick());
		item.setVolume(tbkItem.getVolume());
		item.setFanliRate(iCTf8RateConfigManager.getCurrentCommonTf8Rate().floatValue() / 10000f);

		item.setLocation(createLocationByItemLocation(tbkItem.getProvcity()));

		// The main picture goes first. Gallery entries equal to it are skipped so it appears once,
		// while null entries are still added. With no gallery, itemImgs stays unset.
		if(tbkItem.getImagesUrl() != null && !tbkItem.getImagesUrl().isEmpty()) {
			List<ItemImg> images = new ArrayList<ItemImg>(5);
			ItemImg mainImage = new ItemImg();
			mainImage.setUrl(tbkItem.getPicUrl());
			images.add(mainImage);
			for (String imageUrl : tbkItem.getImagesUrl()) {
				if(null != imageUrl && imageUrl.equals(tbkItem.getPicUrl()))
					continue;
				ItemImg image = new ItemImg();
				image.setUrl(imageUrl);
				images.add(image);
			}
			item.setItemImgs(images);
		}
		return item;
	}

	/**
	 * Splits on single spaces: "A B" gives state A and city B, "A" gives city A only, and three or
	 * more parts give null. A null input throws inside the try and is logged, so the result is
	 * null.
	 */
	private Location createLocationByItemLocation(String itemLocation) {
		Location location = null;
		try {
			String[] array = itemLocation.split(" ");
			if (array.length == 2) {
				location = new Location();
				location.setState(array[0]);
				location.setCity(array[1]);
			} else if (array.length == 1) {
				location = new Location();
				location.setCity(array[0]);
			}
		} catch (Exception e) {
			log.error("CreateLocationByStr error ", e);
		}
		return location;
	}

	/**
	 * Needs the campaign data already set on the item (queryItems sets it before calling). The tk
	 * rate is cleared and the promo price becomes the campaign price.
	 */
	private void setItemForJuhuasuan(Item item) {
		item.setJuhuasuan(true);
		item.setHasTkReport(false);
		item.setCommissionBy(Item.COMMSSION_BY_JUHUASUAN);
		item.setRateFrom(Item.RATE_FROM_JHS);
		item.setTkRate(0f);
		item.setPromoPrice(String.valueOf(item.getTaeJuItem().getPrice()));
	}

    @Deprecated
	private void setSwitchClient(Item item) {
		TkItemRate tkItemRate = iCTkItemRateManager.getTkItemRateByItemIdWithinOneMonth(item.getId());
		setSwitchClient(item, tkItemRate);
	}

    @Deprecated
	private void setSwitchClient(Item item, TkItemRate tkItemRate) {
		if (null != tkItemRate) {
			TkPlanItemRate tkPlanItemRate = iCTkItemRateManager
					.getTkPlanItemRateByItemIdWithinOneMonth(item.getId(), item.getNick());
			if (null != tkPlanItemRate && tkItemRate.getRate() > tkPlanItemRate.getRate()) {
				item.setSwitchClient(true);
			}
		}
	}

	public Map<String, BlackShop> getAllBlackShop() {
		return iCAllBlackShopLocal.getAllBlackShop();
	}

	/**
	 * Returns null when the Tbk search gives no page or no rows; otherwise each row is built from
	 * Tbk data, and the matched TaeItem only adds the campaign flag, campaign data and tk rate.
	 */
	@CacheData
	public PageBean<Item> queryItems(String keyword, int pageNo, int pageSize,
			ICTbkItemManager.TbkSearchSortType sort, Float startPrice, Float endPrice,
			boolean isTmall, String area, boolean isMobile) {
		PageBean<Item> pagedItems = null;
		PageBean<TbkItem> tbkItemPageBean = iCTbkItemManager.queryTbkItems(keyword, pageNo,
				pageSize, sort, startPrice, endPrice, isMobile, isTmall);

		// 批量查询TaeItem
        Set<String> itemIds = new HashSet<String>();
        // Ids are collected as strings for one batch TaeItem query instead of one query per row.
        if (null != tbkItemPageBean && null != tbkItemPageBean.getList()) {
            for (TbkItem tbkItem : tbkItemPageBean.getList()) {
                itemIds.add(String.valueOf(tbkItem.getItemId()));
            }
        }

        Map<String, List<TaeItem>> taeItemMap = getTaeItemMapByItemIds(itemIds);

		// 组装商品列表
		if (null != tbkItemPageBean && CollectionUtils.isNotEmpty(tbkItemPageBean.getList())) {
            pagedItems = new PageBean<Item>(pageSize, pageNo, tbkItemPageBean.getTotalRows());
			// Read under the read-only-cache flag, the same way as in getActiveItem, and reset in
			// finally.
			CacheContext.onlyReadCache.set(true);
			Set<Long> itemTf8Ids;
			try {
				itemTf8Ids = this.iCItemTF8Manager.getCurrentActiveItemIds();
			} finally {
				CacheContext.onlyReadCache.set(false);
			}
            // Equals 1 only when the first page holds exactly one row; the value is used only in
            // the rate-cover log.
            int exactSearch = tbkItemPageBean.getList().size() == 1 && pageNo == 1 ? 1 : 0;

            Map<String, BlackShop> blackShops = getAllBlackShop();
            // A LinkedList so member rows at or above the high-rebate rate can be prepended. Later
            // such rows end up ahead of earlier ones: rows A, B, C with A and C qualifying come
            // out as C, A, B.
            LinkedList<Item> items = new LinkedList<Item>();
			for (TbkItem tbkItem : tbkItemPageBean.getList()){
				TaeItem matchedTaeItem = getMatchTaeItem(taeItemMap, tbkItem);

				// A row the batch could not match falls back to one single-item Tae query.
				if (matchedTaeItem == null) {
                    log.error(String.format("当前商品无法从taeMap中匹配，将单独进行查询！ itemId：【%s】，seller：【%s】，title：【%s】", tbkItem.getItemId(), tbkItem.getSellerNick(), tbkItem.getTitle()));
					matchedTaeItem = iCAtbItemManager.queryTaeItemByItemId(tbkItem.getItemId());
				}

				Item item = createItemFromTbkItem(tbkItem);
				boolean isJuhuasuan = false;
				if (matchedTaeItem != null) {
					isJuhuasuan = matchedTaeItem.isJHSItem();
					item.setTaeJuItem(matchedTaeItem.getTaeJuItem());
				}

				if (isJuhuasuan) {
					setItemForJuhuasuan(item);
				} else if (null != itemTf8Ids && itemTf8Ids.size() > 0 && itemTf8Ids.contains(item.getId())) {
					ItemTF8 itemTF8 = this.iCItemTF8Manager.getCurrentActiveItemTF8ByItemId(item.getId());
					item.setItemTF8(itemTF8);
					item.setCommissionBy(Item.COMMSSION_BY_TF8);
					item.setRateFrom(item.getItemTF8().getRate().floatValue() < 0 ? Item.RATE_FROM_UNKNOW : Item.RATE_FROM_TF8);
					item.setNick(itemTF8.getNick());
				} else {
					if (matchedTaeItem != null) {
						// Uses Float.parseFloat on the Tae rate string, so a non-numeric value
						// throws and fails the whole page.
						item.setTkRate(Float.parseFloat(matchedTaeItem.getTkRate()));
						item.setRateFrom(Item.RATE_FROM_API);
						item.setCommissionBy(Item.COMMSSION_BY_SELLER);
					}
					if (matchedTaeItem == null) {
						item.setTkRate(0f);
						item.setCommissionBy(Item.COMMSSION_BY_SELLER);
						item.setRateFrom(Item.RATE_FROM_UNKNOW);
					}
					// In search results a black-listed seller keeps COMMSSION_BY_SELLER; only the
					// fanli rate and the rate source change.
					if (item.getNick() != null && blackShops.get(item.getNick()) != null) {
						item.setFanliRate(0f);
						item.setRateFrom(Item.RATE_FROM_BLACK_SHOP);
					}
				}

                RatioCoverLog.error(new LogBuilder()
                        .append(keyword.length())
                        .append(item.getId()).append(item.getRateFrom()).append(exactSearch)
                        .getLogText());

				// 会员商品且返利不低于高返比例时排在最前
				if(item.getRateFrom() == Item.RATE_FROM_TF8
						&& item.getItemTF8().getTfbRate().intValue() >= iCTf8RateConfigManager.getCurrentGaoFanTf8Rate().intValue())
                    items.addFirst(item);
                else items.add(item);
			}
            pagedItems.setList(items);
		}
		return pagedItems;
	}

    /**
     * Groups the batch result by seller nick into mutable ArrayLists, because getMatchTaeItem
     * removes each entry it uses. An empty id set still goes through the batch query.
     */
    private Map<String, List<TaeItem>> getTaeItemMapByItemIds(Set<String> itemIds) {
        final Map<String, List<TaeItem>> taeItemMap = new HashMap<String, List<TaeItem>>();
        List<TaeItem> taeItems = iCAtbItemManager.queryTaeItemList(itemIds, false);

        for (TaeItem taeItem : taeItems) {
            String sellerNick = taeItem.getSellerNick();
            if (CollectionUtils.isNotEmpty(taeItemMap.get(sellerNick))) {
                List<TaeItem> items = taeItemMap.get(sellerNick);
                items.add(taeItem);
                taeItemMap.put(sellerNick, items);
            } else {
                List<TaeItem> sellerItems = new ArrayList<TaeItem>();
                sellerItems.add(taeItem);
                taeItemMap.put(sellerNick, sellerItems);
            }
        }
        return taeItemMap;
    }

    /**
     * 匹配taeItem与tbkItem
     *
     * @param taeItemMap 使用sellerNick作为key的taeItem的Map
     * @param tbkItem tbkItem
     *
     * @return 匹配到的TaeItem，未匹配到时为null
     *
     * 同一卖家只有一个taeItem时直接采用，多个时按sellerNick与title匹配；匹配到的taeItem会从Map中移除
     */
    private TaeItem getMatchTaeItem(Map<String, List<TaeItem>> taeItemMap, TbkItem tbkItem) {
        TaeItem resultTae = null;

        List<TaeItem> taeItems = taeItemMap.get(tbkItem.getSellerNick());

        // A lone entry is taken without comparing titles. If a seller's two rows share one
        // TaeItem, the first row takes and removes it, and the second row then finds an empty list
        // and returns null.
        if (CollectionUtils.isNotEmpty(taeItems) && taeItems.size() == 1) {
            resultTae = taeItems.get(0);
        } else if (taeItems != null && taeItems.size() > 1) {
            for (TaeItem tae : taeItems) {
                // Titles must be exactly equal; any difference leaves the row unmatched.
                if (tae.getSellerNick().equals(tbkItem.getSellerNick()) && tae.getTitle().equals(tbkItem.getTitle())) {
                    log.error("getMatchTaeItem tae:"+tae+",tbk:" + tbkItem);
                    resultTae = tae;
                    break;
                }
            }
        }

        if (resultTae != null) {
            taeItems.remove(resultTae);
        }

        return resultTae;
    }

	/**
	 * Cached with interval 600. Tb item ids are deduplicated, and each id is resolved through the
	 * proxy so single-item caching applies. Only items that still carry a member record are kept,
	 * and an empty source list returns null.
	 */
	@CacheData(interval= 600)
	public List<Item> get100ActivityItemTF8ForRandom(long categoryId, boolean isMobile) {
		List<ItemTF8> list = iCItemTF8Manager.get100ActivityItemTF8ForRandom(categoryId);
		if (null != list && !list.isEmpty()) {
			List<Item> memberItems = new ArrayList<Item>(list.size());
			final Set<Long> itemsSet = new HashSet<Long>();
			// A direct this-call would bypass the @CacheData proxy, so the proxy is fetched once
			// before the loop.
			ICItemManager icItemManager = (ICItemManager) AopContext.currentProxy();
			for (ItemTF8 itemTf8 : list) {
				if (itemsSet.contains(itemTf8.getTbItemId())) {
					continue;
				}
				itemsSet.add(itemTf8.getTbItemId());
				Item cacheItem = icItemManager.queryItemByIdFromCache(itemTf8.getTbItemId(), isMobile);
				if (null != cacheItem && null != cacheItem.getItemTF8()) {
					memberItems.add(cacheItem);
				}
			}
			return memberItems;
		}
		return null;
	}

	/**
	 * A null item gives an empty component rather than null. The formats are copied or created per
	 * call so that concurrent calls do not share format state.
	 */
	public ItemComponent Item2ItemComponent(Item cacheItem) {
		// Created per call because SimpleDateFormat and DecimalFormat are not thread-safe.
		Format dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
		Format currencyFormat = (Format) ItemComponent.CURRENCY_FORMAT.clone();
		Format jifenbaoFormat = (Format) ItemComponent.JIFENBAO_FORMAT.clone();
		ItemComponent itemComponent = new ItemComponent();
		ItemTaoke tkItem = new ItemTaoke();
		ItemTaobao tbItem = new ItemTaobao();
		ItemComm commItem = new ItemComm();

		if(cacheItem != null) {
			itemComponent.setTaokeSeller(cacheItem.isTaokeSeller());
			itemComponent.setHasTkReport(cacheItem.isHasTkReport());

			tbItem.setId(cacheItem.getId()+"");
			tbItem.setTitle(cacheItem.getTitle());
			tbItem.setNick(cacheItem.getNick());
			tbItem.setPrice(currencyFormat.format(cacheItem.getPrice()));
			tbItem.setRealPrice(currencyFormat.format(cacheItem.getRealPrice()));
			tbItem.setPic(cacheItem.getPic());
			tbItem.setCredit(cacheItem.getCredit());
			if (cacheItem.getStart() != null)
				tbItem.setStartTime(dateFormat.format(cacheItem.getStart()));
			if (cacheItem.getEnd() != null)
				tbItem.setEndTime(dateFormat.format(cacheItem.getEnd()));
			tbItem.setShopTitle(cacheItem.getShopTitle());
			tbItem.setCid(cacheItem.getCid());
			// The stored discount is divided by 1000 before formatting, so 8500 is shown as 8.5.
			tbItem.setDiscount(currencyFormat.format(cacheItem.getDiscount() / 1000f));
			tbItem.setSellerType(cacheItem.getSellerType());
			tbItem.setMobilePrice(currencyFormat.format(cacheItem.getMobilePrice()));

			tkItem.setId(cacheItem.getId()+"");
			// A blank click URL is passed on as null rather than as the blank text.
			String clickurl = null;
			if(cacheItem!=null && StringUtils.isNotBlank(cacheItem.getClickUrl())){
				clickurl = cacheItem.getClickUrl();
			}
			tkItem.setClickUrl(clickurl);
			tkItem.setTkRate(cacheItem.getTkRate()+"");
			tkItem.setTfbRate(cacheItem.getFanliRate()+"");
			// The rebate is the product of the two rates applied to the real price, and points are
			// that rebate times 100. With tkRate 0.2, fanliRate 0.5 and real price 100, the rate
			// is 0.1, the rebate 10, the points 1000 and the shown rate 10.
			float fanliRate = cacheItem.getTkRate() * cacheItem.getFanliRate();
			float fanli = cacheItem.getRealPrice() * fanliRate;
			float point = fanli * 100;
			tkItem.setFanliRate(currencyFormat.format(fanliRate * 100));
			tkItem.setFanli(currencyFormat.format(fanli));
			tkItem.setPoint(jifenbaoFormat.format(point));
			tkItem.setVolume(cacheItem.getVolume()+"");
			tkItem.setVip(cacheItem.isSwitchClient());
			tkItem.setCommissionBy(cacheItem.getCommissionBy());
			tkItem.setHasTkReport(cacheItem.isHasTkReport());

			// Same calculation on the mobile price, so the two rebates differ only when the two
			// prices differ.
			float mobileFanliRate = cacheItem.getTkRate() * cacheItem.getFanliRate();
			float mobileFanli = cacheItem.getMobilePrice() * mobileFanliRate;
			float mobilePoint = mobileFanli * 100;
			tkItem.setMobilePoint(jifenbaoFormat.format(mobilePoint));
			tkItem.setMobileFanli(currencyFormat.format(mobileFanli));
			tkItem.setMobileFanliRate(currencyFormat.format(mobileFanliRate * 100));

			commItem.setId(cacheItem.getId()+"");
			commItem.setTianmao(cacheItem.isTianmao());
			commItem.setJuhuasuan(cacheItem.isJuhuasuan());
			commItem.setVirtual(cacheItem.getIs_virtual());
			commItem.setMember(cacheItem.getItemTF8() != null);
			// Shows the current common configured rate over 10000, whatever rate was used for this
			// item.
			commItem.setTfRate(String.valueOf(iCTf8RateConfigManager.getCurrentCommonTf8Rate().floatValue() / 10000f));
			commItem.setTmRate(configManager.getTianmaoRate());

			itemComponent.setId(cacheItem.getId()+"");
			itemComponent.setTbItem(tbItem);
			itemComponent.setTkItem(tkItem);
			itemComponent.setCommItem(commItem);

			itemComponent.setTaoke(cacheItem.isSwitchConvert());
			itemComponent.setRateFrom(cacheItem.getRateFrom());
		}

		return itemComponent;
	}

	/**
	 * Goes through the proxy so the cached lookup is used; returns null when the item cannot be
	 * found.
	 */
	public ItemComponent getItemComponent(long id, boolean isMobile) {
		Item itemCache = ((ICItemManager) AopContext.currentProxy()).queryItemByIdFromCache(id, isMobile);
		if(itemCache!=null){
			return Item2ItemComponent(itemCache);
		}
		return null;
	}
	
	/**
	 * Calls the lookup with the refresh flag raised, which is presumably read by the caching
	 * layer. isMobile is passed as false, and the thread's previous flag, possibly null, is
	 * restored in finally.
	 */
	public void refreshItemCache(long id) {
		Boolean oldFlag = CacheContext.refreshFlag.get();
		try{
			CacheContext.refreshFlag.set(true);
			((ICItemManager) AopContext.currentProxy()).queryItemByIdFromCache(id, false);
		}finally{
			CacheContext.refreshFlag.set(oldFlag);
		}
	}
}
