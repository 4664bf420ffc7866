/*
 * Renders one row per switch device from number_switch_item. It writes the name, or the 1-based
 * position when the name is null, and an icon chosen from the device state. The wifi badge is
 * hidden on every row.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceSwitch;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class EFSwitchAdapter extends ArrayListAdapter<EFDeviceSwitch> {

	public EFSwitchAdapter(BaseActivity c) {
		super(c);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.number_switch_item, null);
		}

		TextView switchName = (TextView) getAdapterView(convertView, R.id.number_switch_tv);
		ImageView wifiIcon = (ImageView) getAdapterView(convertView, R.id.number_wifi_switch_iv);
		ImageView switchIcon = (ImageView) getAdapterView(convertView, R.id.number_switch_iv);

		EFDeviceSwitch ds = mList.get(position);
		// Set to INVISIBLE on every bind, whatever the type, so the badge keeps its space in the
		// layout.
		wifiIcon.setVisibility(View.INVISIBLE);
		switchName.setText(ds.getDeviceName() == null ? "" + (position + 1) : ds.getDeviceName());

		switchIcon.setImageResource(getIconRes(ds.getDeviceState()));
		
		return convertView;

	}

	/**
	 * State -1 gives switch_yellow and state 0 the off icon. Every other value, such as 1 or 2,
	 * gives the on icon.
	 */
	private int getIconRes(int deviceState) {
		int resid;
		switch(deviceState) {
		case -1:
			resid = R.drawable.switch_yellow;
			break;
		case 0:
			resid = R.drawable.single_switch_off;
			break;
		default:
			resid = R.drawable.single_switch_on;
			break;
		}
		return resid;
	}
}
