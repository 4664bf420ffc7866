/*
 * Collects a phone number and a set of devices, then posts both in a PhoneEvent on EventBus and
 * closes. The number field starts with the "result" extra. initData builds the device list from
 * DeviceInfoDB entries with permission 2, puts the current device first and drops any MAC that
 * DeviceManager does not know. DeviceListAdapter shows those devices and toggles each bean's
 * checked flag on tap, keeping ischeked true while at least one bean is checked.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.domain.AddPhoneBean;
import com.lorlatix.intelligentlight.domain.PhoneEvent;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class AddPhoneActivity extends BaseActivity {
	private ListView mListView;
	private DeviceListAdapter adapter;
	@ViewInject(R.id.add_phone_et)
	private EditText addPhoneEt;
	private String mResult;
	private ArrayList<AddPhoneBean> list;
	/**
	 * True when at least one bean in list is checked. It is recomputed on each row tap and tested
	 * before the event is posted.
	 */
	private boolean ischeked;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_phone);
	}

	@Override
	protected void init() {
		mResult = getIntent().getStringExtra("result");
		mListView = (ListView) findViewById(R.id.control_devices_list);
		adapter = new DeviceListAdapter();
		// The adapter is attached before initData fills list; getCount returns 0 while list is
		// still null.
		mListView.setAdapter(adapter);
		addPhoneEt.setText(mResult);
		
		initData();
		
		initListener();
	}

	private void initListener() {
		
	}

	private void initData() {
		List<DeviceInfo> deviceInfos = DeviceInfoDB.getInstance(this).queryUserList();
		list = new ArrayList<>();
		ControlDevice currentDevice = App.getInstance().getCurrentDevice();
		if (deviceInfos!=null&&deviceInfos.size()>0){
			for (int i = 0; i < deviceInfos.size(); i++) {
				if (deviceInfos.get(i).getPermission()==2) {
					AddPhoneBean addPhoneBean = new AddPhoneBean();
					addPhoneBean.setMacdress(deviceInfos.get(i).getMacDress());
					// The current device's entry goes to index 0, and the others are appended in
					// database order.
					if (currentDevice!=null&&deviceInfos.get(i).getMacDress().equals(currentDevice.getMacAddress())){
						list.add(0, addPhoneBean);
					}else {
						list.add(addPhoneBean);
					}
				}
			}
		}
		// A current device with no database record is still offered, at the front of the list.
		if (currentDevice!=null&&DeviceInfoDB.getInstance(this).queryUserList(currentDevice.getMacAddress())==null){
			AddPhoneBean addPhoneBean = new AddPhoneBean();
			addPhoneBean.setMacdress(currentDevice.getMacAddress());
			list.add(0, addPhoneBean);
		}
		// After a removal i is stepped back so the element that shifted into the slot is checked
		// too. Example: with [A, B, C] and B unknown, i=1 removes B, i drops to 0, then the loop
		// brings it back to 1, which now points at C.
		for (int i = 0; i < list.size(); i++) {
			ControlDevice device = DeviceManager.getInstance().getDevice(list.get(i).getMacdress());
			if (device == null) {
				list.remove(i);
				i--;
			}
		}
	}
	
	
	/**
	 * 返回
	 * 
	 * @param view
	 */
	@Event(R.id.left_back)
	private void backOnClick(View view) {
		finish();
	}

	/**
	 * 添加好了按钮
	 * 
	 * @param view
	 */
	@Event(R.id.add_phone_ok)
	private void finishAddPhoneOnClick(View view) {
		String phoneNumber = addPhoneEt.getText().toString().trim();
		if (StringUtils.isEmpty(phoneNumber)) {
			XlinkUtils.shortTips(getString(R.string.error_empty_phone));
		} else if (!ischeked) {
			XlinkUtils.shortTips(getString(R.string.device_list));
		} else {
			PhoneEvent event = new PhoneEvent();
			event.setPhoneNumber(phoneNumber.trim());
			// The whole list goes into the event, unchecked beans included, and each bean carries
			// its checked flag for the receiver to filter on.
			event.setList(list);
			Log.d("AddPhoneActivity", "list.size():" + list.size());
			EventBus.getDefault().post(event);
			finish();
		}
	}

	private class DeviceListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// list is null until initData runs, so the count is guarded.
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Row views are recycled, so the text, icon and click listener are set anew on each
			// call.
			if (convertView == null) {
				convertView = View.inflate(AddPhoneActivity.this, R.layout.item_list_device, null);
			}
			TextView itemData = (TextView) convertView.findViewById(R.id.item_device_text);
			final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.item_device_check);
			ImageView icon = (ImageView) convertView.findViewById(R.id.item_device_icon);
			// For a MAC that DeviceManager no longer knows, the row is only logged, and its text
			// and icon are not set.
			ControlDevice devices = DeviceManager.getInstance().getDevice(list.get(position).getMacdress());
			if (devices != null) {
				itemData.setText(devices.getTypeText());
				icon.setImageResource(ByteUtils.getTypeIcon(devices.getType()));
			} else {
				Log.d("DeviceListAdapter", list.get(position).getMacdress());
			}
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.d("DeviceListAdapter", "position:" + position);
					AddPhoneBean addPhoneBean = list.get(position);
					// The bean flag is toggled and the CheckBox is set from it, so a tap leaves the
					// two in step.
					addPhoneBean.setChecked(!addPhoneBean.isChecked());
					checkBox.setChecked(addPhoneBean.isChecked());
					// ischeked is rebuilt from all beans after each toggle, so unchecking the last
					// checked device turns it false.
					ischeked = false;
					for (AddPhoneBean bean : list) {
						if (bean.isChecked()) {
							ischeked = true;
						}
					}
				}
			});
			return convertView;
		}

	}
	
	
}
