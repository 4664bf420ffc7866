package com.zenlavia.trust.net;

import com.zenlavia.trust.net.requests.GsonStruct;

class CheckVersionCmd$ResponseStructure extends GsonStruct {
	/**
	 * The value return_code must equal for the result list to be used.
	 */
	static final String RETURN_CODE_SUCCESS = "SUCCESS"; // 成功,访问成功

	private String return_code;
	private String err_detail;
	private CheckVersionCmd$ResponseStructure$ReturnMsg return_msg;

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

	public CheckVersionCmd$ResponseStructure$ReturnMsg getReturn_msg() {
		return return_msg;
	}

	public void setReturn_msg(CheckVersionCmd$ResponseStructure$ReturnMsg return_msg) {
		this.return_msg = return_msg;
	}
}
