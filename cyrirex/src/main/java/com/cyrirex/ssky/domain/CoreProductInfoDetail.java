package com.cyrirex.ssky.domain;

import com.cyrirex.domain.BaseDO;

/**
 * Detail part of a product record: category, properties, page and extra images.
 */
public class CoreProductInfoDetail extends BaseDO {

	private static final long serialVersionUID = 2468953148930712437L;

	/** Leaf category id. */
	private Long cid;

	/** Property text as crawled, e.g. "颜色:红色;尺码:XL". */
	private String props;

	private String detailUrl;

	/** Extra image URLs, comma separated. */
	private String itemImgUrls;

	public Long getCid() {
		return cid;
	}

	public void setCid(Long cid) {
		this.cid = cid;
	}

	public String getProps() {
		return props;
	}

	public void setProps(String props) {
		this.props = props;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getItemImgUrls() {
		return itemImgUrls;
	}

	public void setItemImgUrls(String itemImgUrls) {
		this.itemImgUrls = itemImgUrls;
	}
}
