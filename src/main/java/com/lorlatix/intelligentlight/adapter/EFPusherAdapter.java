/*
 * Renders one list row per pusher device from the number_pusher_item layout. It sets the device's
 * name and an icon that getIconRes chooses from the device state. The list recycles rows, so both
 * widgets are written on every call.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDevicePusher;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class EFPusherAdapter extends ArrayListAdapter<EFDevicePusher> {

    public EFPusherAdapter(BaseActivity c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.number_pusher_item, null);
        }
        TextView pusherName = (TextView) getAdapterView(convertView, R.id.number_pusher_tv);
        ImageView pusherIcon = (ImageView) getAdapterView(convertView, R.id.number_pusher_iv);
        EFDevicePusher ds = mList.get(position);
        // A null name shows the 1-based position instead, so position 3 shows "4".
        pusherName.setText(ds.getDeviceName() == null ? "" + (position + 1) : ds.getDeviceName());
        pusherIcon.setImageResource(getIconRes(ds.getDeviceState()));
        return convertView;
    }
    
    /**
     * Only 0 (off) and 1 (on) are treated as normal states. Any other value, including negatives,
     * gives the warning icon.
     */
    private int getIconRes(int deviceState){
        int resid;
        switch(deviceState) {
            case 0:
               resid = R.drawable.single_pusher_off;
               break;
            case 1:
               resid = R.drawable.single_pusher_on;
               break;
            default:
               resid =  R.drawable.single_pusher_warning;
               break;
        }
        return resid;
    }
}
