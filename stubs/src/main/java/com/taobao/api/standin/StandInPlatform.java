// Stands in for the Taobao open platform: answers the API methods the item center calls from a catalogue.
package com.taobao.api.standin;

import com.taobao.api.ApiException;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.NTbkItem;
import com.taobao.api.domain.NTbkRebateAuth;
import com.taobao.api.domain.NTbkShop;
import com.taobao.api.domain.XItem;
import com.taobao.api.response.TaeItemsListResponse;
import com.taobao.api.response.TbkItemConvertResponse;
import com.taobao.api.response.TbkItemGetResponse;
import com.taobao.api.response.TbkItemInfoGetResponse;
import com.taobao.api.response.TbkRebateAuthGetResponse;
import com.taobao.api.response.TbkShopGetResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers taobao.tbk.item.info.get, taobao.tbk.item.get, taobao.tbk.rebate.auth.get,
 * taobao.tbk.item.convert, taobao.tbk.shop.get and tae.items.list. Errors the platform reports
 * (unknown method, missing or invalid parameter) come back as an unsuccessful response carrying
 * the error code and message; unknown ids simply give no entry.
 */
public class StandInPlatform {

	public static final String ERROR_INVALID_METHOD = "invalid-method";

	public static final String ERROR_MISSING_PARAMETER = "missing-parameter";

	public static final String ERROR_INVALID_PARAMETER = "invalid-parameter";

	/** Most ids one item.info.get or item.convert call takes. */
	public static final int MAX_IDS = 40;

	public static final long MAX_PAGE_SIZE = 100;

	public static final long DEFAULT_PAGE_SIZE = 20;

	private static final String HIGHLIGHT_START = "<span class=H>";

	private static final String HIGHLIGHT_END = "</span>";

	private static final String CLICK_URL = "http://s.click.taobao.com/t?num_iid=%d&adzone_id=%d";

	private static final Pattern SORT = Pattern.compile("(total_sales|tk_rate|tk_total_sales|tk_total_commi)_(asc|des)");

	private final Catalogue catalogue;

	public StandInPlatform(Catalogue catalogue) {
		this.catalogue = catalogue;
	}

	/**
	 * @throws ApiException when the response class cannot be made or does not belong to the method
	 */
	public <T extends TaobaoResponse> T answer(String method, Map<String, String> params, Class<T> responseClass)
			throws ApiException {
		// Each call is answered in memory from the catalogue, and no app key, signature or session
		// is checked, whereas the real platform is reached over HTTP and rejects requests that are
		// not signed.
		T response;
		try {
			response = responseClass.newInstance();
		} catch (Exception e) {
			throw new ApiException("cannot create response " + responseClass.getName(), e);
		}
		try {
			if ("taobao.tbk.item.info.get".equals(method)) {
				itemInfoGet(params, as(response, TbkItemInfoGetResponse.class, method));
			} else if ("taobao.tbk.item.get".equals(method)) {
				itemGet(params, as(response, TbkItemGetResponse.class, method));
			} else if ("taobao.tbk.rebate.auth.get".equals(method)) {
				rebateAuthGet(params, as(response, TbkRebateAuthGetResponse.class, method));
			} else if ("taobao.tbk.item.convert".equals(method)) {
				itemConvert(params, as(response, TbkItemConvertResponse.class, method));
			} else if ("taobao.tbk.shop.get".equals(method)) {
				shopGet(params, as(response, TbkShopGetResponse.class, method));
			} else if ("tae.items.list".equals(method)) {
				taeItemsList(params, as(response, TaeItemsListResponse.class, method));
			} else {
				throw new PlatformError(ERROR_INVALID_METHOD, "Invalid method: " + method);
			}
		} catch (PlatformError e) {
			response.setErrorCode(e.code);
			response.setMsg(e.getMessage());
		}
		return response;
	}

	private static <R> R as(TaobaoResponse response, Class<R> type, String method) throws ApiException {
		if (!type.isInstance(response)) {
			throw new ApiException(method + " is answered as " + type.getSimpleName() + ", not as "
					+ response.getClass().getName());
		}
		return type.cast(response);
	}

	private void itemInfoGet(Map<String, String> params, TbkItemInfoGetResponse response) {
		// Only the presence of fields is checked; its value is ignored, and every field this stub
		// knows is filled whatever is asked for, whereas the platform returns only the fields
		// named.
		required(params, "fields");
		checkPlatform(params);
		List<NTbkItem> results = new ArrayList<NTbkItem>();
		for (Long id : idList(params, "num_iids", MAX_IDS)) {
			CatalogueItem item = catalogue.getItem(id);
			if (item != null && item.isTaoke()) {
				results.add(toTbkItem(item, null));
			}
		}
		response.setResults(results);
	}

