package com.zenlavia.trust;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.common.listeners.OnUpdataListener;
import com.zenlavia.trust.data.PlugDownloadState;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.CheckVersionCmd;
import com.zenlavia.trust.net.DownloadPlugCmd;
import com.zenlavia.trust.net.GetExtParaCmd;
import com.zenlavia.trust.net.GetPlugInfoCmd;
import com.zenlavia.trust.net.listeners.OnCheckVersionListener;
import com.zenlavia.trust.net.listeners.OnDownloadPlugListener;
import com.zenlavia.trust.net.listeners.OnGetExtParaListener;
import com.zenlavia.trust.net.listeners.OnGetPlugInfoListener;
import com.zenlavia.trust.net.requests.CheckVersionRequest;
import com.zenlavia.trust.net.requests.GetExtParasRequest;
import com.zenlavia.trust.net.requests.GetPlugInfoRequest;

import java.io.File;
import java.util.Set;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.synebex.plugin.AndroidUtils;
import org.synebex.plugin.DeviceInfo2;
import org.synebex.plugin.DownloadStateRegistry;
import org.synebex.plugin.LogPrinter;
import org.synebex.plugin.NetworkSettings;
import org.synebex.plugin.PathConfig;
import org.synebex.plugin.PlugInstaller;
import org.synebex.plugin.PlugUpdater;

/**
 * 对外提供的Plug管理接口
 * 
 */
public class PlugManager {
	/**
	 * Set by init and cleared by onDestroy, so it is null before init and after onDestroy.
	 */
	private Context mContext;

	private BundleContext bundleContext;

	// 接口调用操作命令类
	private GetExtParaCmd getExtParaCmd;
	private CheckVersionCmd checkVersionCmd;
	private DownloadPlugCmd downloadPlugCmd;
	private GetPlugInfoCmd getPlugInfoCmd;

	// 实际操作类
	private PlugInstaller installHelper;
	private PlugUpdater updataHelper;
	private static PlugManager mInstance;

	/**
	 * Private so that getInstance is the only way to get a PlugManager. Every command and helper
	 * is created once here and shared by all callers.
	 */
	private PlugManager() {
		getExtParaCmd = new GetExtParaCmd();
		checkVersionCmd = new CheckVersionCmd();
		downloadPlugCmd = new DownloadPlugCmd();
		getPlugInfoCmd = new GetPlugInfoCmd();

		installHelper = new PlugInstaller();
		updataHelper = new PlugUpdater();
	}

