/*
 * Posts the version-check request and turns the JSON reply into exactly one listener call.
 * onSuccess parses the body with Gson into ResponseStructure and tests four outcomes in order: the
 * plug list, an empty list, the server's err_detail, or a generic message. onFailure passes the
 * transport's message on. Every listener call is posted through the inherited mHandler and is
 * never made directly from the HTTP callbacks.
 */
package com.zenlavia.trust.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorlatix.intelligentlight.Config;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnCheckVersionListener;
import com.zenlavia.trust.net.requests.CheckVersionRequest;
import com.zenlavia.trust.net.requests.GsonStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server which of the given plug versions have a newer version.
 */
public class CheckVersionCmd extends BaseCmd {
	private static final String URL = "https://api.vendor.example/trust/v1/plugin/check_version.json";

	/**
	 * listener is final so the anonymous callbacks and their Runnables can use it.
	 */
	public void checkPlugVersion(CheckVersionRequest request, final OnCheckVersionListener listener) {
		firePostCommand(Config.url(URL), request, new APSimpleHttpListener() {

			public void onFailure(int requestCode,
					APSimpleHttpResponse httpResponse, final String errorMessage) {
				// Delivers the failure on the main thread through the command's handler.
				mHandler.post(new Runnable() {
					public void run() {
						listener.onFailure(errorMessage);
					}
				});
			}

			public void onSuccess(int requestCode,
					APSimpleHttpResponse httpResponse, String httpResult) {
				// 解析
				GsonBuilder gsonBuilder = new GsonBuilder();
				Gson gson = gsonBuilder.create();
				final ResponseStructure responseStructure;
				try {
					// Malformed JSON throws here and goes to the catch. An empty body makes
					// fromJson return null, and the next dereference throws into the same catch.
					responseStructure = gson.fromJson(
							httpResponse.getResult(),
							ResponseStructure.class);
					// With a successful code, a null return_msg throws and is reported as a failure. Each
					// branch is posted to the main thread.
					if ((ResponseStructure.RETURN_CODE_SUCCESS)
							.equals(responseStructure.getReturn_code())
							&& responseStructure.getReturn_msg().records_number > 0) {
						// 解析数据
						final List<PlugInfo> list;
						list = responseStructure.getReturn_msg().getList();
						mHandler.post(new Runnable() {
							public void run() {
								listener.onSuccess(list);
							}
						});
					} else if (responseStructure.getReturn_msg() != null
							&& responseStructure.getReturn_msg()
									.getRecords_number() == 0) {
						// 没有版本
						mHandler.post(new Runnable() {
							public void run() {
								// Also reached when return_code is not SUCCESS but return_msg has
								// records_number 0, so such a reply becomes an empty list, not a
								// failure.
								listener.onSuccess(new ArrayList<PlugInfo>());
							}
						});
					} else if (responseStructure.getErr_detail() != null) {
						// 服务器的错误信息
						mHandler.post(new Runnable() {
							public void run() {
								// err_detail is used only when neither check above matched. A
								// SUCCESS reply with records still delivers its list even when
								// err_detail is set.
								listener.onFailure(responseStructure.getErr_detail());
							}
						});
					} else {
						// 未知错误
						mHandler.post(new Runnable() {
							public void run() {
								// For example, a non-success code with no err_detail, whether
								// return_msg is absent or lists records.
								listener.onFailure("unknown error");
							}
						});
					}
				} catch (Exception e) {
					// Parse errors are printed and reported to the listener as a failure on the main
					// thread.
					e.printStackTrace();
					mHandler.post(new Runnable() {
						public void run() {
							listener.onFailure("unknown error");
						}
					});
				}
			}
		});
	}

	/**
	 * Gson fills the fields directly; the setters play no part in parsing.
	 */
	static class ResponseStructure extends GsonStruct {
		/**
		 * The value return_code must equal for the result list to be used.
		 */
		static final String RETURN_CODE_SUCCESS = "SUCCESS"; // 成功,访问成功

		private String return_code;
		private String err_detail;
		private ReturnMsg return_msg;

		public String getReturn_code() {
			return return_code;
		}

		public void setReturn_code(String return_code) {
			this.return_code = return_code;
		}

		public String getErr_detail() {
			return err_detail;
		}

		public void setErr_detail(String err_detail) {
			this.err_detail = err_detail;
		}

		public ReturnMsg getReturn_msg() {
			return return_msg;
		}

		public void setReturn_msg(ReturnMsg return_msg) {
			this.return_msg = return_msg;
		}

		static class ReturnMsg {
			/**
			 * The first check reads this field directly and the second reads it through the
			 * getter; both see the same value.
			 */
			int records_number;
			private List<PlugInfo> list;

			public int getRecords_number() {
				return records_number;
			}

			public List<PlugInfo> getList() {
				return list;
			}
		}
	}
}
