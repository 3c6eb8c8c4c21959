// Stand-in for the JD open API SDK (no registry serves it): the client contract.
package com.jd.open.api.sdk;

import com.jd.open.api.sdk.request.JdRequest;
import com.jd.open.api.sdk.response.AbstractResponse;

/**
 * Executes one API request and returns the response type the request names.
 */
public interface JdClient {

	<T extends AbstractResponse> T execute(JdRequest<T> request) throws JdException;
}
