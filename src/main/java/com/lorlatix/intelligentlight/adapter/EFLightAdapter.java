/*
 * Shows each light with its name, a Wi-Fi marker that depends on device type, and an on, off or
 * unknown icon chosen by getIconRes from the device state.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class EFLightAdapter extends ArrayListAdapter<EFDeviceLight> {

    public EFLightAdapter(BaseActivity c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View
                    .inflate(mContext, R.layout.number_light_item, null);
        }

        TextView nameTv = getAdapterView(convertView, R.id.number_light_tv);
        ImageView wifiIv = getAdapterView(convertView, R.id.number_wifi_light_iv);
        ImageView iconIv = getAdapterView(convertView, R.id.number_light_iv);

        EFDeviceLight light = mList.get(position);
        // Type 1 lights hide the Wi-Fi marker with INVISIBLE, so the row layout keeps its space.
        // All other types show it.
        if (light.getDeviceType() == 1) {
            wifiIv.setVisibility(View.INVISIBLE);
        } else {
            wifiIv.setVisibility(View.VISIBLE);
        }

        String lightName = light.getDeviceName() == null ? position + 1 + ""
                : light.getDeviceName();
        // Unlike the curtain and lock adapters, a missing name is written back to the object. At
        // position 2 the light becomes "3" and keeps that name even if the list order changes
        // later.
        if (light.getDeviceName() == null) {
            light.setDeviceName(position + 1 + "");
        }
        nameTv.setText(lightName);

        iconIv.setImageResource(getIconRes(light.getDeviceState()));

        return convertView;
    }

    /**
     * Maps a light state to its icon.
     */
    private int getIconRes(int state) {
        int icon = 0;
        switch (state) {
            case 1:
                icon = R.drawable.single_light_icon_on;
                break;
            case 0:
                icon = R.drawable.single_light_icon_off;
                break;
            // Any state other than 0 or 1 falls through to the unknown icon.
            default:
                icon = R.drawable.single_light_icon_unknow;
                break;
        }
        return icon;
    }
}
