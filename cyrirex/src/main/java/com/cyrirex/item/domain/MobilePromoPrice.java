/*
 * Deprecated entity type that adds nothing to BaseDO but its own serialization id.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

@Deprecated
public class MobilePromoPrice extends BaseDO {
	private static final long serialVersionUID = -8381859356151108668L;
}
