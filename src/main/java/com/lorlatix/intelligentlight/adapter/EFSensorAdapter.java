/*
 * Renders one row per sensor from number_sensor_item. It writes the name, or the 1-based position
 * when the name is null, and an icon that is chosen by the sensor's device type, not by its state.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceSensor;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class EFSensorAdapter extends ArrayListAdapter<EFDeviceSensor> {

    public EFSensorAdapter(BaseActivity c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.number_sensor_item, null);
        }

        TextView sensorName = (TextView) getAdapterView(convertView, R.id.number_sensor_tv);
        ImageView sensorIcon = (ImageView) getAdapterView(convertView, R.id.number_sensor_iv);

        EFDeviceSensor ds = mList.get(position);
        sensorName.setText(ds.getDeviceName() == null ? "" + (position + 1) : ds.getDeviceName());

        // Passes the device type to getIconRes, whose parameter is named deviceState.
        sensorIcon.setImageResource(getIconRes(ds.getDeviceType()));
        return convertView;
    }
    
    /**
     * Types 19, 20 and 21 each map to their own icon. Any other type, such as 22, falls back to
     * single_sensor_warnig.
     */
    private int getIconRes(int deviceState){
        int resid;
        switch(deviceState) {
            case 19:
               resid = R.drawable.bodyif_icon;
               break;
            case 20:
               resid = R.drawable.smoke_icon;
               break;
            case 21:
                resid =  R.drawable.co_icon;
                 break;
            default:
               resid =  R.drawable.single_sensor_warnig;
               break;
        }
        return resid;
    }
}
