/*
 * Fills popup menu rows with strings from the list and gives the first three positions fixed
 * icons.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class PopLightAdapter extends ArrayListAdapter<String> {

	public PopLightAdapter(BaseActivity mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.list_item, null);
		}

		TextView tv_msg = getAdapterView(convertView, R.id.tv_list_item);
		ImageView iv_img = getAdapterView(convertView, R.id.iv_popimage);
		tv_msg.setText(mList.get(position));
		// Icons follow position, not text. Positions after 2 set no image, so a recycled row keeps
		// whatever icon it last had.
		switch (position) {
		case 0:
			iv_img.setImageResource(R.drawable.rename_light);
			break;

		case 1:
			iv_img.setImageResource(R.drawable.updata_light);
			break;
		case 2:
			iv_img.setImageResource(R.drawable.refresh_light);
			break;
		default:
			break;
		}

		return convertView;
	}
}
