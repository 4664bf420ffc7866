/*
 * Service a plug exposes, through which callers start an activity by name.
 */
package com.obnelia;

public interface IService {
	
	
	/**
	 * 启动activity的方法接口。
	 * */
	public void startActivity(String activity);
	
	
}
