/*
 * Shows each device-list bean as a music icon with a name that PreferenceUtils has stored under
 * the bean's id.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.music.modle.Devices_Model;
import com.lorlatix.intelligentlight.music.modle.PreferenceUtils;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class Music_ListAdapter_ extends ArrayListAdapter<Devices_Model.DataBean.DeviceListBean> {
	public Music_ListAdapter_(BaseActivity mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Devices_Model.DataBean.DeviceListBean device;
		// Reuses a recycled row when one is supplied. Only the icon and the text are reset for
		// each position.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_home_musicicon, null);
		}

		ImageView image_grid_item_res = getAdapterView(convertView, R.id.iv_music_icon);
		TextView text_grid_item_name = getAdapterView(convertView, R.id.tv_home_musicname);
		device = mList.get(position);
		image_grid_item_res.setImageResource(R.drawable.music);
		// Takes the label from preferences, using the id turned into a string as the key. The
		// bean's own fields are not used as the label.
		text_grid_item_name.setText(PreferenceUtils.getString(mContext, device.getId()+""));
		return convertView;
	}
}
