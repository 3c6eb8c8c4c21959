package com.cyrirex.product.service;

import com.cyrirex.product.domain.JuhuasuanTaokeProduct;

/**
 * Taoke promotion records of juhuasuan items.
 */
public interface JuhuasuanTaokeProductService {

	/** Stores the record and returns its generated id (also set on the record). */
	public Long addJuhuasuanTaokeProduct(JuhuasuanTaokeProduct juhuasuanTaokeProduct);
}
