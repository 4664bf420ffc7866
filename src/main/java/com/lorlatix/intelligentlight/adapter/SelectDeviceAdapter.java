/*
 * Lists LinkageControl entries, each with a checkbox and an icon. Ticking a box stores the choice
 * on the entry and posts a SelectDeviceEvent on the default EventBus. The icon depends first on
 * the type of the entry's ControlDevice and then, for types 0, 4 and 6, on the entry's own device
 * type. Rows use SelectViewHolder, kept through setTag, to avoid repeated findViewById calls.
 */
package com.lorlatix.intelligentlight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.domain.SelectDeviceEvent;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.LinkageControl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SelectDeviceAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<LinkageControl> controlDevices;
	/**
	 * Set on every getView call from the row's ControlDevice, or -1 when the row has none, so that
	 * row keeps the music logo.
	 */
	private int type = -1;
	private int mDeviceType;

	public SelectDeviceAdapter(Context context,
			ArrayList<LinkageControl> controlDevices) {
		this.context = context;
		this.controlDevices = controlDevices;
	}

	@Override
	public int getCount() {
		// Equal to the list size, and 0 for an empty list.
		return controlDevices.size() > 0 ? controlDevices.size() : 0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectViewHolder viewHolder = null;
		// A new row caches its views in a holder. A recycled row takes the holder back from its
		// tag.
		if (convertView == null) {
			viewHolder = new SelectViewHolder();
			convertView = View.inflate(context,
					R.layout.item_listview_select_device, null);
			viewHolder.cb_select = (CheckBox) convertView
					.findViewById(R.id.select_device_cb);
			viewHolder.iv_icon = (ImageView) convertView
					.findViewById(R.id.select_device_iv_icon);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.select_device_tv_name);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (SelectViewHolder) convertView.getTag();
		}
		final LinkageControl linkageControl = controlDevices.get(position);

		// Replaces any listener left on a recycled box with one bound to this row's entry and
		// position.
		viewHolder.cb_select
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						linkageControl.setSelect(isChecked);
						EventBus.getDefault().post(
								new SelectDeviceEvent(linkageControl, position));
					}
				});
		viewHolder.cb_select.setChecked(linkageControl.isSelect());
		ControlDevice controlDevice = controlDevices.get(position)
				.getControlDevice();
		// With no ControlDevice the music logo is set and type becomes -1. No branch below matches
		// -1, so the logo stays.
		if (controlDevice == null) {
			mDeviceType = controlDevices.get(position).getDeviceType();
			type = -1;
			viewHolder.iv_icon.setImageResource(R.drawable.music_logo);
		} else {
			type = controlDevice.getType();
		}
		// For types 0, 4 and 6 the icon comes from the entry's device type. For example, type 4
		// with device type 10 shows the switch icon. Device types not listed leave the icon as it
		// was.
		if (type == 0 || type == 4 || type == 6) {
			int deviceType = controlDevices.get(position).getDeviceType();
			if (deviceType == 1) {
				viewHolder.iv_icon
						.setImageResource(R.drawable.link_mode_z_light_off);
			} else if (deviceType == 2) {
				viewHolder.iv_icon
						.setImageResource(R.drawable.link_mode_socket_off);
			} else if (deviceType == 3) {
				viewHolder.iv_icon
						.setImageResource(R.drawable.link_mode_switch_off);
			} else if (deviceType == 10) {
				viewHolder.iv_icon
						.setImageResource(R.drawable.link_mode_switch_off);
			} else if (deviceType == 11) {
				viewHolder.iv_icon
						.setImageResource(R.drawable.link_mode_switch_off);
			}else if (deviceType == 7) {
				viewHolder.iv_icon
						.setImageResource(R.drawable.link_mode_curtain_off);
			}
		} else if (type == 1) {
			viewHolder.iv_icon
					.setImageResource(R.drawable.link_mode_w_light_off);
		} else if (type == 2) {
			viewHolder.iv_icon
					.setImageResource(R.drawable.link_mode_socket_off);
		} else if (type == 5 || type == 7) {
			viewHolder.iv_icon
					.setImageResource(R.drawable.link_mode_socket_off);
		}
		return convertView;
	}

}
