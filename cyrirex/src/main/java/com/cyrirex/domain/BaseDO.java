package com.cyrirex.domain;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Base of the domain objects: they are serialized into the caches, and log lines print their
 * fields.
 */
public abstract class BaseDO implements Serializable {

	private static final long serialVersionUID = 3180541427393357316L;

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}
