/*
 * Shows each AlertBean as one alarm row: a name and icon chosen from its type1 code, its MAC, and
 * a timestamp built from its separate date and time parts.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.domain.AlertBean;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class EFAlarmAdapter extends ArrayListAdapter<AlertBean>{

	public EFAlarmAdapter(BaseActivity c) {
		super(c);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.alarm_item, null);
			
		}
		TextView tv_type = getAdapterView(convertView, R.id.item_alarm_tv_type);
		ImageView iv_type = getAdapterView(convertView, R.id.item_alarm_iv_type);
		TextView tv_mac = getAdapterView(convertView, R.id.item_alarm_tv_mac);
		TextView tv_time = getAdapterView(convertView, R.id.item_alarm_tv_time);
		
		tv_type.setText(this.getName(mList.get(position).getType1()));
		iv_type.setImageResource(this.getIconRes(mList.get(position).getType1()));
		tv_mac.setText(mList.get(position).getMac1());
		// The parts are joined as they are, with no zero padding. For example, month 3, day 7,
		// hour 9, minute 5 and second 0 appear as the year, then -3-7, two tabs, and 9:5:0.
		tv_time.setText(mList.get(position).getYear()+"-"+mList.get(position).getMonth1()+"-"+mList.get(position).getDay1()+"\t\t"+mList.get(position).getHour1()+":"+mList.get(position).getMinute1()+":"+mList.get(position).getSecond1());
		return convertView;
	}
	
	private String getName(int type){
		StringBuilder name = new StringBuilder();
		String deviceName = "";
		// Only codes 19, 20 and 21 have names. Any other code leaves deviceName empty, so the
		// row's type text is blank.
		switch (type) {
		case 19:
			deviceName = mContext.getResources().getString(R.string.bodyIF_sensor);
			break;
		case 20:
			deviceName = mContext.getResources().getString(R.string.Smoke_sensors);
			break;
		case 21:
			deviceName = mContext.getResources().getString(R.string.Gas_sensor);
			break;
		default:
			break;
		}
		name.append(deviceName);
		name.append("(");
		
		name.append(")");
		return deviceName;
	}
	
	private int getIconRes(int type) {
		int iconRes = 0;
		switch (type) {
		case 19:
			iconRes = R.drawable.bodyif_icon;
			break;
		case 20:
			iconRes =  R.drawable.smoke_icon;
			break;
		case 21:
			iconRes =  R.drawable.co_icon;
			break;
		// Unknown codes fall back to the smoke icon, whereas getName gives them an empty name.
		default:
			iconRes =  R.drawable.smoke_icon;
			break;
		}
		return iconRes;
	}
}
