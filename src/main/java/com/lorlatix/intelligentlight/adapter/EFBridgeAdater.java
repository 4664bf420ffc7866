/*
 * Shows each EFBridge as a row with the same bridge icon and its name, or its 1-based position
 * when the name is null.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFBridge;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class EFBridgeAdater extends ArrayListAdapter<EFBridge>{
	
	public EFBridgeAdater(BaseActivity c) {
		super(c);
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.number_bridge_item, null);
		}
		TextView tv_name = getAdapterView(convertView, R.id.number_bridge_tv);
		ImageView iv_type = getAdapterView(convertView, R.id.number_bridge_iv);
		EFBridge number_bridge = mList.get(position);
		// Only a null name falls back to the number, so an empty name shows as empty text.
		// Example: the third bridge with a null name shows 3.
		tv_name.setText(number_bridge.getDeviceName()==null?""+(position+1):number_bridge.getDeviceName());
		iv_type.setImageResource(R.drawable.bridge_net);
		return convertView;
	}
	
}
