/*
 * Renders one list row per outlet device. getView reuses or inflates the number_outlet_item
 * layout, looks up its widgets through getAdapterView, and reads the device from mList. It writes
 * the name, shows or hides the wifi badge by device type, and sets the outlet icon that getIconRes
 * picks from the device's type and state. Every widget is written on each call, because a recycled
 * row still holds the previous device's values.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class EFOutletAdapter extends ArrayListAdapter<EFDeviceOutlet> {

    public EFOutletAdapter(BaseActivity c) {
        super(c);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only when the list has no recycled row to hand back.
            convertView = View.inflate(mContext, R.layout.number_outlet_item, null);
        }

        TextView outletName = (TextView) getAdapterView(convertView, R.id.number_outlet_tv);
        ImageView wifiIcon = (ImageView) getAdapterView(convertView, R.id.number_wifi_outlet_iv);
        ImageView outletIcon = (ImageView) getAdapterView(convertView, R.id.number_outlet_iv);

        EFDeviceOutlet ds = mList.get(position);
        // Type 2 hides the wifi badge with INVISIBLE, which keeps its space so the names stay
        // aligned, and every other type shows it. Both branches set the visibility, so a recycled
        // row never keeps the badge of the device it showed before.
        if(ds.getDeviceType() == 2){
            wifiIcon.setVisibility(View.INVISIBLE);
        }else{
            wifiIcon.setVisibility(View.VISIBLE);
        }
        // A null name falls back to the 1-based row number, so position 0 shows "1".
        outletName.setText(ds.getDeviceName() == null ? "" + (position + 1) : ds.getDeviceName());

        outletIcon.setImageResource(getIconRes(ds.getDeviceType(), ds.getDeviceState()));
        return convertView;
    }
    
    /**
     * Picks a drawable in two steps: the type chooses an icon set and the state chooses within it.
     * Types 4, 25 and 30 use the single-outlet set, where only 0 and 1 are off and on and any
     * other state, -1 included, gives the warning icon. Types 9 and 24 use the strip set, and
     * every other type uses the power-strip set. In both of these, -1 is unknown, 0 is off, and
     * any other value, such as 2, counts as on.
     */
    private int getIconRes(int deviceType, int deviceState){
        int resid;
        if(deviceType == 4 || deviceType == 25 || deviceType == 30){
            switch(deviceState) {
                case 0:
                    resid = R.drawable.single_outlet_off;
                    break;
                case 1:
                    resid = R.drawable.single_outlet_on;
                    break;
                default:
                    resid = R.drawable.single_outlet_warning;
                    break;
                }
        }else if (deviceType ==9 || deviceType ==24){
            switch(deviceState) {
            case -1:
                resid = R.drawable.icon_strip_unknown;
                break;
            case 0:
                resid =  R.drawable.icon_strip_off;
                break;
            default:
                resid =  R.drawable.icon_strip_on;
                break;
            }
        }else {
            switch(deviceState) {
            case -1:
                resid = R.drawable.icon_power_strip_unknown;
                break;
            case 0:
                resid =  R.drawable.icon_power_strip_off;
                break;
            default:
                resid =  R.drawable.icon_power_strip;
                break;
            }
        }
        return resid;
    }
}
