package com.obnelia;

/**
 * Result of PlugServerManager.getService; a call reaches exactly one of the methods.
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
