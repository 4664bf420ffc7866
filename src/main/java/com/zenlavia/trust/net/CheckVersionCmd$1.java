package com.zenlavia.trust.net;

import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnCheckVersionListener;

import java.util.List;

import org.synebex.plugin.JsonConfig;
import org.synebex.plugin.JsonParser;

class CheckVersionCmd$1 extends APSimpleHttpListener {

	final CheckVersionCmd checkVersionCmd;

	final OnCheckVersionListener listener;

	CheckVersionCmd$1(CheckVersionCmd checkversioncmd,
			OnCheckVersionListener oncheckversionlistener) {
		super();
		checkVersionCmd = checkversioncmd;
		listener = oncheckversionlistener;
	}

	public void onFailure(int requestCode,
			APSimpleHttpResponse httpResponse, String errorMessage) {
		// Delivers the failure on the main thread through the command's handler.
		checkVersionCmd.mHandler.post(new CheckVersionCmd$1$5(this, errorMessage));
	}

	public void onSuccess(int requestCode,
			APSimpleHttpResponse httpResponse, String httpResult) {
		// 解析
		JsonConfig jsonConfig = (new JsonConfig()).configure();
		JsonParser parser = jsonConfig.create();
		CheckVersionCmd$ResponseStructure responseStructure;
		try {
			responseStructure = parser.parse(
					httpResponse.getResult(),
					CheckVersionCmd$ResponseStructure.class);
			// A successful code still needs return_msg to be non-null with records_number > 0,
			// otherwise the call throws and is only logged. Each branch is posted to the main
			// thread.
			if ((CheckVersionCmd$ResponseStructure.RETURN_CODE_SUCCESS)
					.equals(responseStructure.getReturn_code())
					&& responseStructure.getReturn_msg().records_number > 0) {
				// 解析数据
				final List<PlugInfo> list;
				list = responseStructure.getReturn_msg().getList();
				checkVersionCmd.mHandler.post(new CheckVersionCmd$1$1(this,
						list));
			} else if (responseStructure.getReturn_msg() != null
					&& responseStructure.getReturn_msg()
							.getRecords_number() == 0) {
				// 没有版本
				checkVersionCmd.mHandler.post(new CheckVersionCmd$1$2(this));
			} else if (responseStructure.getErr_detail() != null) {
				// 服务器的错误信息
				checkVersionCmd.mHandler.post(new CheckVersionCmd$1$3(this,
						responseStructure));
			} else {
				// 未知错误
				checkVersionCmd.mHandler.post(new CheckVersionCmd$1$4(this));
			}
		} catch (Exception e) {
			// Parse errors are only printed. The listener is never called, so callers get no
			// callback at all.
			e.printStackTrace();
		}
	}
}
