/*
 * Gets one call per request from HttpUntilImpl: either the body of a 200 answer or a failure code.
 */
package com.evmelor.callback;

/** Receives the answer of an SDK request on the main thread. */
public interface WuYou_HttpDataCallBack {
	void HttpSuccess(String result);

	/** code is the HTTP status, or -1 when no answer came. */
	void HttpFail(int code);
}
