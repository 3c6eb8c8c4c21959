/*
 * Deprecated Serializable entity that adds nothing to BaseDO beyond its serialization id.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.io.Serializable;

@Deprecated
public class TBItems extends BaseDO implements Serializable {
	private static final long serialVersionUID = -2325926560964306222L;
}
