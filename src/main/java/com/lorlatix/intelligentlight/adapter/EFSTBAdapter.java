/*
 * Renders one row per set-top box device from number_stb_item. It writes the device's name, or the
 * 1-based position when the name is null, and an icon that getIconRes picks from the device state.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceSTB;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class EFSTBAdapter extends ArrayListAdapter<EFDeviceSTB> {

    public EFSTBAdapter(BaseActivity c) {
        super(c);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.number_stb_item, null);
        }

        TextView outletName = (TextView) getAdapterView(convertView, R.id.number_stb_tv);
        ImageView curtainsIcon = (ImageView) getAdapterView(convertView, R.id.number_stb_iv);

        EFDeviceSTB ds = mList.get(position);
        outletName.setText(ds.getDeviceName() == null ? "" + (position + 1) : ds.getDeviceName());

        curtainsIcon.setImageResource(getIconRes(ds.getDeviceState()));
        return convertView;
    }
    
    /**
     * State 0 gives the off icon and state 1 the normal icon. Any other value, such as -1, gives
     * the warning icon.
     */
    private int getIconRes(int deviceState){
        int resid;
        switch(deviceState) {
            case 0:
               resid = R.drawable.single_stb_off;
               break;
            case 1:
               resid = R.drawable.icon_stb;
               break;
            default:
               resid =  R.drawable.single_stb_warning;
               break;
        }
        return resid;
    }
}