	/**
	 * Double-checked lazy creation. mInstance is not volatile, so the Java memory model does not
	 * guarantee another thread sees a fully built instance.
	 */
	public static PlugManager getInstance() {
		if (mInstance == null) {
			synchronized (PlugManager.class) {
				if (mInstance == null) {
					mInstance = new PlugManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 *            android相关上下文
	 * @param bundleContext
	 *            osgi相关上下文
	 * @param appKey
	 *            appkey
	 */
	public void init(Context context, BundleContext bundleContext,
			String appKey, boolean isWifiOnly) {
		// Must run before any network, install or update call, because it fills in DeviceInfo2 and
		// PathConfig, which those calls read.
		LogPrinter.log("plugmanager init");
		this.mContext = context;
		this.bundleContext = bundleContext;
		// The isWifiOnly argument is applied after NetworkSettings is initialised.
		NetworkSettings.getInstance().init(context);
		NetworkSettings.getInstance().setOnlyWifi(isWifiOnly);

		DeviceInfo2.appKey = appKey;
		// True only when the host app's manifest marks it debuggable.
		DeviceInfo2.debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

		// Prefers external cache and falls back to internal cache. If both are null,
		// PathConfig.cachePath keeps its previous value.
		if (context.getExternalCacheDir() != null) {
			PathConfig.cachePath = context.getExternalCacheDir().getPath()
					+ File.separator;
		} else if (context.getCacheDir() != null) {
			PathConfig.cachePath = context.getCacheDir().getPath()
					+ File.separator;
		}
	}

	public BundleContext getBundleContext() {
		return bundleContext;
	}

	public Context getContext() {
		return this.mContext;
	}

	/**
	 * 动态权限申请
	 * 
	 * @param activity
	 */
	public void requestPermission(Activity activity) {
		AndroidUtils.requestPermission(activity);
	}

	/**
	 * Like init, this forwards the wifi-only flag to NetworkSettings.
	 */
	public void setOnlyWifi(boolean isWifiOnly) {
		NetworkSettings.getInstance().setOnlyWifi(isWifiOnly);
	}

	/**
	 * 获取扩展参数
	 * 
	 * @param request
	 *            请求
	 * @param listener
	 *            监听
	 */
	public void getExtParams(GetExtParasRequest request,
			OnGetExtParaListener listener) {
		getExtParaCmd.getExtParas(request, listener);
	}

	/**
	 * 检查Plug版本
	 * 
	 * @param request
	 *            检查Plug版本请求
	 * @param listener
	 *            检查Plug版本监听
	 */
	public void checkPlugVersion(CheckVersionRequest request,
			OnCheckVersionListener listener) {
		checkVersionCmd.checkPlugVersion(request, listener);
	}

	/**
	 * 下载Plug
	 * 
	 * @param plugInfo
	 *            Plug基本信息
	 * @param listener
	 *            Plug下载监听
	 */
	public void downloadPlug(PlugInfo plugInfo, OnDownloadPlugListener listener) {
		downloadPlugCmd.downloadPlug(plugInfo, listener);
	}

	/**
	 * 获得Plug信息
	 * 
	 * @param requ
	 *            请求
	 * @param listener
	 *            监听
	 */
	public void getPlugInfo(GetPlugInfoRequest requ,
			OnGetPlugInfoListener listener) {
		getPlugInfoCmd.getPlugInfoList(requ, listener);
	}

	/**
	 * 获得所有下载状态
	 */
	public Set<PlugDownloadState> getAllDownloadStates() {
		return DownloadStateRegistry.getInstance().getDownloadStates();
	}

	/**
	 * 根据Plug下载地址查询下载状态
	 * 
	 * @param downloadUrl
	 *            下载地址
	 */
	public PlugDownloadState queryDownloadState(String downloadUrl) {
		return DownloadStateRegistry.getInstance().findByUrl(downloadUrl);
	}

	/**
	 * 安装plug
	 * 
	 * @param info
	 *            plug信息
	 * @param listener
	 *            安装plug的监听器
	 */
	public void installPlug(Context context, PlugInfo info,
			OnInstallListener listener) {
		installHelper.install(info, listener);
	}

	/**
	 * 安装plug
	 * 
	 * @param info
	 *            plug信息
	 * @param listener
	 *            安装plug的监听器
	 */
	public void installPlug(PlugInfo info, InstallProperties props,
			OnInstallListener listener) {
		installHelper.install(info, props, listener);
	}

	/**
	 * 安装plug
	 * 
	 * @param info
	 *            plug信息
	 * @param listener
	 *            安装plug的监听器
	 */
	public void installPlug(PlugInfo info, OnInstallListener listener) {
		installHelper.install(info, listener);
	}

	/**
	 * 安装Assets下plug
	 * 
	 * @param context
	 * @param filePath
	 *            plug名称
	 * @param fileName
	 *            安装plug的名称
	 * @param listener
	 *            安装plug的监听器
	 */
	public void installAssets(Context context, String filePath,
			String fileName, OnInstallListener listener) {
		installHelper.installFromAssets(filePath, fileName, listener);
	}

	/**
	 * 安装Assets下plug
	 * 
	 * @param context
	 * @param filePath
	 *            plug名称
	 * @param fileName
	 *            安装plug的名称
	 * @param listener
	 *            安装plug的监听器
	 */
	public void installAssets(Context context, String filePath,
			String fileName, InstallProperties prop, OnInstallListener listener) {
		installHelper.installFromAssets(filePath, fileName, prop, listener);
	}

	/**
	 * 安装Assets下plug
	 * 
	 * @param filePath
	 *            plug名称
	 * @param fileName
	 *            安装plug的名称
	 * @param listener
	 *            安装plug的监听器
	 */
	public void installAssets(String filePath, String fileName,
			OnInstallListener listener) {
		installHelper.installFromAssets(filePath, fileName, listener);
	}

	/**
	 * 安装Assets下plug
	 * 
	 * @param filePath
	 *            plug名称
	 * @param fileName
	 *            安装plug的名称
	 * @param listener
	 *            安装plug的监听器
	 */
	public void installAssets(String filePath, String fileName,
			InstallProperties prop, OnInstallListener listener) {
		installHelper.installFromAssets(filePath, fileName, prop, listener);
	}

	/**
	 * 更新plug
	 * 
	 * @param info
	 *            要更新的bundle
	 * @param listener
	 *            更新plug的监听器
	 */
	public void updatePlug(Context context, Bundle info,
			OnUpdataListener listener) {
		updataHelper.checkUpdate(info, listener);
	}

	/**
	 * 更新plug
	 * 
	 * @param info
	 *            要更新的bundle
	 * @param listener
	 *            更新plug的监听器
	 */
	public void updatePlug(Context context, Bundle info,
			InstallProperties prop, OnUpdataListener listener) {
		updataHelper.checkUpdate(info, prop, listener);
	}

	/**
	 * 更新plug
	 * 
	 * @param info
	 *            要更新的bundle
	 * @param listener
	 *            更新plug的监听器
	 */
	public void updatePlug(Bundle info, OnUpdataListener listener) {
		updataHelper.checkUpdate(info, listener);
	}

	/**
	 * 更新plug
	 * 
	 * @param info
	 *            要更新的bundle
	 * @param listener
	 *            更新plug的监听器
	 */
	public void updatePlug(Bundle info, InstallProperties prop,
			OnUpdataListener listener) {
		updataHelper.checkUpdate(info, prop, listener);
	}

	/**
	 * Forwards the permission result so AndroidUtils can collect device info once permission is
	 * granted or refused.
	 */
	public void onRequestPermissionsResult(int requestCode, Activity activity) {

		AndroidUtils.fetchDeviceInfo(requestCode, activity);

	}

	/**
	 * Drops the Context reference so it is not held after the host is destroyed. getContext
	 * returns null after this until init is called again.
	 */
	public void onDestroy() {
		mContext = null;
	}

	/**
	 * Same effect as requestPermission(activity).
	 */
	public void onCreate(Activity activity) {

		AndroidUtils.requestPermission(activity);

	}

}
