/*
 * Describes one seller and shop in the product center. It holds identity (nick, seller and shop
 * ids, type), shop pages, credit and scores, sales counts, service flags, and creation and change
 * times. It is a plain bean whose getters and setters copy fields without checks, so every field
 * is null until set. Scores keep the times-100 scale and appraisalPercent keeps whole percent, so
 * a view divides before showing them. Boolean fields are boxed and unboxing an unset flag throws,
 * so read them with Boolean.TRUE.equals or after a null test.
 */
package com.cyrirex.ssky.domain;

import com.cyrirex.domain.BaseDO;
import com.cyrirex.ssky.domain.enums.SellerType;

import java.util.Date;

/**
 * Seller and shop record of the product center, keyed by seller nick.
 */
public class CoreSellerInfo extends BaseDO {

	private static final long serialVersionUID = -3547019822412336710L;

	/**
	 * Row id of this record, separate from sellerId and shopId.
	 */
	private Long id;

	/** Seller nick; unique. */
	private String sellerName;

	private String shopName;

	private Long sellerId;

	private Long shopId;

	/**
	 * Enum-typed, so only TAOBAO, TMALL or null can be held.
	 */
	private SellerType sellerType;

	private String homeUrl;

	private String shopLogoUrl;

	/**
	 * Credit grade as a plain boxed number; nothing here fixes its range.
	 */
	private Integer creditGrade;

	/** Shop scores times 100, e.g. 480 for 4.80. */
	private Integer deliveryScore;

	/**
	 * Same times-100 scale as deliveryScore, so 465 is 4.65.
	 */
	private Integer serviceScore;

	/**
	 * Also times 100, so 500 stands for 5.00.
	 */
	private Integer productsScore;

	/** Share of good ratings in percent. */
	private Integer appraisalPercent;

	private Long brandId;

	private String mainProductCategory;

	private String sellerAddress;

	/**
	 * Boxed, so null means no figure was stored, which is distinct from 0 sales.
	 */
	private Integer salesVolumn;

	private Integer onSaleProductCount;

	private Boolean customerEnsureService;

	/**
	 * A boxed flag like the other service flags: true, false, or null when never set.
	 */
	private Boolean servenDaysRejectService;

	private Boolean goldSellers;

	/**
	 * Deletion is recorded as a flag on the record. Null here means neither deleted nor kept, so
	 * test it with Boolean.TRUE.equals.
	 */
	private Boolean deletedFlag;

	private Date createTime;

	/**
	 * The setters do not update this field, so code that edits the record must set the change time
	 * itself.
	 */
	private Date modifyTime;

	/**
	 * Independent of deletedFlag; neither setter changes the other flag.
	 */
	private Boolean showFlag;

	public Long getId() {
		return id;
	}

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
