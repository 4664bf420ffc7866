/*
 * Contract through which a plug bundle adds or removes its IService, passing its own
 * BundleContext.
 */
package com.obnelia;

import org.osgi.framework.BundleContext;

public  interface PlugServerRegister {
	
	/**
	 * 取消注册的时候通过插件的Symbolic取消注册
	 * */
	public void unregister(BundleContext bContext, IService service);
	public void registerService(BundleContext bContext, IService service);
}
