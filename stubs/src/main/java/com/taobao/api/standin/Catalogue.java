// Stands in for the Taobao open platform: reads the catalogue file the stand-in client answers from.
package com.taobao.api.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shops and items read from a text file of sections ("[shops]", "[items]"), each a tab-separated
 * header line and rows; "-" is an empty cell; "#" starts a comment line. The file is named by
 * "classpath:path" or by a "file:" URL. Relative times ("now+2d") are fixed when the file is read.
 */
public class Catalogue {

	private static final String CLASSPATH_PREFIX = "classpath:";

	private static final Pattern RELATIVE_TIME = Pattern.compile("now(?:([+-])(\\d+)([dhm]))?");

	private static final String[] SHOP_COLUMNS = { "seller_id", "seller_nick", "shop_title", "shop_type", "pict_url",
			"shop_url", "rebate_auth" };

	private static final String[] ITEM_COLUMNS = { "num_iid", "open_iid", "seller_id", "title", "reserve_price",
			"zk_final_price", "provcity", "volume", "tk_rate", "tk_total_sales", "pict_url", "small_images", "ju_price",
			"ju_start", "ju_end" };

	private final List<CatalogueShop> shops = new ArrayList<CatalogueShop>();

	private final List<CatalogueItem> items = new ArrayList<CatalogueItem>();

	private final Map<Long, CatalogueShop> shopsById = new HashMap<Long, CatalogueShop>();

	private final Map<String, CatalogueShop> shopsByNick = new HashMap<String, CatalogueShop>();

	private final Map<Long, CatalogueItem> itemsById = new HashMap<Long, CatalogueItem>();

	private final Map<String, CatalogueItem> itemsByOpenIid = new HashMap<String, CatalogueItem>();

	private final long readAt = System.currentTimeMillis();

	private Catalogue() {
	}

