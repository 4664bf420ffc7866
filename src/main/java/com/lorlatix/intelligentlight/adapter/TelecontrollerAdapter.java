/*
 * Shows remote-control devices from ETDevice as grid cells. Each cell's image is picked from a
 * global image array and its name is cut at a "##" marker.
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

public class TelecontrollerAdapter extends  ArrayListAdapter<ETDevice> {
    public TelecontrollerAdapter(BaseActivity mContext){
        super(mContext);

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ETDevice device;
        if(convertView==null){
            convertView = View.inflate(mContext, R.layout.fragment_grid_item, null);
        }

        ImageView image_grid_item_res=getAdapterView(convertView, R.id.image_grid_item_res);
        TextView text_grid_item_name=(TextView)getAdapterView(convertView, R.id.text_grid_item_name);
        device=mList.get(position);
        // GetRes is used directly as an index into ETGlobal.mDeviceImages.
        image_grid_item_res.setImageResource(ETGlobal.mDeviceImages[device.GetRes()]);
        // Only the part before "##" is displayed. For "TV##abc" the cell shows "TV" and the log
        // gets "##abc", because that substring starts at the marker itself.
        if(device.GetName().contains("##")){
            text_grid_item_name.setText(device.GetName().substring(0,device.GetName().indexOf("##")));
            Log.d("devicesidhongwaide",device.GetName().substring(device.GetName().indexOf("##"),device.GetName().length()));
        }else {
            text_grid_item_name.setText(device.GetName());
        }
        return convertView;
    }
}