	private void itemGet(Map<String, String> params, TbkItemGetResponse response) {
		required(params, "fields");
		checkPlatform(params);
		String[] terms = terms(required(params, "q"));
		Long startPrice = longParam(params, "start_price", null);
		Long endPrice = longParam(params, "end_price", null);
		boolean tmallOnly = booleanParam(params, "is_tmall");
		Comparator<CatalogueItem> order = itemOrder(params.get("sort"));
		long pageNo = pageNo(params);
		long pageSize = pageSize(params);

		List<CatalogueItem> matched = new ArrayList<CatalogueItem>();
		for (CatalogueItem item : catalogue.getItems()) {
			if (!item.isTaoke() || !containsAll(item.title, terms)) {
				continue;
			}
			if (startPrice != null && item.zkFinalPrice.compareTo(BigDecimal.valueOf(startPrice)) < 0) {
				continue;
			}
			if (endPrice != null && item.zkFinalPrice.compareTo(BigDecimal.valueOf(endPrice)) > 0) {
				continue;
			}
			if (tmallOnly && !item.shop.isTmall()) {
				continue;
			}
			matched.add(item);
		}
		if (order != null) {
			Collections.sort(matched, order);
		}
		List<NTbkItem> results = new ArrayList<NTbkItem>();
		for (CatalogueItem item : page(matched, pageNo, pageSize)) {
			results.add(toTbkItem(item, terms));
		}
		response.setResults(results);
		response.setTotalResults((long) matched.size());
	}

	private void rebateAuthGet(Map<String, String> params, TbkRebateAuthGetResponse response) {
		required(params, "fields");
		String values = required(params, "params");
		Long type = longParam(params, "type", null);
		if (type == null) {
			missing("type");
		}
		List<NTbkRebateAuth> results = new ArrayList<NTbkRebateAuth>();
		if (type == 1L) {
			for (String nick : tokens(values)) {
				CatalogueShop shop = catalogue.getShopByNick(nick);
				results.add(rebateAuth(nick, shop != null && shop.rebateAuth));
			}
		} else if (type == 2L) {
			for (Long sellerId : idList(params, "params", Integer.MAX_VALUE)) {
				CatalogueShop shop = catalogue.getShop(sellerId);
				results.add(rebateAuth(String.valueOf(sellerId), shop != null && shop.rebateAuth));
			}
		} else if (type == 3L) {
			// An item unknown to the platform has no seller to answer for.
			for (Long itemId : idList(params, "params", Integer.MAX_VALUE)) {
				CatalogueItem item = catalogue.getItem(itemId);
				if (item != null) {
					results.add(rebateAuth(String.valueOf(itemId), item.shop.rebateAuth));
				}
			}
		} else {
			throw new PlatformError(ERROR_INVALID_PARAMETER, "Invalid arguments: type must be 1, 2 or 3");
		}
		response.setResults(results);
	}

	private void itemConvert(Map<String, String> params, TbkItemConvertResponse response) {
		required(params, "fields");
		checkPlatform(params);
		Long adzoneId = longParam(params, "adzone_id", null);
		if (adzoneId == null) {
			missing("adzone_id");
		}
		if (adzoneId <= 0) {
			throw new PlatformError(ERROR_INVALID_PARAMETER, "Invalid arguments: adzone_id");
		}
		List<NTbkItem> results = new ArrayList<NTbkItem>();
		for (Long id : idList(params, "num_iids", MAX_IDS)) {
			CatalogueItem item = catalogue.getItem(id);
			if (item != null && item.isTaoke()) {
				NTbkItem converted = new NTbkItem();
				converted.setNumIid(item.numIid);
				// The link is built from a fixed template out of the item id and the adzone id
				// alone, whereas the platform returns its own tracking link for the item.
				converted.setClickUrl(String.format(CLICK_URL, item.numIid, adzoneId));
				results.add(converted);
			}
		}
		response.setResults(results);
	}

	private void shopGet(Map<String, String> params, TbkShopGetResponse response) {
		required(params, "fields");
		checkPlatform(params);
		String[] terms = terms(required(params, "q"));
		long pageNo = pageNo(params);
		long pageSize = pageSize(params);
		List<CatalogueShop> matched = new ArrayList<CatalogueShop>();
		for (CatalogueShop shop : catalogue.getShops()) {
			if (containsAll(shop.shopTitle + " " + shop.sellerNick, terms)) {
				matched.add(shop);
			}
		}
		List<NTbkShop> results = new ArrayList<NTbkShop>();
		for (CatalogueShop shop : page(matched, pageNo, pageSize)) {
			// Only these six fields are set on each shop, and the fields parameter is ignored here
			// too.
			NTbkShop result = new NTbkShop();
			result.setUserId(shop.sellerId);
			result.setShopTitle(shop.shopTitle);
			result.setShopType(shop.shopType);
			result.setSellerNick(shop.sellerNick);
			result.setPictUrl(shop.pictUrl);
			result.setShopUrl(shop.shopUrl);
			results.add(result);
		}
		response.setResults(results);
		response.setTotalResults((long) matched.size());
	}

