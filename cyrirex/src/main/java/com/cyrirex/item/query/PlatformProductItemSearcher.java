/*
 * Collects the filters and paging of one search over the platform product pool. A new searcher
 * starts at page 1 with size 20 and every filter null. getStart() turns the page into the row
 * offset that a paged query needs.
 */
package com.cyrirex.item.query;

import com.cyrirex.domain.BaseDO;

/**
 * Search of the platform product pool. Null or blank filters are not applied; pages count from 1.
 */
public class PlatformProductItemSearcher extends BaseDO {

	private static final long serialVersionUID = 7639890169670980583L;

	/**
	 * These defaults apply when the caller never sets paging, so a bare searcher asks for the
	 * first 20 rows.
	 */
	private int page = 1;
	private int pageSize = 20;
	private String platform;
	private String type;
	private Long id;
	private Long itemId;
	private String title;
	private String sellerNick;
	private Integer approveStatus;
	private Long reviewerId;
	private String reviewer;

	/**
	 * Row offset of the page: page 3 of size 20 starts at 40. Pages below 1 start at 0.
	 */
	public int getStart() {
		// For page 0 or a negative page the guard returns 0 instead of a negative offset such as
		// -20 for page 0. pageSize is not checked, so a size of 0 gives offset 0 for every page:
		// page 3 gives (3 - 1) * 0 = 0.
		return page < 1 ? 0 : (page - 1) * pageSize;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public Integer getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(Integer approveStatus) {
		this.approveStatus = approveStatus;
	}

	public Long getReviewerId() {
		return reviewerId;
	}

	public void setReviewerId(Long reviewerId) {
		this.reviewerId = reviewerId;
	}

	public String getReviewer() {
		return reviewer;
	}

	public void setReviewer(String reviewer) {
		this.reviewer = reviewer;
	}
}
