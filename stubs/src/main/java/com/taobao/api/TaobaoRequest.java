// Stands in for the Taobao open platform SDK: the contract of a request to one API method.
package com.taobao.api;

import java.util.Map;

/**
 * One call of an API method, answered as an instance of its response class.
 */
public interface TaobaoRequest<T extends TaobaoResponse> {

	/** The API method name, e.g. "taobao.tbk.item.get". */
	String getApiMethodName();

	/** The parameters sent, by their API names (snake case); unset ones are left out. */
	Map<String, String> getTextParams();

	Class<T> getResponseClass();
}
