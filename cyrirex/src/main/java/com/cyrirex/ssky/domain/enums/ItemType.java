package com.cyrirex.ssky.domain.enums;

/**
 * Web site a product is sold on. Stored by its name (TAOBAO, TMALL); getValue() is the lower-case
 * site key.
 */
public enum ItemType {

	TAOBAO("taobao"),

	TMALL("tmall");

	private final String value;

	private ItemType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
