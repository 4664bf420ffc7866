/*
 * Shows four lists of linkage modes as one ListView, with a title row ahead of each group, so
 * getCount adds 4 to the list sizes and getView maps each position to a title or to an index in
 * one list. ZigBee and click rows only display a name and image, with the switch hidden. Door and
 * sensor rows show a switch that mirrors the mode's activate flag. Toggling it updates the mode,
 * sends a packet for it to every stored device of type 28, then hands the mode to
 * ByteUtils.updateLinkageMode.
 */
package com.lorlatix.intelligentlight.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.LinkageMode;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.DensityUtils;

import java.util.List;

public class LinkageAdapter extends BaseAdapter {
	private final Activity mContext;
	private final List<LinkageMode> mZigbeeList;
	private final List<LinkageMode> mClickList;
	private final List<LinkageMode> mDoorList;
	private final List<LinkageMode> mSensorList;

	public LinkageAdapter(Activity context, List<LinkageMode> zigbeeList,
			List<LinkageMode> clickList, List<LinkageMode> doorList,
			List<LinkageMode> sensorList) {
		this.mContext = context;
		this.mZigbeeList = zigbeeList;
		this.mClickList = clickList;
		this.mDoorList = doorList;
		this.mSensorList = sensorList;
	}

	@Override
	public int getCount() {
		// The 4 counts one title row per group: with 2 ZigBee, 3 click, 1 door and 1 sensor modes
		// this returns 11.
		return mZigbeeList.size() + mClickList.size() + mDoorList.size()
				+ mSensorList.size() + 4;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A title view is inflated on every call and convertView is never reused, so each row is
		// built fresh.
		TextView title = (TextView) View.inflate(mContext,
				R.layout.item_listview_linkage_title, null);
		if (position == 0) {
			convertView = title;
			title.setText(mContext.getText(R.string.ZigBee_light_control));
		} else if (position == mZigbeeList.size() + 1) {
			convertView = title;
			title.setText(mContext.getText(R.string.Click_mode));
		} else if (position == mZigbeeList.size() + 1 + mClickList.size() + 1) {
			convertView = title;
			title.setText(mContext.getText(R.string.Lock_mode));
		} else if (position == mDoorList.size() + 1 + mZigbeeList.size() + 1
				+ mClickList.size() + 1) {
			convertView = title;
			title.setText(mContext.getText(R.string.sensor_mode));
		} else {
			convertView = View.inflate(mContext, R.layout.item_listview_linkage,
					null);

			RelativeLayout linkagebg = (RelativeLayout) convertView
					.findViewById(R.id.rl_linkagebg);
			int screenH = DensityUtils.getScreenH(mContext);
			LinearLayout.LayoutParams layoutParamsRL = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenH * 0.25));
			layoutParamsRL.gravity = Gravity.CENTER_HORIZONTAL;
			linkagebg.setLayoutParams(layoutParamsRL);
			final TextView mText = (TextView) convertView
					.findViewById(R.id.linkage_tv_tittle);
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.iv_linkagebg);

			final SwitchButton switchButton = (SwitchButton) convertView
					.findViewById(R.id.linkage_btn_activte);
			if (position > 0 && position < mZigbeeList.size() + 1
					&& !(convertView instanceof TextView)) {
				final LinkageMode linkageModeZigBee = mZigbeeList
						.get(position - 1);
				// The second ZigBee row always shows the closed text and off image whatever its
				// mode name holds.
				if (position - 1 == 1) {
					mText.setText(R.string.ZigBee_Light_CLOSED);
					Glide.with(mContext).load(R.drawable.zigbee_off)
							.placeholder(new ColorDrawable(Color.BLUE))
							.into(imageView);
				} else {
					if (position - 1 == 0) {
						// Renames the first ZigBee mode in the model itself, not only in the row,
						// to the localized full-light string.
						linkageModeZigBee.setModeName(mContext.getResources()
								.getString(R.string.ZigBee_Light_full));
					}
					mText.setText(linkageModeZigBee.getModeName());
					Glide.with(mContext).load(R.drawable.zigbee_on)
							.placeholder(new ColorDrawable(Color.BLUE))
							.into(imageView);
				}
				switchButton.setVisibility(View.INVISIBLE);
			} else if (position > mZigbeeList.size() + 1
					&& position < mZigbeeList.size() + 1 + mClickList.size() + 1
					&& !(convertView instanceof TextView)) {
				final LinkageMode linkageModeClick = mClickList.get(position
						- (mZigbeeList.size() + 1 + 1));
				Glide.with(mContext).load(R.drawable.linkage)
						.placeholder(new ColorDrawable(Color.BLUE))
						.into(imageView);
				// Click rows 0 to 2 compare the stored name against three spellings and show a
				// localized string on a match. Any other name, and every row past index 2, shows
				// the stored name unchanged.
				if (position - (mZigbeeList.size() + 1 + 1) == 1) {
					if (linkageModeClick.getModeName().equals("回家")
							|| linkageModeClick.getModeName().equals("帰国")
							|| linkageModeClick.getModeName().equals("Go Home")) {
						mText.setText(R.string.goHome);
					} else {
						mText.setText(linkageModeClick.getModeName());
					}
				}
				if (position - (mZigbeeList.size() + 1 + 1) == 0) {

					if (linkageModeClick.getModeName().equals("上班")
							|| linkageModeClick.getModeName().equals("出勤する")
							|| linkageModeClick.getModeName().equals(
									"Start Work")) {
						mText.setText(R.string.start_work);
					} else {
						mText.setText(linkageModeClick.getModeName());
					}
				}

				if (position - (mZigbeeList.size() + 1 + 1) == 2) {

					if (linkageModeClick.getModeName().equals("睡眠")
							|| linkageModeClick.getModeName().equals("睡眠")
							|| linkageModeClick.getModeName().equals("Sleep")) {
						mText.setText(R.string.sleep);
					} else {
						mText.setText(linkageModeClick.getModeName());
					}
				}
				if (position - (mZigbeeList.size() + 1 + 1) > 2) {
					mText.setText(linkageModeClick.getModeName());
				}
				switchButton.setVisibility(View.INVISIBLE);

			} else if (!(convertView instanceof TextView)) {
				// Reached for door and sensor rows, which are the only ones whose switch stays
				// visible.
				LinkageMode linkageModeDoor;
				if (position > mZigbeeList.size() + 1 + mClickList.size() + 1
						&& position < mZigbeeList.size() + 1
								+ mClickList.size() + 1 + mDoorList.size() + 1) {
					// The 3 skips the first three title rows: with sizes 2,3,1,1, position 8 gives
					// door index 8-(2+3+3)=0.
					linkageModeDoor = mDoorList.get(position
							- (mZigbeeList.size() + mClickList.size() + 3));
					Glide.with(mContext).load(R.drawable.linkage_door)
							.placeholder(new ColorDrawable(Color.BLUE))
							.into(imageView);
				} else {
					// The 4 skips all four title rows: with sizes 2,3,1,1, position 10 gives
					// sensor index 10-(2+3+1+4)=0.
					linkageModeDoor = mSensorList.get(position
							- (mZigbeeList.size() + mClickList.size()
									+ mDoorList.size() + 4));
					Glide.with(mContext).load(R.drawable.linkage)
							.placeholder(new ColorDrawable(Color.BLUE))
							.into(imageView);
				}

				mText.setText(linkageModeDoor.getModeName());
				if (linkageModeDoor.getActivate() == 1) {
					switchButton.setChecked(true);
				} else {
					switchButton.setChecked(false);
				}
				// A final copy, so the anonymous listener below can capture the chosen mode.
				final LinkageMode mode = linkageModeDoor;
				// Attached after setChecked on a freshly inflated switch, so showing the stored
				// state sends no packet. Only a user toggle reaches the listener.
				switchButton
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {
								if (isChecked) {
									// The activate flag is set before sending, because the packet
									// built in toggerZigbeeDoorLinkageData reads it.
									mode.setActivate(1);
								} else {
									mode.setActivate(0);
								}
								toggerZigbeeDoorLinkageData(mode);
								ByteUtils.updateLinkageMode(mode);
							}
						});

			}
		}
		return convertView;
	}

	/**
	 * Loads the stored device list and builds one packet for each device whose type is 28. Each
	 * packet is sent by UDP and, if that device is connected, also through the Xlink pipe.
	 */
	private void toggerZigbeeDoorLinkageData(LinkageMode linkageMode) {
		List<DeviceInfo> deviceInfos = DeviceInfoDB.getInstance(
				App.getAppContext()).queryUserList();
		for (int j = 0; j < deviceInfos.size(); j++) {
			if (deviceInfos.get(j).getDeviceType() == 28) {
				ControlDevice controlDevice = DeviceManager.getInstance()
						.getDevice(deviceInfos.get(j).getMacDress());
				// The fields are concatenated in this order: a 16, the ZigBee prefix, time and
				// phone bytes, the device MAC, ten zero bytes, a 2, the mode pID, its activate
				// flag, its model type, a 0, a 14, then the condition decoded from hex.
				byte[] data = ByteUtils.appendAuto(
						ByteUtils.int2OneByte(16),
						Prefix.REF_NEW_ZIGBEE,
						ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
						ByteUtils.getPhonenumberBytes(), ByteUtils
								.hexStringToBytes(deviceInfos.get(j)
										.getMacDress()), new byte[10],
						ByteUtils.int2OneByte(2), linkageMode.getpID(),
						ByteUtils.int2OneByte(linkageMode.getActivate()),
						ByteUtils.int2OneByte(linkageMode.getModelType()),
						ByteUtils.int2OneByte(0), ByteUtils.int2OneByte(14),
						ByteUtils.hexStringToBytes(linkageMode.getCondition()));
				// Port 8069 is used both for this UDP send and for the pipe send below.
				UdpClient.getInstance().sendUdpDataWithLength(mContext, 8069,
						controlDevice, data, 90);
				if (controlDevice.isConnect()) {
					XlinkClient.getInstance().sendPipeLinkage(controlDevice,
							data, 8069, null);
				}
			}
		}
	}

}
