package com.cyrirex.ssky.domain.enums;

/**
 * Kind of shop a seller runs. Stored by its name (TAOBAO, TMALL).
 */
public enum SellerType {

	TAOBAO,

	TMALL
}
