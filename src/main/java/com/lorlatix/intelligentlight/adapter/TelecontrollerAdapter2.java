/*
 * Grid adapter that fills each cell with an ETDevice's icon and display name, taking devices from
 * the list held by ArrayListAdapter.
 */
package com.lorlatix.intelligentlight.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.ui.BaseActivity;

import et.song.etclass.ETDevice;
import et.song.global.ETGlobal;

public class TelecontrollerAdapter2 extends ArrayListAdapter<ETDevice> {

	public TelecontrollerAdapter2(BaseActivity c) {
		super(c);
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(mContext, R.layout.fragment_grid_item, null);

		ImageView image_grid_item_res = getAdapterView(convertView, R.id.image_grid_item_res);
		TextView text_grid_item_name = getAdapterView(convertView, R.id.text_grid_item_name);

		ETDevice device = mList.get(postion);

		// GetRes() is used as an index into mDeviceImages, so it must lie within that array's
		// bounds.
		image_grid_item_res.setImageResource(ETGlobal.mDeviceImages[device.GetRes()]);
		// A name holding "##" shows only the part before the first marker, e.g. "TV##x1" shows
		// "TV"; the rest, marker included, goes only to the log.
		if (device.GetName().contains("##")){
			text_grid_item_name.setText(device.GetName().substring(0,device.GetName().indexOf("##")));
			Log.d("devicesidhongwaide",device.GetName().substring(device.GetName().indexOf("##"),device.GetName().length()));
		}else {
			text_grid_item_name.setText(device.GetName());
		}


		// Type 10001 overrides both values set above: the full, untrimmed name and the tele_add
		// drawable replace the icon taken from mDeviceImages.
		if (10001 == device.GetType()) {
			text_grid_item_name.setText(device.GetName());
			image_grid_item_res.setImageResource(R.drawable.tele_add);
		}

		return convertView;
	}

}
