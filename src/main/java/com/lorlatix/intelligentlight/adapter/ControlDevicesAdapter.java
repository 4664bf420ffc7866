/*
 * Shows each ControlDevice from the list inherited from ArrayListAdapter as one text line: a label
 * picked from its type, its 1-based position, and its MAC address in parentheses.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.ui.BaseActivity;

/**
 * 控制设备列表适配器
 */
public class ControlDevicesAdapter extends ArrayListAdapter<ControlDevice> {

	public ControlDevicesAdapter(BaseActivity c) {
		super(c);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.control_device_list_item, null);
		}
		TextView tvDevice = getAdapterView(convertView, R.id.device_text);
		ControlDevice device = mList.get(position);
		int type = device.getType();
		StringBuilder name = new StringBuilder();
		// Types 5 and 7 share the power-strip label. Any type not listed gets no label, so its
		// line starts with the number.
		if (type == 0) {
			name.append(mContext.getString(R.string.control_devices));
		} else if (type == 1) {
			name.append(mContext.getString(R.string.wifi_light));
		} else if (type == 2) {
			name.append(mContext.getString(R.string.wifi_outlet));
		} else if (type == 3) {
			name.append(mContext.getString(R.string.tele_devices));
		} else if (type == 5 || type == 7) {
			name.append(mContext.getString(R.string.wifi_power_strip));
		} else if (type == 4) {
			name.append(mContext.getString(R.string.composite_device));
		} else if (type == 6) {
			name.append(mContext.getString(R.string.wifi_bridge));
		}
		// Example: a type 1 device at position 0 reads as the wifi_light text followed by 1(MAC).
		name.append(String.valueOf(position + 1));
		name.append("(");
		name.append(device.getMacAddress());
		name.append(")");
		tvDevice.setText(name.toString());
		return convertView;
	}

}
