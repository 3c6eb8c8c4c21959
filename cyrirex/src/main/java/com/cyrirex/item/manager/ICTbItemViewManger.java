/*
 * Declares one paged query of TbItemView records driven by a MmsItemQueryParam.
 */
package com.cyrirex.item.manager;

import com.cyrirex.domain.PageBean;
import com.cyrirex.item.model.TbItemView;
import com.cyrirex.item.query.MmsItemQueryParam;

public interface ICTbItemViewManger {

	public PageBean<TbItemView> getTbItemViewByParam(MmsItemQueryParam mmsItemParam);

}