	private void taeItemsList(Map<String, String> params, TaeItemsListResponse response) {
		String numIids = params.get("num_iids");
		String openIids = params.get("open_iids");
		if (tokens(numIids).isEmpty() && tokens(openIids).isEmpty()) {
			missing("num_iids or open_iids");
		}
		Set<CatalogueItem> found = new LinkedHashSet<CatalogueItem>();
		if (!tokens(numIids).isEmpty()) {
			for (Long id : idList(params, "num_iids", Integer.MAX_VALUE)) {
				CatalogueItem item = catalogue.getItem(id);
				if (item != null && item.openIid != null) {
					found.add(item);
				}
			}
		}
		for (String openIid : tokens(openIids)) {
			CatalogueItem item = catalogue.getItemByOpenIid(openIid);
			if (item != null) {
				found.add(item);
			}
		}
		List<XItem> items = new ArrayList<XItem>();
		for (CatalogueItem item : found) {
			// The TAE item is filled from the catalogue row alone, and no fields parameter is read
			// for this method.
			XItem x = new XItem();
			x.setOpenIid(item.openIid);
			x.setTitle(item.title);
			x.setReservePrice(item.reservePrice.toPlainString());
			x.setPrice(item.zkFinalPrice.toPlainString());
			x.setIstk(item.isTaoke());
			x.setTkRate(String.valueOf(item.tkRate));
			x.setPicUrl(item.pictUrl);
			x.setMall(item.shop.isTmall());
			x.setNick(item.shop.sellerNick);
			x.setJuItem(item.juPrice != null);
			if (item.juPrice != null) {
				x.setJuPrice(item.juPrice);
				x.setJuStart(item.juStart);
				x.setJuEnd(item.juEnd);
			}
			items.add(x);
		}
		response.setItems(items);
	}

	private static NTbkItem toTbkItem(CatalogueItem item, String[] highlightTerms) {
		NTbkItem result = new NTbkItem();
		result.setNumIid(item.numIid);
		result.setTitle(highlightTerms == null ? item.title : highlight(item.title, highlightTerms));
		result.setPictUrl(item.pictUrl);
		result.setSmallImages(new ArrayList<String>(item.smallImages));
		result.setReservePrice(item.reservePrice.toPlainString());
		result.setZkFinalPrice(item.zkFinalPrice.toPlainString());
		result.setUserType(item.shop.isTmall() ? 1L : 0L);
		result.setProvcity(item.provcity);
		result.setVolume(item.volume);
		result.setNick(item.shop.sellerNick);
		return result;
	}

	private static NTbkRebateAuth rebateAuth(String param, boolean rebate) {
		NTbkRebateAuth auth = new NTbkRebateAuth();
		auth.setParam(param);
		auth.setRebate(rebate);
		return auth;
	}

	/** null keeps the catalogue's order; ties keep ascending item ids. */
	private static Comparator<CatalogueItem> itemOrder(String sort) {
		if (sort == null || sort.trim().isEmpty()) {
			return null;
		}
		Matcher m = SORT.matcher(sort.trim());
		if (!m.matches()) {
			throw new PlatformError(ERROR_INVALID_PARAMETER, "Invalid arguments: sort " + sort);
		}
		final String key = m.group(1);
		final boolean descending = "des".equals(m.group(2));
		return new Comparator<CatalogueItem>() {
			public int compare(CatalogueItem a, CatalogueItem b) {
				int c;
				if ("total_sales".equals(key)) {
					c = Long.compare(a.volume, b.volume);
				} else if ("tk_rate".equals(key)) {
					c = Long.compare(a.tkRate, b.tkRate);
				} else if ("tk_total_sales".equals(key)) {
					c = Long.compare(a.tkTotalSales, b.tkTotalSales);
				} else {
					c = a.getTkTotalCommi().compareTo(b.getTkTotalCommi());
				}
				if (descending) {
					c = -c;
				}
				return c != 0 ? c : Long.compare(a.numIid, b.numIid);
			}
		};
	}

	private static <E> List<E> page(List<E> all, long pageNo, long pageSize) {
		long from = (pageNo - 1) * pageSize;
		if (from >= all.size()) {
			return Collections.emptyList();
		}
		return all.subList((int) from, (int) Math.min(all.size(), from + pageSize));
	}