	public static Catalogue load(String location) throws IOException {
		InputStream in = open(location);
		try {
			Catalogue catalogue = new Catalogue();
			catalogue.read(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)), location);
			return catalogue;
		} finally {
			in.close();
		}
	}

	/** Opens a "classpath:" or "file:" location. */
	public static InputStream open(String location) throws IOException {
		if (location == null || location.trim().isEmpty()) {
			throw new IOException("no catalogue location given");
		}
		if (location.startsWith(CLASSPATH_PREFIX)) {
			String path = location.substring(CLASSPATH_PREFIX.length());
			while (path.startsWith("/")) {
				path = path.substring(1);
			}
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			if (loader == null) {
				loader = Catalogue.class.getClassLoader();
			}
			InputStream in = loader.getResourceAsStream(path);
			if (in == null) {
				throw new IOException("catalogue not found on the classpath: " + path);
			}
			return in;
		}
		if (location.startsWith("file:")) {
			return new URL(location).openStream();
		}
		throw new IOException("unsupported catalogue location (use classpath: or file:): " + location);
	}

	private void read(BufferedReader reader, String location) throws IOException {
		String section = null;
		Map<String, Integer> header = null;
		List<String[]> shopRows = new ArrayList<String[]>();
		List<String[]> itemRows = new ArrayList<String[]>();
		Map<String, Integer> shopHeader = null;
		Map<String, Integer> itemHeader = null;
		String line;
		int lineNo = 0;
		while ((line = reader.readLine()) != null) {
			lineNo++;
			if (lineNo == 1 && line.startsWith("\uFEFF")) {
				line = line.substring(1);
			}
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String trimmed = line.trim();
			if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
				section = trimmed.substring(1, trimmed.length() - 1).trim();
				if (!"shops".equals(section) && !"items".equals(section)) {
					throw error(location, lineNo, "unknown section [" + section + "]");
				}
				header = null;
				continue;
			}
			if (section == null) {
				throw error(location, lineNo, "row outside a section");
			}
			String[] cells = line.split("\t", -1);
			if (header == null) {
				header = new LinkedHashMap<String, Integer>();
				for (int i = 0; i < cells.length; i++) {
					header.put(cells[i].trim(), i);
				}
				String[] required = "shops".equals(section) ? SHOP_COLUMNS : ITEM_COLUMNS;
				for (String column : required) {
					if (!header.containsKey(column)) {
						throw error(location, lineNo, "section [" + section + "] lacks column " + column);
					}
				}
				if ("shops".equals(section)) {
					shopHeader = header;
				} else {
					itemHeader = header;
				}
				continue;
			}
			if (cells.length != header.size()) {
				throw error(location, lineNo, "expected " + header.size() + " cells, found " + cells.length);
			}
			String[] row = new String[cells.length + 1];
			System.arraycopy(cells, 0, row, 0, cells.length);
			row[cells.length] = String.valueOf(lineNo);
			if ("shops".equals(section)) {
				shopRows.add(row);
			} else {
				itemRows.add(row);
			}
		}
		// Shops first, so items may come before or after them in the file.
		for (String[] row : shopRows) {
			Row r = new Row(shopHeader, row, location);
			CatalogueShop shop = new CatalogueShop();
			shop.sellerId = r.getLong("seller_id");
			shop.sellerNick = r.getRequired("seller_nick");
			shop.shopTitle = r.getRequired("shop_title");
			shop.shopType = r.getRequired("shop_type");
			if (!"B".equals(shop.shopType) && !"C".equals(shop.shopType)) {
				throw r.error("shop_type must be B or C");
			}
			shop.pictUrl = r.get("pict_url");
			shop.shopUrl = r.get("shop_url");
			shop.rebateAuth = r.getBoolean("rebate_auth");
			if (shopsById.containsKey(shop.sellerId) || shopsByNick.containsKey(shop.sellerNick)) {
				throw r.error("seller listed twice");
			}
			shops.add(shop);
			shopsById.put(shop.sellerId, shop);
			shopsByNick.put(shop.sellerNick, shop);
		}
		for (String[] row : itemRows) {
			Row r = new Row(itemHeader, row, location);
			CatalogueItem item = new CatalogueItem();
			item.numIid = r.getLong("num_iid");
			item.openIid = r.get("open_iid");
			long sellerId = r.getLong("seller_id");
			item.shop = shopsById.get(sellerId);
			if (item.shop == null) {
				throw r.error("seller " + sellerId + " is not listed in [shops]");
			}
			item.title = r.getRequired("title");
			item.reservePrice = r.getDecimal("reserve_price");
			item.zkFinalPrice = r.getDecimal("zk_final_price");
			item.provcity = r.get("provcity");
			item.volume = r.getLong("volume");
			item.tkRate = r.getLong("tk_rate");
			item.tkTotalSales = r.getLong("tk_total_sales");
			item.pictUrl = r.get("pict_url");
			String images = r.get("small_images");
			item.smallImages = images == null ? Collections.<String> emptyList() : Collections
					.unmodifiableList(Arrays.asList(images.split("\\|")));
			String juPrice = r.get("ju_price");
			if (juPrice != null) {
				item.juPrice = r.getLong("ju_price");
				item.juStart = r.getTime("ju_start", readAt);
				item.juEnd = r.getTime("ju_end", readAt);
				if (item.juStart >= item.juEnd) {
					throw r.error("ju_start must come before ju_end");
				}
			}
			if (itemsById.containsKey(item.numIid)
					|| (item.openIid != null && itemsByOpenIid.containsKey(item.openIid))) {
				throw r.error("item listed twice");
			}
			items.add(item);
			itemsById.put(item.numIid, item);
			if (item.openIid != null) {
				itemsByOpenIid.put(item.openIid, item);
			}
		}
	}

	private static IOException error(String location, int lineNo, String message) {
		return new IOException(location + ", line " + lineNo + ": " + message);
	}

	/** Items in file order. */
	List<CatalogueItem> getItems() {
		return Collections.unmodifiableList(items);
	}

	/** Shops in file order. */
	List<CatalogueShop> getShops() {
		return Collections.unmodifiableList(shops);
	}

	CatalogueItem getItem(long numIid) {
		return itemsById.get(numIid);
	}

	CatalogueItem getItemByOpenIid(String openIid) {
		return itemsByOpenIid.get(openIid);
	}

	CatalogueShop getShop(long sellerId) {
		return shopsById.get(sellerId);
	}

	CatalogueShop getShopByNick(String sellerNick) {
		return shopsByNick.get(sellerNick);
	}

	/** One row's cells by column name; the last array slot holds the line number. */
	private static class Row {

		private final Map<String, Integer> header;

		private final String[] cells;

		private final String location;

		Row(Map<String, Integer> header, String[] cells, String location) {
			this.header = header;
			this.cells = cells;
			this.location = location;
		}

		IOException error(String message) {
			return Catalogue.error(location, Integer.parseInt(cells[cells.length - 1]), message);
		}

		String get(String column) {
			String value = cells[header.get(column)].trim();
			return value.isEmpty() || "-".equals(value) ? null : value;
		}

		String getRequired(String column) throws IOException {
			String value = get(column);
			if (value == null) {
				throw error(column + " is empty");
			}
			return value;
		}

		long getLong(String column) throws IOException {
			String value = getRequired(column);
			try {
				return Long.parseLong(value);
			} catch (NumberFormatException e) {
				throw error(column + " is not a whole number: " + value);
			}
		}

		BigDecimal getDecimal(String column) throws IOException {
			String value = getRequired(column);
			try {
				return new BigDecimal(value);
			} catch (NumberFormatException e) {
				throw error(column + " is not a number: " + value);
			}
		}

		boolean getBoolean(String column) throws IOException {
			String value = getRequired(column);
			if ("true".equalsIgnoreCase(value)) {
				return true;
			}
			if ("false".equalsIgnoreCase(value)) {
				return false;
			}
			throw error(column + " must be true or false: " + value);
		}

		long getTime(String column, long now) throws IOException {
			String value = getRequired(column);
			Matcher m = RELATIVE_TIME.matcher(value);
			if (m.matches()) {
				if (m.group(1) == null) {
					return now;
				}
				long amount = Long.parseLong(m.group(2));
				long unit = "d".equals(m.group(3)) ? 24L * 3600 * 1000 : "h".equals(m.group(3)) ? 3600L * 1000
						: 60L * 1000;
				return "+".equals(m.group(1)) ? now + amount * unit : now - amount * unit;
			}
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			format.setLenient(false);
			try {
				return format.parse(value).getTime();
			} catch (ParseException e) {
				throw error(column + " is neither yyyy-MM-dd HH:mm:ss nor now[+-]N(d|h|m): " + value);
			}
		}
	}
}
