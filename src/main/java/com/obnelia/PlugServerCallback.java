package com.obnelia;

/**
 * Result of PlugServerManager.getService; a call can reach both methods.
 */
public interface PlugServerCallback {
	
	
	/**
	 * 当服务存在成功调起
	 * */
	public void onSuccess(IService services);
	/**
	 * 当服务存失败调起
	 * */
	public void onFailure(int code,String errmessage);
}
