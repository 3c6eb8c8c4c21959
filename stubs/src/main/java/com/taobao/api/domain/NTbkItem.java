// Stands in for the Taobao open platform SDK: an item as the taoke (tbk) methods return it.
package com.taobao.api.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Prices are decimal strings as the platform sends them; userType 1 marks a tmall item. The
 * convert method fills only numIid and clickUrl.
 */
public class NTbkItem implements Serializable {

	private static final long serialVersionUID = -3120990187744262075L;

	private Long numIid;

	private String title;

	private String pictUrl;

	private List<String> smallImages;

	private String reservePrice;

	private String zkFinalPrice;

	private Long userType;

	private String provcity;

	private Long volume;

	private String nick;

	private String clickUrl;

	public Long getNumIid() {
		return numIid;
	}

	public void setNumIid(Long numIid) {
		this.numIid = numIid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPictUrl() {
		return pictUrl;
	}

	public void setPictUrl(String pictUrl) {
		this.pictUrl = pictUrl;
	}

	public List<String> getSmallImages() {
		return smallImages;
	}

	public void setSmallImages(List<String> smallImages) {
		this.smallImages = smallImages;
	}

	public String getReservePrice() {
		return reservePrice;
	}

	public void setReservePrice(String reservePrice) {
		this.reservePrice = reservePrice;
	}

	public String getZkFinalPrice() {
		return zkFinalPrice;
	}

	public void setZkFinalPrice(String zkFinalPrice) {
		this.zkFinalPrice = zkFinalPrice;
	}

	public Long getUserType() {
		return userType;
	}

	public void setUserType(Long userType) {
		this.userType = userType;
	}

	public String getProvcity() {
		return provcity;
	}

	public void setProvcity(String provcity) {
		this.provcity = provcity;
	}

	public Long getVolume() {
		return volume;
	}

	public void setVolume(Long volume) {
		this.volume = volume;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}
}