	/** Wraps every case-insensitive occurrence of a term in the platform's highlight markup. */
	static String highlight(String title, String[] terms) {
		boolean[] marked = new boolean[title.length()];
		for (String term : terms) {
			for (int i = 0; i + term.length() <= title.length(); i++) {
				if (title.regionMatches(true, i, term, 0, term.length())) {
					for (int j = i; j < i + term.length(); j++) {
						marked[j] = true;
					}
				}
			}
		}
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < title.length(); i++) {
			if (marked[i] && (i == 0 || !marked[i - 1])) {
				result.append(HIGHLIGHT_START);
			}
			result.append(title.charAt(i));
			if (marked[i] && (i == title.length() - 1 || !marked[i + 1])) {
				result.append(HIGHLIGHT_END);
			}
		}
		return result.toString();
	}

	private static boolean containsAll(String text, String[] terms) {
		for (String term : terms) {
			boolean found = false;
			for (int i = 0; !found && i + term.length() <= text.length(); i++) {
				found = text.regionMatches(true, i, term, 0, term.length());
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}

	private static String[] terms(String q) {
		return q.trim().split("\\s+");
	}

	private static String required(Map<String, String> params, String name) {
		String value = params.get(name);
		if (value == null || value.trim().isEmpty()) {
			missing(name);
		}
		return value;
	}

	private static void missing(String name) {
		throw new PlatformError(ERROR_MISSING_PARAMETER, "Missing required arguments: " + name);
	}

	private static Long longParam(Map<String, String> params, String name, Long defaultValue) {
		String value = params.get(name);
		if (value == null || value.trim().isEmpty()) {
			return defaultValue;
		}
		try {
			return Long.valueOf(value.trim());
		} catch (NumberFormatException e) {
			throw new PlatformError(ERROR_INVALID_PARAMETER, "Invalid arguments: " + name + " " + value);
		}
	}

	private static boolean booleanParam(Map<String, String> params, String name) {
		String value = params.get(name);
		if (value == null || value.trim().isEmpty() || "false".equals(value.trim())) {
			return false;
		}
		if ("true".equals(value.trim())) {
			return true;
		}
		throw new PlatformError(ERROR_INVALID_PARAMETER, "Invalid arguments: " + name + " " + value);
	}

	private static void checkPlatform(Map<String, String> params) {
		Long platform = longParam(params, "platform", 1L);
		if (platform != 1L && platform != 2L) {
			throw new PlatformError(ERROR_INVALID_PARAMETER, "Invalid arguments: platform must be 1 or 2");
		}
	}

	private static long pageNo(Map<String, String> params) {
		long pageNo = longParam(params, "page_no", 1L);
		if (pageNo < 1) {
			throw new PlatformError(ERROR_INVALID_PARAMETER, "Invalid arguments: page_no " + pageNo);
		}
		return pageNo;
	}

	private static long pageSize(Map<String, String> params) {
		long pageSize = longParam(params, "page_size", DEFAULT_PAGE_SIZE);
		if (pageSize < 1 || pageSize > MAX_PAGE_SIZE) {
			throw new PlatformError(ERROR_INVALID_PARAMETER, "Invalid arguments: page_size " + pageSize);
		}
		return pageSize;
	}

	/** Non-empty comma-separated tokens, trimmed; a trailing comma is allowed. */
	public static List<String> tokens(String value) {
		List<String> tokens = new ArrayList<String>();
		if (value != null) {
			for (String token : value.split(",")) {
				if (!token.trim().isEmpty()) {
					tokens.add(token.trim());
				}
			}
		}
		return tokens;
	}

	/** Distinct numeric ids in the order given. */
	private static Set<Long> idList(Map<String, String> params, String name, int max) {
		List<String> tokens = tokens(required(params, name));
		if (tokens.size() > max) {
			throw new PlatformError(ERROR_INVALID_PARAMETER, "Invalid arguments: " + name + " holds more than " + max
					+ " ids");
		}
		Set<Long> ids = new LinkedHashSet<Long>();
		for (String token : tokens) {
			try {
				ids.add(Long.valueOf(token));
			} catch (NumberFormatException e) {
				throw new PlatformError(ERROR_INVALID_PARAMETER, "Invalid arguments: " + name + " " + token);
			}
		}
		return ids;
	}

	/** An error the platform reports in its response. */
	private static class PlatformError extends RuntimeException {

		private static final long serialVersionUID = 7716284370159220641L;

		private final String code;

		PlatformError(String code, String message) {
			super(message);
			this.code = code;
		}
	}
}
