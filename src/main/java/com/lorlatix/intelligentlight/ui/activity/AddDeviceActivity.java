/*
 * Lets the user pick devices for a linkage mode and saves them as a new mode. The candidate list
 * arrives as the "DeviceList" extra and is shown through AddLinkageAdapter, while AddLinkageEvent
 * messages on EventBus replace edited entries in it. Tapping add keeps only the selected entries,
 * serializes them with Gson and stores a new LinkageMode named from the "modeName_select" extra.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.AddLinkageAdapter;
import com.lorlatix.intelligentlight.domain.AddLinkageEvent;
import com.lorlatix.intelligentlight.mode.LinkageControl;
import com.lorlatix.intelligentlight.mode.LinkageMode;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceActivity extends BaseActivity implements View.OnClickListener{
	private Button mBtn_add;
	private TextView mTv_cancel;
	private ListView listView_device;
	private List<LinkageControl> mDatas = new ArrayList<>();
	private boolean isFrist = true;
	private ArrayList<String> mList = new ArrayList<>();
	private String modeName_select;
	private String bgPath_select;
	private AddLinkageAdapter addLinkageAdapter;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onEvent receives AddLinkageEvent only
		// while the activity exists.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_add_device);
	}

	@Override
	protected void init() {
		listView_device = (ListView) findViewById(R.id.addDevice_lv_device);
		mBtn_add = (Button) findViewById(R.id.btn_add_device);
		mTv_cancel = (TextView) findViewById(R.id.addDevice_tv_cancel);
		mBtn_add.setOnClickListener(this);
		initListener();
		// Replaces the empty initial list. The adapter is built from this list a few lines below,
		// so it must be assigned first.
		mDatas = (ArrayList<LinkageControl>) getIntent().getSerializableExtra("DeviceList");
		modeName_select = getIntent().getStringExtra("modeName_select");
		bgPath_select = getIntent().getStringExtra("bg_select");
		addLinkageAdapter = new AddLinkageAdapter(this,mDatas,false);
		listView_device.setAdapter(addLinkageAdapter);
	}
	public void onEvent(AddLinkageEvent event){
		boolean isAddLinkage = event.isAddLinkage();
		// Only edit events are handled: the entry at the event's position in mDatas is replaced.
		// Add events are ignored here.
		if (!isAddLinkage){
			LinkageControl linkageControl = event.getLinkageControl();
			int position = event.getPosition();
			mDatas.set(position,linkageControl);
		}
	}

	private void initListener() {
		mTv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

	}
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_add_device:
				List<LinkageControl> mList = new ArrayList<>();
				// Selection is read from each entry's isSelect flag, so entries replaced by
				// onEvent count with their new flag.
				for (int i = 0;i<mDatas.size();i++){
					boolean isSelect = mDatas.get(i).isSelect();
					if (isSelect){
						mList.add(mDatas.get(i));
					}
				}
				LinkageMode linkageMode = new LinkageMode();
				// The id comes from System.currentTimeMillis, the wall-clock time.
				linkageMode.setpID(ByteUtils.getSystemTimeBytes(System.currentTimeMillis()));
				linkageMode.setModeName(modeName_select);
				ArrayList<LinkageControl> linkageControls = new ArrayList<>();
				for (int i = 0;i<mList.size();i++){
					linkageControls.add(mList.get(i));

				}
				// With nothing selected this is the JSON text "[]", and the mode is still saved
				// with an empty device list.
				String sb = getStringBuilder(linkageControls);
				LogUtil.e("sb"," "+sb.toString());
				linkageMode.setDeviceList(sb);
				ByteUtils.updateLinkageMode(linkageMode);
				finish();
				break;
		}
	}
	private String getStringBuilder(List<LinkageControl> controlDevices){
		// Gson writes the list as a JSON array of LinkageControl objects; the string becomes the
		// mode's device list.
		Gson gson = new Gson();
		String s = gson.toJson(controlDevices);
		return s;
	}
}
