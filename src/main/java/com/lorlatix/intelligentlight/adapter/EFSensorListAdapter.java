/*
 * Shows alarm sensors as rows with a labelled name, a type icon, an on/off switch, a warning icon
 * and a push-interval setting. The switch value is stored in PreferenceHelper under the device
 * name, copied into the sensor's checked flag, and posted as an AlarmDialogEvent on EventBus
 * whenever it changes. The warning icon appears only for checked sensors; tapping it posts an
 * AlertBean and then opens HomeActivitys. Tapping the setting row opens a single-choice dialog
 * whose preselected item comes from SharedPreferencesManager for the sensor's type, and each
 * choice is saved and then sent to the sensor's parent device by sendAlarmTime.
 */
package com.lorlatix.intelligentlight.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.jwkj.data.SharedPreferencesManager;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.domain.AlarmDialogEvent;
import com.lorlatix.intelligentlight.domain.AlertBean;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceSensor;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import de.greenrobot.event.EventBus;

public class EFSensorListAdapter extends ArrayListAdapter<EFDeviceSensor> implements View.OnClickListener {

	/**
	 * These fields hold the widgets of whichever row was bound last. Work for a particular row
	 * goes through listeners that capture its position, not through these fields.
	 */
	private TextView mSensorName, mSensorSetAlarm;
	private ImageView mSensorIcon;
	private SharedPreferencesManager mPrefrenceHelper;
	private Switch mSensorButton;
	private EFDeviceSensor mSensor;
	private ControlDevice mDevice;
	/**
	 * Index that the push-interval dialog preselects. getSelectPosition sets it just before the
	 * dialog is built.
	 */
	private int checkedItem; // 这是选中的项目

