// Stand-in for the JD open API SDK (no registry serves it): the request contract.
package com.jd.open.api.sdk.request;

import java.util.Map;

import com.jd.open.api.sdk.response.AbstractResponse;

/**
 * A request names its API method, its parameters (API parameter name to text value, unset ones
 * left out) and the class of its response.
 */
public interface JdRequest<T extends AbstractResponse> {

	String getApiMethod();

	Map<String, String> getTextParams();

	Class<T> getResponseClass();
}
