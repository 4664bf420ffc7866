/*
 * Gives every music screen that is a MessageListener its own DeviceInfoService instance, created
 * along with the activity, for subclasses to use.
 */
package com.lorlatix.intelligentlight.music;

import android.app.Activity;

import cn.nbhope.smarthomelib.app.api.DeviceInfoService;
import cn.nbhope.smarthomelib.app.api.impl.DeviceInfoServiceImpl;

/**
 * Base of the music screens: builds the device commands they post to the music server.
 */
public abstract class BaseActivity extends Activity implements MessageListener {
	protected DeviceInfoService deviceInfoService = new DeviceInfoServiceImpl();
}
