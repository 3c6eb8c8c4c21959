/*
 * Seller and shop snapshot: the constructor reads each of its twenty-five fields from the ssky
 * CoreSellerInfo getter of the same name, and every other method is a plain getter or setter.
 * Nothing is validated, converted or defaulted during the copy, so a null from the source stays
 * null here. The public constants are declared, but no method of this class reads them; any check
 * of shop type or scores against them belongs to callers. ProductInfo builds an instance only
 * after confirming that the source seller info is non-null.
 */
package com.cyrirex.item.domain.product;

import com.cyrirex.domain.BaseDO;
import com.cyrirex.ssky.domain.enums.SellerType;

import java.util.Date;

/**
 * Seller and shop record copied from a com.cyrirex.ssky.domain.CoreSellerInfo. The only
 * constructor needs a source, so no instance is built empty.
 */
public class ProductSellerInfo extends BaseDO {

	private static final long serialVersionUID = 7842970883791735412L;

	/**
	 * Plain int codes, while the sellerType field is a SellerType enum; this class holds no
	 * mapping between the two.
	 */
	public static final int TAOBAO_SHOP = 1;
	public static final int TMALL_SHOP = 2;

	/**
	 * The thresholds are double while the score fields are Integer, so a caller's comparison
	 * unboxes and widens. A deliveryScore of 459 makes 459 < 460.0 true and 460 makes it false,
	 * while a null score throws NullPointerException when unboxed.
	 */
	public static final double MIN_PRODUCT_SCORE = 460;
	public static final double MIN_SERVICE_SCORE = 460;
	public static final double MIN_DELIVERY_SCORE = 460;

	/**
	 * id, sellerId and shopId are three separate values, each copied independently; none is
	 * derived from another.
	 */
	private Long id;

	private String sellerName;

	private String shopName;

	private Long sellerId;

	private Long shopId;

	private SellerType sellerType;

	private String homeUrl;

	private String shopLogoUrl;

	/**
	 * The grade, scores and counts are nullable Integers, left null whenever the source getter
	 * returns null.
	 */
	private Integer creditGrade;

	private Integer deliveryScore;

	private Integer serviceScore;

	private Integer productsScore;

	private Integer appraisalPercent;

	private Long brandId;

	private String mainProductCategory;

	private String sellerAddress;

	private Integer salesVolumn;

	private Integer onSaleProductCount;

	/**
	 * The service and status flags are Boolean, so each can be null, true or false. Testing one
	 * directly in an if unboxes it and throws on null.
	 */
	private Boolean customerEnsureService;

	private Boolean servenDaysRejectService;

	private Boolean goldSellers;

	private Boolean deletedFlag;

	private Date createTime;

	private Date modifyTime;

	private Boolean showFlag;

	/**
	 * The argument must be non-null, since the first line calls its getter. The assignments are
	 * independent of each other, so their order does not matter. Adding a field needs one more
	 * line here plus its getter and setter.
	 */
	public ProductSellerInfo(com.cyrirex.ssky.domain.CoreSellerInfo coreSellerInfo) {
		this.id = coreSellerInfo.getId();

		this.sellerName = coreSellerInfo.getSellerName();

		this.shopName = coreSellerInfo.getShopName();

		this.sellerId = coreSellerInfo.getSellerId();

		this.shopId = coreSellerInfo.getShopId();

		// The enum reference is kept as the source returns it, with no conversion to TAOBAO_SHOP
		// or TMALL_SHOP.
		this.sellerType = coreSellerInfo.getSellerType();

		this.homeUrl = coreSellerInfo.getHomeUrl();

		this.shopLogoUrl = coreSellerInfo.getShopLogoUrl();

		this.creditGrade = coreSellerInfo.getCreditGrade();

		this.deliveryScore = coreSellerInfo.getDeliveryScore();

		this.serviceScore = coreSellerInfo.getServiceScore();

		this.productsScore = coreSellerInfo.getProductsScore();

		this.appraisalPercent = coreSellerInfo.getAppraisalPercent();

		this.brandId = coreSellerInfo.getBrandId();

		this.mainProductCategory = coreSellerInfo.getMainProductCategory();

		this.sellerAddress = coreSellerInfo.getSellerAddress();

		this.salesVolumn = coreSellerInfo.getSalesVolumn();

		this.onSaleProductCount = coreSellerInfo.getOnSaleProductCount();

		this.customerEnsureService = coreSellerInfo.getCustomerEnsureService();

		this.servenDaysRejectService = coreSellerInfo
				.getServenDaysRejectService();

		this.goldSellers = coreSellerInfo.getGoldSellers();

		this.deletedFlag = coreSellerInfo.getDeletedFlag();

		this.createTime = coreSellerInfo.getCreateTime();

		this.modifyTime = coreSellerInfo.getModifyTime();

		this.showFlag = coreSellerInfo.getShowFlag();

	}

