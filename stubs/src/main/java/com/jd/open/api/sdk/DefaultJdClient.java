// Stand-in for the JD open API (no registry serves its SDK and the platform can't be reached):
// a client that answers the base product and price methods from a local SKU catalogue file.
package com.jd.open.api.sdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.jd.open.api.sdk.domain.mall.ProductWrapService.ProductBase;
import com.jd.open.api.sdk.domain.mall.http.PriceChange;
import com.jd.open.api.sdk.request.JdRequest;
import com.jd.open.api.sdk.request.mall.NewWareBaseproductGetRequest;
import com.jd.open.api.sdk.request.mall.WarePriceGetRequest;
import com.jd.open.api.sdk.response.AbstractResponse;
import com.jd.open.api.sdk.response.mall.NewWareBaseproductGetResponse;
import com.jd.open.api.sdk.response.mall.WarePriceGetResponse;
import com.taobao.api.standin.Catalogue;
import com.taobao.api.standin.StandInPlatform;

/**
 * serverUrl names the catalogue: "classpath:jd/catalogue.txt" or a "file:" URL such as
 * "file:/path/catalogue.txt", opened by {@link Catalogue#open}. The catalogue is UTF-8 text, one
 * sku a line:
 * <pre>skuId|name|isDelete|state|category|imagePath|price</pre>
 * Blank lines and lines starting with '#' are skipped. It is read on the first call.
 * <p>
 * Codes: "0" success; "1" none of the asked skus is known; "2" a parameter is missing or
 * malformed; "3" the client has no app key. Any code but "0" comes with an empty result.
 * An unsupported API method or an unreadable catalogue throws JdException.
 */
public class DefaultJdClient implements JdClient {

	private static final Log log = LogFactory.getLog(DefaultJdClient.class);

	public static final String CODE_SUCCESS = "0";
	public static final String CODE_UNKNOWN_SKU = "1";
	public static final String CODE_BAD_PARAM = "2";
	public static final String CODE_NO_APP_KEY = "3";

	private static final String PRICE_SKU_PREFIX = "J_";

	private final String serverUrl;
	private final String appKey;

	private volatile Map<Long, Sku> catalogue;

