/*
 * Keeps one process-wide table of plug services and hands them to callers by bundle symbolic name.
 * onInit must run first: it creates the table and the bundle installer, and it publishes this
 * object in the OSGi service registry under the PlugServerRegister name so that starting plugs can
 * call registerService. getService tries the table, then starts an already installed bundle, then
 * installs one from assets. After each start it reads the table again for the service the plug put
 * there.
 */
package com.obnelia;

import java.util.HashMap;
import java.util.Map;

import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.ServiceRegistration;

public class PlugServerManager implements PlugServerRegister {
	
	private static PlugServerManager _instance=null;
	/**
	 * Creates the single instance on first use; synchronized so two first calls cannot create two
	 * managers.
	 */
	public static synchronized PlugServerManager getInstance(){
		if(_instance==null){
			_instance=new PlugServerManager();
		}
		return _instance;
	}
	private PlugServerManager() {
	}
	private  BundleContext bContext;
	private  InstallBundler installBundler;
	/**
	 * Keyed by the registering bundle's symbolic name; filled only by registerService, so it stays
	 * empty until a plug registers, and it is null before onInit.
	 */
	private Map<String, IService> services;
	public void onInit(BundleContext bContext){
		this.bContext=bContext;
		installBundler=new InstallBundler(bContext);
		//开始调试
		installBundler.Debug(true);
		services=new HashMap<String, IService>();
		this.m_reg_payserver=bContext.registerService(PlugServerRegister.class.getCanonicalName(), this, null);
	}
	/**
	 * Works only after onInit has set m_reg_payserver; it leaves the services table as it is.
	 */
	public void onDestroy(){
		m_reg_payserver.unregister();
	}
	public void getService(final String AssetsPath,final String SymbolicName,final PlugServerCallback callback){
		
		// A key mapped to null is dropped, and the lookup goes on to the bundle scan.
		if(services.containsKey(SymbolicName)){
			//如果启动插件中的服务
			IService service=services.get(SymbolicName);
			if(service!=null){
				//这种情况只有services里面存入了插件的服务时，表示插件已经启动
				callback.onSuccess(service);
				return;
			}else{
				services.remove(SymbolicName);
			}
		}
		//查询插件中是否已经存在
		Bundle[] bs=bContext.getBundles();
		for(int i=0;i<bs.length;i++){
			if(bs[i].getSymbolicName().equals(SymbolicName)){
				try {
					// start() is expected to make the plug call registerService at once; if it did
					// not, onFailure is reported.
					bs[i].start();
				} catch (BundleException e) {
					e.printStackTrace();
					// A start failure is reported once and the map is not read.
					callback.onFailure(-1, ""+e.getMessage());
					return;
				}
				IService service=services.get(SymbolicName);
				if(service!=null){
					callback.onSuccess(service);
					return;
				}
				callback.onFailure(0, "无法获取服务");
				return;
			}
		}
		
		if(AssetsPath!=null){
			// The outcome arrives only through this callback, and getService returns right after
			// handing it off. A null bundle and a started bundle that left no service both give
			// failure code 0.
			installBundler.installForAssets(AssetsPath, "1.0.0", null, new installCallback() {
				
				@Override
				public void callback(int code, Bundle bu) {
					if(bu!=null){
						try {
							bu.start();
						} catch (BundleException e) {
							e.printStackTrace();
							callback.onFailure(-1, ""+e.getMessage());
							return;
						}
						IService service=services.get(SymbolicName);
						if(service!=null){
							//这种情况只有services里面存入了插件的服务时，表示插件已经启动
							callback.onSuccess(service);
							return;
						}
					}
					callback.onFailure(0, "无法获取服务");
				}
			});
			return;
		}
		// Reached whenever neither a cached service nor an installed bundle matched and no
		// assets path was given.
		callback.onFailure(0, "无法获取服务");
	}
	private ServiceRegistration m_reg_payserver=null;
	@Override
	public void unregister(BundleContext bContext, IService service) {
		services.remove(bContext.getBundle().getSymbolicName());
	}
	@Override
	public void registerService(BundleContext bContext, IService service) {
		services.put(bContext.getBundle().getSymbolicName(), service);
	}
}
