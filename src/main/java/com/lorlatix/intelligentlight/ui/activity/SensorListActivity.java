/*
 * Shows a list of sensors that the caller passes as a JSON string, and reports a failed operation
 * when a matching pipe reply comes back.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFSensorListAdapter;
import com.lorlatix.intelligentlight.mode.EFDeviceSensor;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import java.util.ArrayList;
import java.util.List;

public class SensorListActivity extends BaseActivity {
	private ListView listView_alarm;
	private EFSensorListAdapter mSensorListAdapter;
	private ImageView back;
	private ArrayList<EFDeviceSensor> sensorList;

	/**
	 * stepView must run before initData, which uses the views it finds. The receiver is registered
	 * here and unregistered in onDestroy.
	 */
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		stepView();
		registerBroast();
		initData();
	}

	private void registerBroast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Config.BROADCAST_RECVPIPE);
		registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		mSensorListAdapter = new EFSensorListAdapter(this);
		listView_alarm.setAdapter(mSensorListAdapter);
		String sensorGson = getIntent().getStringExtra("sensorGson");
		Log.d(SensorListActivity.class.getSimpleName(), sensorGson);
		Gson gson  =new Gson();
		sensorList = new ArrayList<EFDeviceSensor>();
		// Gson builds the list from the "sensorGson" extra, replacing the empty list created just
		// above; its element type comes from the TypeToken.
		sensorList = gson.fromJson(sensorGson,  new TypeToken<List<EFDeviceSensor>>(){}.getType());
		mSensorListAdapter.setList(sensorList);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Empty; all setup happens in onCreate.
	 */
	@Override
	protected void init() {

	}

	/**
	 * 找到控件
	 */
	private void stepView() {
		setContentView(R.layout.activity_alarm_device);
		listView_alarm = (ListView) findViewById(R.id.listview_alarm);
		back = (ImageView) findViewById(R.id.iv_back);
	}
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			int requestCode = intent.getIntExtra("request_code_key", -1);
			if (requestCode == 7048) {
				byte[] data = intent.getByteArrayExtra("data");
				// The payload must be at least 48 bytes so that index 47 can be read.
				if (data == null || data.length <= 47) {
					return;
				}
				// A status byte of 0 at offset 47 is treated as failure, but only when byte 0 is 2
				// and byte 2 is 28.
				if (data[0] == 2 && data[2] == 28) {
					byte dataFaile = data[47];
					if (dataFaile == 0) {
						XlinkUtils.shortTips(getString(R.string.operation_failure));
					}
				}
			}
		}
	};

}
