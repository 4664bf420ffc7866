/*
 * Adapts the generic callbacks into typed ones: success wraps the response result in an
 * APSimpleHttpResponse, while failure always passes a null response.
 */
package com.zenlavia.trust.net;

import java.io.InputStream;

public abstract class APSimpleHttpListener implements APHttpListener {

	public APSimpleHttpListener() {
	}

	public abstract void onFailure(int requestCode,
			APSimpleHttpResponse httpResponse, String errorMessage);

	public abstract void onSuccess(int requestCode,
			APSimpleHttpResponse httpResponse, String errorMessage);

	@SuppressWarnings("unchecked")
	public final void onSuccess(int requestCode, APHttpResponse httpResponse,
			String errorMessage) {
		APHttpResponse res = httpResponse;
		// The raw result is cast to InputStream, so a response carrying another result type throws
		// ClassCastException here.
		onSuccess(requestCode,
				new APSimpleHttpResponse((InputStream) res.getResult()),
				errorMessage);

	}

	public final void onFailure(int requestCode, APHttpResponse httpResponse,
			String errorMessage) {
		onFailure(requestCode, null, errorMessage);
	}
}
