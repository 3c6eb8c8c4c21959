/*
 * Stores juhuasuan taoke promotion records through the GenericDAO insert
 * "addJuhuasuanTaokeProduct", once the record and its item id are present.
 */
package com.cyrirex.product.service.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.product.domain.JuhuasuanTaokeProduct;
import com.cyrirex.product.service.JuhuasuanTaokeProductService;

/**
 * Writes juhuasuan_taoke_product.
 */
public class JuhuasuanTaokeProductServiceImpl extends GenericDAO<JuhuasuanTaokeProduct> implements JuhuasuanTaokeProductService {

	@Override
	public Long addJuhuasuanTaokeProduct(JuhuasuanTaokeProduct juhuasuanTaokeProduct) {
		if (juhuasuanTaokeProduct == null || juhuasuanTaokeProduct.getItemId() == null) {
			throw new IllegalArgumentException("itemId is required");
		}
		Object id = super.insert("addJuhuasuanTaokeProduct", juhuasuanTaokeProduct);
		// The insert's result may be any Number type; it is widened to a Long, and a null result
		// stays null.
		return id == null ? null : Long.valueOf(((Number) id).longValue());
	}
}
