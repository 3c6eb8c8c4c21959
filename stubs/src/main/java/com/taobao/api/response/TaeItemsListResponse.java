// Stands in for the Taobao open platform SDK: the answer of tae.items.list.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.XItem;

import java.util.List;

public class TaeItemsListResponse extends TaobaoResponse {

	private static final long serialVersionUID = -913377504219461827L;

	private List<XItem> items;

	public List<XItem> getItems() {
		return items;
	}

	public void setItems(List<XItem> items) {
		this.items = items;
	}
}
