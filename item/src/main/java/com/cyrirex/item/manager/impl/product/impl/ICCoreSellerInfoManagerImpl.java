/*
 * Looks up a stored seller record by nickname and wraps it as a ProductSellerInfo. Separately, it
 * can queue an asynchronous spider task that fetches seller info for a nickname. The two
 * operations share no state beyond the injected service and task client.
 */
package com.cyrirex.item.manager.impl.product.impl;

import com.cyrirex.common.product.task.SpiderTaskClient;
import com.cyrirex.common.product.task.SpiderTaskRequest;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.item.domain.product.ProductSellerInfo;
import com.cyrirex.item.manager.product.ICCoreSellerInfoManager;
import com.cyrirex.service.CoreSellerInfoService;
import com.cyrirex.ssky.domain.CoreSellerInfo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class ICCoreSellerInfoManagerImpl implements ICCoreSellerInfoManager {
	private Log log = LogFactory.getLog(ICCoreSellerInfoManagerImpl.class);
	@Autowired
	private CoreSellerInfoService coreSellerInfoService;

	@Autowired
	private SpiderTaskClient spiderTaskClient;

	@Override
	public ProductSellerInfo getSellerInfoBySellerName(String sellerName) {
		// A blank name skips the service call entirely, so the method returns null both for a
		// blank name and for a name with no stored record.
		if (!Tf8StringUtils.isBlank(sellerName)) {
			CoreSellerInfo coreSellerInfo = coreSellerInfoService
					.findBySellerNick(sellerName);
			if (null != coreSellerInfo) {
				return new ProductSellerInfo(coreSellerInfo);
			}
		}
		return null;
	}

	@Override
	public void sendSpiderRequestToGetSellerInfo(String sellerNick) {
		log.error("IC sendSpiderRequestToGetSellerInfo,sellerNikc:" + sellerNick);
		// The task carries only the nickname. The spider task client runs it asynchronously, and
		// this method neither waits for it nor gets a result back.
		SpiderTaskRequest spiderTaskRequest = SpiderTaskRequest
				.newSellerInfoTask(sellerNick);
		spiderTaskClient.executeAsyn(spiderTaskRequest);

	}

}