	public Long getId() {
		return id;
	}

	/**
	 * The setters accept any value, including null, without checks, so an instance can drift from
	 * the source it was copied from.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public Long getSellerId() {
		return sellerId;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public Long getShopId() {
		return shopId;
	}

	public void setShopId(Long shopId) {
		this.shopId = shopId;
	}

	public SellerType getSellerType() {
		return sellerType;
	}

	public void setSellerType(SellerType sellerType) {
		this.sellerType = sellerType;
	}

	public String getHomeUrl() {
		return homeUrl;
	}

	public void setHomeUrl(String homeUrl) {
		this.homeUrl = homeUrl;
	}

	public String getShopLogoUrl() {
		return shopLogoUrl;
	}

	public void setShopLogoUrl(String shopLogoUrl) {
		this.shopLogoUrl = shopLogoUrl;
	}

	public Integer getCreditGrade() {
		return creditGrade;
	}

	public void setCreditGrade(Integer creditGrade) {
		this.creditGrade = creditGrade;
	}

	public Integer getDeliveryScore() {
		return deliveryScore;
	}

	public void setDeliveryScore(Integer deliveryScore) {
		this.deliveryScore = deliveryScore;
	}

	public Integer getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(Integer serviceScore) {
		this.serviceScore = serviceScore;
	}

	public Integer getProductsScore() {
		return productsScore;
	}

	public void setProductsScore(Integer productsScore) {
		this.productsScore = productsScore;
	}

	public Integer getAppraisalPercent() {
		return appraisalPercent;
	}

	public void setAppraisalPercent(Integer appraisalPercent) {
		this.appraisalPercent = appraisalPercent;
	}

	public Long getBrandId() {
		return brandId;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}

	public String getMainProductCategory() {
		return mainProductCategory;
	}

	public void setMainProductCategory(String mainProductCategory) {
		this.mainProductCategory = mainProductCategory;
	}

	public String getSellerAddress() {
		return sellerAddress;
	}

	public void setSellerAddress(String sellerAddress) {
		this.sellerAddress = sellerAddress;
	}

	public Integer getSalesVolumn() {
		return salesVolumn;
	}

	public void setSalesVolumn(Integer salesVolumn) {
		this.salesVolumn = salesVolumn;
	}

	public Integer getOnSaleProductCount() {
		return onSaleProductCount;
	}

	public void setOnSaleProductCount(Integer onSaleProductCount) {
		this.onSaleProductCount = onSaleProductCount;
	}

	public Boolean getCustomerEnsureService() {
		return customerEnsureService;
	}

	public void setCustomerEnsureService(Boolean customerEnsureService) {
		this.customerEnsureService = customerEnsureService;
	}

	public Boolean getServenDaysRejectService() {
		return servenDaysRejectService;
	}

	public void setServenDaysRejectService(Boolean servenDaysRejectService) {
		this.servenDaysRejectService = servenDaysRejectService;
	}

	public Boolean getGoldSellers() {
		return goldSellers;
	}

	public void setGoldSellers(Boolean goldSellers) {
		this.goldSellers = goldSellers;
	}

	/**
	 * Returned as stored; the class never filters or hides a record whose deletedFlag or showFlag
	 * is set.
	 */
	public Boolean getDeletedFlag() {
		return deletedFlag;
	}

	public void setDeletedFlag(Boolean deletedFlag) {
		this.deletedFlag = deletedFlag;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public Boolean getShowFlag() {
		return showFlag;
	}

	public void setShowFlag(Boolean showFlag) {
		this.showFlag = showFlag;
	}

}
