/*
 * Shows each EFDeviceMusic as a music icon with a name that PreferenceUtils has stored under the
 * device's MAC.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceMusic;
import com.lorlatix.intelligentlight.music.modle.PreferenceUtils;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class Music_ListAdapter extends ArrayListAdapter<EFDeviceMusic> {
	public Music_ListAdapter(BaseActivity mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final EFDeviceMusic device;
		// Reuses a recycled row when the list supplies one, and inflates a new row only when none
		// is given.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_home_musicicon, null);
		}

		ImageView image_grid_item_res = getAdapterView(convertView, R.id.iv_music_icon);
		TextView text_grid_item_name = getAdapterView(convertView, R.id.tv_home_musicname);
		device = mList.get(position);
		image_grid_item_res.setImageResource(R.drawable.music);
		// The name comes from preferences, not from the device object. The MAC is turned into a
		// string key by appending "".
		text_grid_item_name.setText(PreferenceUtils.getString(mContext, device.getDeviceMac()+""));
		return convertView;
	}
}
