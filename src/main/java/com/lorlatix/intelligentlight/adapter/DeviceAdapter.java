/*
 * Lists ControlDevice entries, each with a type label, its MAC address and a checkbox, and records
 * which rows are ticked in a map from row position to Boolean. The map is static, so every
 * instance shares it, and other code can read it through getIsSelected without holding an adapter.
 * Each constructor call replaces the map with a fresh one in which every current position is
 * false. Clicking a checkbox flips that position's entry, and each bind sets the checkbox from the
 * map.
 */
package com.lorlatix.intelligentlight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.ControlDevice;

import java.util.HashMap;
import java.util.List;

public class DeviceAdapter extends BaseAdapter {

    private List<ControlDevice> mDeviceData;
    private Context mContext;
    /**
     * Keys are row positions, covering only the positions present in the list when the constructor
     * last ran.
     */
    private static HashMap<Integer,Boolean> isSelected;

    public DeviceAdapter(Context context, List<ControlDevice> data) {
        mContext = context;
        mDeviceData = data;
        // 将所有item置为未选中
        isSelected = new HashMap<>();
        // Must run after mDeviceData is assigned, because it sizes the map from the list.
        initDate();
    }

    // 初始化isSelected的数据
    private void initDate(){
        for(int i=0; i<mDeviceData.size();i++) {
            getIsSelected().put(i,false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the shared map that every instance and every getView call reads.
     */
    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        DeviceAdapter.isSelected = isSelected;
    }

    @Override
    public int getCount() {
        return mDeviceData.size() > 0 ? mDeviceData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.list_item_add_device, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.item_tv_name);
            viewHolder.cb_select = (CheckBox) convertView.findViewById(R.id.item_cb_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 赋值
        ControlDevice device = mDeviceData.get(position);
        int type = device.getType();
        StringBuilder name = new StringBuilder();
        // Types 0, 4 and 6 all get the same fixed text rather than a string resource. A type not
        // listed gets no label, which leaves only the MAC part.
        if (type == 0) {
            name.append("zgbeed灯");
        } else if (type == 1) {
            name.append(mContext.getString(R.string.wifi_light));
        } else if (type == 2) {
            name.append(mContext.getString(R.string.wifi_outlet));
        } else if (type == 3) {
            name.append(mContext.getString(R.string.tele_devices));
        } else if (type == 5 || type == 7) {
            name.append(mContext.getString(R.string.wifi_power_strip));
        } else if (type == 4) {
            name.append("zgbeed灯");
        } else if (type == 6) {
            name.append("zgbeed灯");
        }else if (type == 8){
            name.append(mContext.getString(R.string.stb));
        }
        name.append(" - (");
        name.append(device.getMacAddress());
        name.append(")");
        viewHolder.tv_name.setText(name.toString());

        // The listener captures the position of this bind, so a recycled view toggles the entry of
        // the row it is currently showing.
        viewHolder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelected.get(position)){
                    isSelected.put(position,false);
                    setIsSelected(isSelected);
                }else {
                    isSelected.put(position,true);
                    setIsSelected(isSelected);
                }
            }
        });

        // Restores the tick from the map on every bind, because a recycled view may still show
        // another row's state.
        viewHolder.cb_select.setChecked(getIsSelected().get(position));

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name;
        private CheckBox cb_select;
    }



}
