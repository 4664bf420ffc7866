/*
 * Supplies HTTP clients and listener adapters. Each getHttpClient call builds a fresh
 * APURLContHttpClient, and getHttpListener wraps a listener so that results arrive as
 * APSimpleHttpResponse.
 */
package com.zenlavia.trust.net;

import java.io.IOException;

public class APURLContHttpFactort implements APHttpFactory {
	private static APURLContHttpFactort mInstance;
	/**
	 * Built once in the constructor; getHttpClient does not return it.
	 */
	private APURLContHttpClient httpClient;

	public static APURLContHttpFactort getInstance() {
		if (mInstance == null) {
			synchronized (APURLContHttpFactort.class) {
				if (mInstance == null) {
					mInstance = new APURLContHttpFactort();
				}
			}
		}
		return mInstance;
	}

	private APURLContHttpFactort() {
		try {
			httpClient = new APURLContHttpClient();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public APHttpClient getHttpClient() {
		APURLContHttpClient dhc = null;
		try {
			dhc = new APURLContHttpClient();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return dhc;
	}

	@Override
	public APHttpListener getHttpListener(final APHttpListener listener) {
		// Forwards the typed callbacks to the given listener. It receives the stream wrapper on
		// success and a null response on failure.
		return new APSimpleHttpListener() {

			@Override
			public void onSuccess(int requestCode,
					APSimpleHttpResponse httpResponse, String errorMessage) {
				listener.onSuccess(requestCode, httpResponse, errorMessage);
			}

			@Override
			public void onFailure(int requestCode,
					APSimpleHttpResponse httpResponse, String errorMessage) {
				listener.onFailure(requestCode, httpResponse, errorMessage);
			}

		};
	}

}