	public DefaultJdClient(String serverUrl, String appKey) {
		this.serverUrl = serverUrl;
		this.appKey = appKey;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public String getAppKey() {
		return appKey;
	}

	@Override
	public <T extends AbstractResponse> T execute(JdRequest<T> request) throws JdException {
		if (request == null) {
			throw new JdException("request is null");
		}
		String method = request.getApiMethod();
		Map<String, String> params = request.getTextParams();
		AbstractResponse response;
		if (NewWareBaseproductGetRequest.API_METHOD.equals(method)) {
			response = getBaseProducts(params);
		} else if (WarePriceGetRequest.API_METHOD.equals(method)) {
			response = getPrices(params);
		} else {
			throw new JdException("unsupported api method: " + method);
		}
		try {
			return request.getResponseClass().cast(response);
		} catch (ClassCastException e) {
			throw new JdException("response class of " + method + " is not "
					+ response.getClass().getName(), e);
		}
	}

	private NewWareBaseproductGetResponse getBaseProducts(Map<String, String> params) throws JdException {
		NewWareBaseproductGetResponse response = new NewWareBaseproductGetResponse();
		response.setListproductbaseResult(new ArrayList<ProductBase>());
		if (!checkAppKey(response)) {
			return response;
		}
		List<String> ids = StandInPlatform.tokens(params.get("ids"));
		if (ids.isEmpty()) {
			fail(response, CODE_BAD_PARAM, "ids is required");
			return response;
		}
		Set<String> fields = new HashSet<String>(StandInPlatform.tokens(params.get("basefields")));
		Map<Long, Sku> skus = getCatalogue();
		List<ProductBase> result = new ArrayList<ProductBase>();
		for (String id : ids) {
			Long skuId = parseSkuId(id);
			if (skuId == null) {
				fail(response, CODE_BAD_PARAM, "ids is malformed: " + id);
				return response;
			}
			Sku sku = skus.get(skuId);
			if (sku != null) {
				result.add(sku.toProductBase(fields));
			}
		}
		if (result.isEmpty()) {
			fail(response, CODE_UNKNOWN_SKU, "no such sku: " + params.get("ids"));
			return response;
		}
		response.setCode(CODE_SUCCESS);
		response.setListproductbaseResult(result);
		return response;
	}

	private WarePriceGetResponse getPrices(Map<String, String> params) throws JdException {
		WarePriceGetResponse response = new WarePriceGetResponse();
		response.setPriceChanges(new ArrayList<PriceChange>());
		if (!checkAppKey(response)) {
			return response;
		}
		List<String> skuIds = StandInPlatform.tokens(params.get("sku_id"));
		if (skuIds.isEmpty()) {
			fail(response, CODE_BAD_PARAM, "sku_id is required");
			return response;
		}
		Map<Long, Sku> skus = getCatalogue();
		List<PriceChange> result = new ArrayList<PriceChange>();
		for (String skuText : skuIds) {
			Long skuId = skuText.startsWith(PRICE_SKU_PREFIX)
					? parseSkuId(skuText.substring(PRICE_SKU_PREFIX.length())) : null;
			if (skuId == null) {
				fail(response, CODE_BAD_PARAM, "sku_id must be J_<sku id>: " + skuText);
				return response;
			}
			Sku sku = skus.get(skuId);
			if (sku != null) {
				PriceChange priceChange = new PriceChange();
				priceChange.setSku(PRICE_SKU_PREFIX + sku.skuId);
				priceChange.setPrice(sku.price);
				result.add(priceChange);
			}
		}
		if (result.isEmpty()) {
			fail(response, CODE_UNKNOWN_SKU, "no such sku: " + params.get("sku_id"));
			return response;
		}
		response.setCode(CODE_SUCCESS);
		response.setPriceChanges(result);
		return response;
	}

	private boolean checkAppKey(AbstractResponse response) {
		if (appKey == null || appKey.trim().length() == 0) {
			fail(response, CODE_NO_APP_KEY, "app key is missing");
			return false;
		}
		return true;
	}

	private static void fail(AbstractResponse response, String code, String msg) {
		response.setCode(code);
		response.setMsg(msg);
	}

	private static Long parseSkuId(String text) {
		try {
			long skuId = Long.parseLong(text.trim());
			return skuId > 0 ? Long.valueOf(skuId) : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private Map<Long, Sku> getCatalogue() throws JdException {
		Map<Long, Sku> loaded = catalogue;
		if (loaded == null) {
			synchronized (this) {
				loaded = catalogue;
				if (loaded == null) {
					loaded = loadCatalogue();
					catalogue = loaded;
				}
			}
		}
		return loaded;
	}

	private Map<Long, Sku> loadCatalogue() throws JdException {
		if (serverUrl == null || serverUrl.trim().length() == 0) {
			throw new JdException("serverUrl (the sku catalogue) is not set");
		}
		InputStream in = null;
		try {
			in = Catalogue.open(serverUrl.trim());
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			Map<Long, Sku> skus = new LinkedHashMap<Long, Sku>();
			String line;
			int lineNo = 0;
			while ((line = reader.readLine()) != null) {
				lineNo++;
				String trimmed = line.trim();
				if (trimmed.length() == 0 || trimmed.startsWith("#")) {
					continue;
				}
				Sku sku = Sku.parse(trimmed);
				if (sku == null) {
					throw new JdException("malformed catalogue line " + lineNo + " in " + serverUrl + ": " + line);
				}
				skus.put(sku.skuId, sku);
			}
			log.info("JD sku catalogue " + serverUrl + " loaded, skus: " + skus.size());
			return Collections.unmodifiableMap(skus);
		} catch (IOException e) {
			throw new JdException("cannot read the sku catalogue " + serverUrl, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					log.warn("closing the sku catalogue " + serverUrl + " failed", e);
				}
			}
		}
	}

	/** One catalogue line. */
	private static class Sku {
		private long skuId;
		private String name;
		private String isDelete;
		private String state;
		private String category;
		private String imagePath;
		private String price;

		static Sku parse(String line) {
			String[] parts = line.split("\\|", -1);
			if (parts.length != 7) {
				return null;
			}
			Long skuId = parseSkuId(parts[0]);
			if (skuId == null) {
				return null;
			}
			Sku sku = new Sku();
			sku.skuId = skuId.longValue();
			sku.name = parts[1].trim();
			sku.isDelete = parts[2].trim();
			sku.state = parts[3].trim();
			sku.category = parts[4].trim();
			sku.imagePath = parts[5].trim();
			sku.price = parts[6].trim();
			return sku;
		}

		/** Fills the asked fields only; no field asked fills all. */
		ProductBase toProductBase(Set<String> fields) {
			boolean all = fields.isEmpty();
			ProductBase base = new ProductBase();
			base.setSkuId(Long.valueOf(skuId));
			if (all || fields.contains("name")) {
				base.setName(name);
			}
			if (all || fields.contains("isDelete")) {
				base.setIsDelete(isDelete);
			}
			if (all || fields.contains("state")) {
				base.setState(state);
			}
			if (all || fields.contains("category")) {
				base.setCategory(category);
			}
			if (all || fields.contains("imagePath")) {
				base.setImagePath(imagePath);
			}
			return base;
		}
	}
}
