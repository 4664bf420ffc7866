/*
 * Sends form-encoded POST requests over HttpURLConnection. The connection and body are prepared on
 * the calling thread, then a TaskExecutor task writes the body, reads the status and calls the
 * listener. doGet posts as well. Exceptions at either stage reach onFailure with code 0 and the
 * printed stack trace as the message.
 */
package com.zenlavia.trust.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.synebex.plugin.LogPrinter;
import org.synebex.plugin.TaskExecutor;

public class APURLContHttpClient implements APHttpClient {
	/**
	 * Replaced by every doPost call, and read by the worker task and by getHeadFeils.
	 */
	HttpURLConnection httpURLConnection;

	private Handler mHandler;

	public APURLContHttpClient() throws IOException {
		mHandler = new Handler(Looper.getMainLooper());
	}

	final void exceptionCallback(Exception e, final APHttpListener listener) {
		e.printStackTrace();
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);

		listener.onFailure(0, null, sw.toString());
	}

	public void doGet(String url, APHttpRequest request,
			final APHttpListener listener) {
		doPost(url, request, listener);
	}

	public void doPost(String url, APHttpRequest request,
			final APHttpListener listener) {

		try {

			// 接口
			URL serviceURL = new URL(url);
			httpURLConnection = (HttpURLConnection) serviceURL.openConnection();

			Map<String, String> params = request.getParams();
			StringBuffer buffer = new StringBuffer();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				buffer.append(entry.getKey() + "=" + entry.getValue() + "&");
			}

			// Drops the trailing '&', so parameters a=1 and b=2 give a=1&b=2. An empty map makes
			// substring(0, -1) throw, and the outer catch reports it as a failure.
			final String body = buffer.substring(0,
					buffer.length() - 1).toString();

			// 以post方式
			httpURLConnection.setRequestMethod("POST");
			// 设置输出流
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setUseCaches(false);
			// 基本的请求头
			httpURLConnection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// Counted in default-charset bytes, the same encoding PrintWriter uses when it writes
			// the body.
			httpURLConnection.setRequestProperty("Content-Length",
					String.valueOf(body.getBytes().length));
			httpURLConnection.setConnectTimeout(10000);

			// Listener callbacks run on the TaskExecutor thread.
			TaskExecutor.execute(new Runnable() {

				@Override
				public void run() {
					try {
						/* 获取输出流写对象 */
						PrintWriter printWriter = new PrintWriter(
								httpURLConnection.getOutputStream());
						printWriter.print(body);
						printWriter.flush();
						printWriter.close();

						// The response code is logged before the 200 check. Any non-200 code
						// becomes the failure's requestCode.
						LogPrinter.log(httpURLConnection.getResponseCode());

						// 判断是否请求成功
						if (httpURLConnection.getResponseCode() == 200) {

							// The stream opens only when getResult is called. An IOException there
							// triggers onFailure, and getResult then returns null.
							APHttpResponse<InputStream> response = new APHttpResponse<InputStream>() {

								@Override
								public InputStream getResult() {
									InputStream stm = null;
									try {
										stm = httpURLConnection
												.getInputStream();
									} catch (IOException e) {
										exceptionCallback(e, listener);
									}
									return stm;
								}
							};

							listener.onSuccess(200, response, "success");

						} else {
							listener.onFailure(
									httpURLConnection.getResponseCode(), null,
									"failure");
						}

					} catch (Exception e) {
						exceptionCallback(e, listener);
					} finally {
						// Runs after the listener returns, so the response stream must be consumed
						// inside onSuccess.
						httpURLConnection.disconnect();
					}
				}

			});

		} catch (Exception e) {
			exceptionCallback(e, listener);
		}
	}

	/**
	 * Null until the first doPost.
	 */
	public Map<String, List<String>> getHeadFeils() {
		if (httpURLConnection != null) {
			return httpURLConnection.getHeaderFields();
		}
		return null;
	}

}
