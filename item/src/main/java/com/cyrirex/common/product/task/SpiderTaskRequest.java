package com.cyrirex.common.product.task;

import com.cyrirex.domain.BaseDO;

/**
 * One task for the spider: what to crawl (taskType), the target (itemId, sellerNick, account),
 * where from (source) and how (mandatory, withPolicy). Built only through the static builders.
 */
public class SpiderTaskRequest extends BaseDO {

	private static final long serialVersionUID = -2817265094451872037L;

	/** 商品详情页 */
	public static final String TASK_TYPE_PRODUCT_DETAIL_PAGE = "PRODUCT_DETAIL_PAGE";
	/** 淘客点击链接 */
	public static final String TASK_TYPE_CLICKURL_TAOKE = "CLICKURL_TAOKE";
	/** 卖家信息 */
	public static final String TASK_TYPE_SELLER_INFO = "SELLER_INFO";

	/** Click URLs and seller nicks only exist on Taobao, so those tasks carry this source. */
	public static final String SOURCE_TAOBAO = "taobao";

	private String taskType;
	private Long itemId;
	private String sellerNick;
	private String account;
	private String source;
	/** Crawl even if the spider fetched the target recently. */
	private boolean mandatory;
	/** Fetch the detail page together with its rebate policy. */
	private boolean withPolicy;

	private SpiderTaskRequest(String taskType, String source) {
		this.taskType = taskType;
		this.source = source;
	}

	private static SpiderTaskRequest newDetailPageTask(long itemId, String source,
			boolean mandatory, boolean withPolicy) {
		SpiderTaskRequest request = new SpiderTaskRequest(TASK_TYPE_PRODUCT_DETAIL_PAGE, source);
		request.itemId = itemId;
		request.mandatory = mandatory;
		request.withPolicy = withPolicy;
		return request;
	}

	public static SpiderTaskRequest newProductDetailPageTask(long itemId, String source) {
		return newDetailPageTask(itemId, source, false, false);
	}

	public static SpiderTaskRequest newProductDetailPageTaskByMandatory(long itemId, String source) {
		return newDetailPageTask(itemId, source, true, false);
	}

	public static SpiderTaskRequest newProductDetailPageWithPolicyTask(long itemId, String source) {
		return newDetailPageTask(itemId, source, false, true);
	}

	public static SpiderTaskRequest newProductDetailPageWithPolicyTaskByMandatory(long itemId,
			String source) {
		return newDetailPageTask(itemId, source, true, true);
	}

	/**
	 * Click URL of an item, fetched with the given taoke account.
	 */
	public static SpiderTaskRequest newClickurlTaskForTaoke(long itemId, String account) {
		SpiderTaskRequest request = new SpiderTaskRequest(TASK_TYPE_CLICKURL_TAOKE, SOURCE_TAOBAO);
		request.itemId = itemId;
		request.account = account;
		return request;
	}

	public static SpiderTaskRequest newSellerInfoTask(String sellerNick) {
		SpiderTaskRequest request = new SpiderTaskRequest(TASK_TYPE_SELLER_INFO, SOURCE_TAOBAO);
		request.sellerNick = sellerNick;
		return request;
	}

	public String getTaskType() {
		return taskType;
	}

	public Long getItemId() {
		return itemId;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public String getAccount() {
		return account;
	}

	public String getSource() {
		return source;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public boolean isWithPolicy() {
		return withPolicy;
	}
}