	public EFSensorListAdapter(BaseActivity c) {
		super(c);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Refreshed on every bind. sendAlarmTime replaces it with the sensor's parent device
		// before anything is sent.
		mDevice = App.getInstance().getCurrentDevice();
		mPrefrenceHelper = SharedPreferencesManager.getInstance();

		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_alarm_device, null);
		}
		mSensorIcon = (ImageView) getAdapterView(convertView, R.id.item_alarm_iv);
		mSensorName = (TextView) getAdapterView(convertView, R.id.item_alarm_tv);
		mSensorButton = (Switch) getAdapterView(convertView, R.id.item_alarm_switchButton);
		mSensorSetAlarm = (TextView) getAdapterView(convertView, R.id.item_alarm_setAlarm);

		// 先解除旧监听, 避免复用的行把状态写到上一个设备
		mSensorButton.setOnCheckedChangeListener(null);
		// The default is true, so a sensor that was never toggled shows as enabled. The device
		// name is the preference key, so two sensors with the same name share one setting.
		mSensorButton.setChecked(PreferenceHelper.readBoolean(mList.get(position).getDeviceName(), true));
		// Copies the stored value into the model, so the isCheckde check at the end of getView
		// matches the switch.
		mList.get(position).setCheckde(mSensorButton.isChecked());

		RelativeLayout mSensorSetAlarmRL = (RelativeLayout) getAdapterView(convertView, R.id.item_alarm_setAlarm_rl);
		ImageView mSensorIv = (ImageView) getAdapterView(convertView, R.id.item_alarm_warning);
		// The AlertBean with this sensor's type is posted before HomeActivitys starts. Only
		// subscribers that are already registered receive it.
		mSensorIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, HomeActivitys.class);
				intent.putExtra("checkedAlarm", 2);
				AlertBean alertBean = new AlertBean();
				alertBean.setType(mList.get(position).getDeviceType());
				EventBus.getDefault().post(alertBean);
				mContext.startActivity(intent);
			}
		});

		String deviceName = mList.get(position).getDeviceName();
		if (deviceName == null) {
			deviceName = "" + (position + 1);
		}
		// getName wraps the row name after the type label. For example, type 20 named "Kitchen"
		// becomes the Smoke_sensors string followed by "(Kitchen)".
		mSensorName.setText(getName(mList.get(position).getDeviceType(), deviceName));
		mSensorIcon.setImageResource(getIconRes(mList.get(position).getDeviceType()));

		mSensorButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(
					CompoundButton buttonView, boolean isChecked) {
				// The value is persisted and put into the model first. notifyDataSetChanged then
				// rebinds the rows, so each warning icon's visibility follows the new value.
				PreferenceHelper.write(mList.get(position).getDeviceName(), isChecked);
				mList.get(position).setCheckde(isChecked);
				notifyDataSetChanged();

				// Identifies the sensor by its MAC, not by its name, when it reports the new
				// switch value.
				AlarmDialogEvent event = new AlarmDialogEvent();
				event.setDeviceMac(mList.get(position).getDeviceMac());
				event.setChecked(isChecked);
				EventBus.getDefault().post(event);
			}
		});

		// The position is stored in the tag because this adapter is the single click listener for
		// all rows, and onClick reads it back from there.
		mSensorSetAlarmRL.setTag(position);
		mSensorSetAlarmRL.setOnClickListener(this);
		// Enabled sensors show the warning icon. Disabled ones remove it with GONE.
		mSensorIv.setVisibility(mList.get(position).isCheckde() ? View.VISIBLE : View.GONE);

		return convertView;
	}

	/**
	 * Builds the type's label followed by the name in parentheses. Types other than 19–21 get an
	 * empty label, so a nameless third row of another type shows "(3)".
	 */
	private String getName(int deviceType, String name) {
		StringBuilder builder = new StringBuilder();
		String str = "";
		switch (deviceType) {
			case 19:
				str = mContext.getResources().getString(R.string.bodyIF_sensor);
				break;
			case 20:
				str = mContext.getResources().getString(R.string.Smoke_sensors);
				break;
			case 21:
				str = mContext.getResources().getString(R.string.Gas_sensor);
				break;
		}
		builder.append(str);
		builder.append("(");
		builder.append(name);
		builder.append(")");
		return builder.toString();
	}

	/**
	 * Types 19–21 get their own icons, and any other type reuses the smoke icon.
	 */
	private int getIconRes(int deviceType) {
		int resid;
		switch (deviceType) {
			case 19:
				resid = R.drawable.bodyif_icon;
				break;
			case 20:
				resid = R.drawable.smoke_icon;
				break;
			case 21:
				resid = R.drawable.co_icon;
				break;
			default:
				resid = R.drawable.smoke_icon;
				break;
		}
		return resid;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.item_alarm_setAlarm_rl:
				// Reads back the position that getView stored in the tag.
				final int position = (int) v.getTag();
				Log.d("EFSensorListAdapter", "position:============" + position);
				// This call must run before setSingleChoiceItems, which reads checkedItem as the
				// preselected index.
				getSelectPosition(position);
				AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
				// 设置标题
				alert.setTitle(mContext.getString(R.string.pust_sensor_time));
				String[] items = new String[] {
						mContext.getString(R.string.thirty_second),
						mContext.getString(R.string.one_minute),
						mContext.getString(R.string.five_minutes),
						mContext.getString(R.string.dont_push),
				};
				// The value of which follows the order of items, from 0 (thirty seconds) to 3
				// (don't push). Each tap saves the choice and sends it immediately, without
				// waiting for the OK button.
				alert.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 保存用户上一次选中的是那一项
						putSelectPosition(position, which);
						switch (which) {
							case 0:
								sendAlarmTime(position, EFDeviceSensor.getSensorAlarmTimeThirtySecond());
								break;
							case 1:
								sendAlarmTime(position, EFDeviceSensor.getSensorAlarmTimeOneMinute());
								break;
							case 2:
								sendAlarmTime(position, EFDeviceSensor.getSensorAlarmTimeFiveMinutes());
								break;
							case 3:
								sendAlarmTime(position, EFDeviceSensor.getSensorAlarmTimeCancelMinutes());
								break;
							default:
								//选中30秒
								sendAlarmTime(position, EFDeviceSensor.getSensorAlarmTimeThirtySecond());
								break;
						}
					}
				}).setPositiveButton(
						mContext.getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							// The OK button only closes the dialog, because the choice was already
							// sent when it was tapped.
							@Override
							public void onClick(DialogInterface arg0, int arg1) {

							}
						}).show();
				break;
			default:
				break;
		}
	}

	/**
	 * For types other than 19, 20 and 21, checkedItem keeps whatever value was read last.
	 */
	private void getSelectPosition(int position) {
		switch (mList.get(position).getDeviceType()) {
			case 19:
				checkedItem = mPrefrenceHelper.getIntData(mContext, "Sensor", "TYPE_ZIG_BODYIF");
				break;
			case 20:
				checkedItem = mPrefrenceHelper.getIntData(mContext, "Sensor", "TYPE_ZIG_SMOKE");
				break;
			case 21:
				checkedItem = mPrefrenceHelper.getIntData(mContext, "Sensor", "TYPE_ZIG_CO");
				break;
		}
	}

	/**
	 * A choice for a type outside 19–21 is not saved.
	 */
	private void putSelectPosition(int position, int which) {
		switch (mList.get(position).getDeviceType()) {
			case 19:
				mPrefrenceHelper.putIntData(mContext, "Sensor", "TYPE_ZIG_BODYIF", which);
				break;
			case 20:
				mPrefrenceHelper.putIntData(mContext, "Sensor", "TYPE_ZIG_SMOKE", which);
				break;
			case 21:
				mPrefrenceHelper.putIntData(mContext, "Sensor", "TYPE_ZIG_CO", which);
				break;
		}
	}

	/**
	 * Finds both the stored DeviceInfo and the live device by the sensor's parent MAC. When the
	 * stored type is 28, the frame is byte 2, the single-data header, byte 1 and the times, and it
	 * also goes out over UDP with 7048. Otherwise the frame is 0x28, CTL_ZIG_CUR, the phone bytes,
	 * the sensor's MAC bytes and the times. Either frame is then passed to XlinkClient.sendPipe
	 * with 7048.
	 */
	private void sendAlarmTime(int position, byte[] times) {
		byte[] data;
		byte[] phoneData = ByteUtils.getPhonenumberBytes();
		mSensor = mList.get(position);
		DeviceInfo info = DeviceInfoDB.getInstance(mContext).queryUserList(mSensor.getParentMac());
		mDevice = DeviceManager.getInstance().getDevice(mSensor.getParentMac());

		// A null info, meaning no stored record for the parent, takes the second frame format.
		if (info != null && info.getDeviceType() == 28) {
			data = ByteUtils.appendAuto(ByteUtils.int2OneByte(2), ByteUtils.sendLeXinZigbeeSingleDataTop(mSensor), ByteUtils.int2OneByte(1), times);
			UdpClient.getInstance().sendUdpData(mContext, 7048, mDevice, data);
		} else {
			data = ByteUtils.append(0x28, Prefix.CTL_ZIG_CUR,
					phoneData,
					ByteUtils.hexStringToBytes(mSensor.getDeviceMac()),
					times);
		}

		XlinkClient.getInstance().sendPipe(mDevice, data, 7048, new SendCallback() {
		});
	}
}
