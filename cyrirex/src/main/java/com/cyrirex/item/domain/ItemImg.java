/*
 * Holds one image URL string; the setter stores it unchanged, and the fixed serialVersionUID keeps
 * cached copies readable.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

/**
 * One picture of an item.
 */
public class ItemImg extends BaseDO{
	private static final long serialVersionUID = -5301628849104457720L;
	
	private String url;//图片地址

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
