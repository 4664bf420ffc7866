/*
 * Callback pair through which HTTP clients report a request's success or failure.
 */
package com.zenlavia.trust.net;

interface APHttpListener {
	void onSuccess(int requestCode, APHttpResponse httpResponse,
			String errorMessage);

	void onFailure(int requestCode, APHttpResponse httpResponse,
			String errorMessage);
}
