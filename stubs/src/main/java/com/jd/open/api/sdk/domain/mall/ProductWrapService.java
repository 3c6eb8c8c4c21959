// Stand-in for the JD open API SDK (no registry serves it): holder of the base product type.
package com.jd.open.api.sdk.domain.mall;

import java.io.Serializable;

public class ProductWrapService {

	/**
	 * Base info of one sku. isDelete and state are "1" while the sku is on sale; category is the
	 * ";"-separated category path from the first level down, e.g. "737;794;870".
	 */
	public static class ProductBase implements Serializable {

		private static final long serialVersionUID = 7034315938245526843L;

		private Long skuId;
		private String name;
		private String isDelete;
		private String state;
		private String category;
		private String imagePath;

		public Long getSkuId() {
			return skuId;
		}

		public void setSkuId(Long skuId) {
			this.skuId = skuId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getIsDelete() {
			return isDelete;
		}

		public void setIsDelete(String isDelete) {
			this.isDelete = isDelete;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getCategory() {
			return category;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public String getImagePath() {
			return imagePath;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}
	}
}
