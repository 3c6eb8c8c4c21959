package com.cyrirex.service.jhs;

import com.cyrirex.ssky.domain.jhs.JuhuasuanProduct;

import java.util.List;

/**
 * Juhuasuan campaigns of the product center. A campaign is current while start <= now < end;
 * products come with the seller info of their seller nick.
 */
public interface CoreJhsProductService {

	/** Distinct item ids with a current campaign, ascending. */
	public List<Long> getCurrentJhsItemIds();

	/** The item's current campaign (latest start first), or null. */
	public JuhuasuanProduct findByItemId(Long itemId);

	/** The item's campaign with the latest start, current or not, or null. */
	public JuhuasuanProduct findByItemIdWithoutTimeCheck(Long itemId);

	/** Every campaign with no stock left (stock <= 0). */
	public List<JuhuasuanProduct> findAllSoldoutProducts();
}
