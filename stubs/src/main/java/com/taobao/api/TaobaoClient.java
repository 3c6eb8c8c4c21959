// Stands in for the Taobao open platform SDK: a client that sends requests to the platform.
package com.taobao.api;

public interface TaobaoClient {

	<T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException;
}
