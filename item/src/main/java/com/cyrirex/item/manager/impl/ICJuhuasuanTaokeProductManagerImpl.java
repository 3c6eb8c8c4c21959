/*
 * Builds a Juhuasuan Taoke product record from an item id, a time window and two text fields, and
 * hands it to the product service for storage.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.item.manager.ICJuhuasuanTaokeProductManager;
import com.cyrirex.product.domain.JuhuasuanTaokeProduct;
import com.cyrirex.product.service.JuhuasuanTaokeProductService;

import java.util.Date;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ICJuhuasuanTaokeProductManagerImpl implements ICJuhuasuanTaokeProductManager {

	private static final Log log = LogFactory.getLog(ICJuhuasuanTaokeProductManagerImpl.class);

	@Resource
	private JuhuasuanTaokeProductService juhuasuanTaokeProductService;

	public void addJuhuasuanTaokeProduct(Long itemId, Date startDatetime, Date endDatetime, String meiti, String guanggao) {
		// A null item id is rejected with IllegalArgumentException before anything is built; the
		// dates and text fields are passed through unchecked, even when null.
		if (itemId == null) {
			throw new IllegalArgumentException("商品ID不能为空");
		} else {
			JuhuasuanTaokeProduct juhuasuanTaokeProduct = new JuhuasuanTaokeProduct();
			juhuasuanTaokeProduct.setItemId(itemId);
			juhuasuanTaokeProduct.setStartDatetime(startDatetime);
			juhuasuanTaokeProduct.setEndDatetime(endDatetime);
			juhuasuanTaokeProduct.setMeiti(meiti);
			juhuasuanTaokeProduct.setGuanggao(guanggao);
			try {
				juhuasuanTaokeProductService.addJuhuasuanTaokeProduct(juhuasuanTaokeProduct);
			} catch (Exception e) {
				log.error("添加聚划算淘客信息异常", e);
			}
		}
	}

}
