/*
 * Renders a list of LinkageControl entries as selectable tiles. Each row shows an icon and a type
 * label chosen from its ControlDevice type and its device-type code, a name, and a switch that
 * appears only while the row is selected. Clicking a tile flips its select flag, redraws the list
 * and posts an AddLinkageEvent on the default EventBus. Clicking the switch flips the checked flag
 * and posts the same kind of event. The adapter holds the caller's list, so these flag changes
 * land in the caller's LinkageControl objects.
 */
package com.lorlatix.intelligentlight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.domain.AddLinkageEvent;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.LinkageControl;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AddLinkageAdapter extends BaseAdapter {

    /**
     * The caller's list, kept by reference. Rows are read by position on each getView, so changes
     * made to it show up after notifyDataSetChanged.
     */
    private List<LinkageControl> mDeviceData;
    private Context mContext;
    /**
     * Device-type code of the row drawn last. It is overwritten on every getView and read only by
     * the music check further down.
     */
    private int mDeviceType;
    boolean checked = true;
    /**
     * Set on every getView call from the row's ControlDevice, or -1 when the row has none.
     */
    private int type = -1;
    /**
     * Passed unchanged into every AddLinkageEvent this adapter posts.
     */
    private boolean isAddLinkage;

    public AddLinkageAdapter(Context context, List<LinkageControl> mDatas, boolean isAddLinkage) {
        mContext = context;
        mDeviceData = mDatas;
        this.isAddLinkage = isAddLinkage;
    }

    @Override
    public int getCount() {
        // Returns the list size, so an empty list gives zero rows.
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
        final ViewHolder viewHolder;

        // Inflates grid_item only when there is no view to recycle and caches its five child views
        // in a ViewHolder tag. Later calls reuse that tag, so any field not set below on a given
        // path keeps the value from the row that last used the view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.grid_item, null);
            viewHolder.rlBg = (RelativeLayout) convertView.findViewById(R.id.rl_item_bg);//背景
            viewHolder.icPic = (ImageView) convertView.findViewById(R.id.ic_pic);
            viewHolder.sbSelect = (SwitchButton) convertView.findViewById(R.id.sb_select);
            viewHolder.tvDevicename = (TextView) convertView.findViewById(R.id.tv_devicename);
            viewHolder.tvDeviceType = (TextView) convertView.findViewById(R.id.tv_deviceType);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 赋值
        ControlDevice controlDevice = mDeviceData.get(position).getControlDevice();
        final LinkageControl linkageControl = mDeviceData.get(position);
        // Without a ControlDevice the type is -1, which matches none of the branches below. The
        // icon is cleared here and the type label stays empty.
        if (controlDevice == null) {
            type = -1;
            viewHolder.icPic.setImageDrawable(null);
            mDeviceType = mDeviceData.get(position).getDeviceType();
        } else {
            type = controlDevice.getType();
            mDeviceType = mDeviceData.get(position).getDeviceType();
        }

        StringBuffer deviceTypeName = new StringBuffer();
        // 设备类型
        if (type == 0 || type == 4 || type == 6) {
            int deviceType = mDeviceData.get(position).getDeviceType();
            if (deviceType == 1) {
                deviceTypeName.append(mContext.getString(R.string.ZigBee_light));
                viewHolder.icPic.setImageResource(R.drawable.light_icon);

            } else if (deviceType == 2) {
                deviceTypeName.append(mContext.getString(R.string.ZigBee_outlet));
                viewHolder.icPic.setImageResource(R.drawable.outlet_icon);
            } else if (deviceType == 3) {
                deviceTypeName.append(mContext.getString(R.string.ZigBee_Tee_outlet));
                viewHolder.icPic.setImageResource(R.drawable.switch_icon);
            } else if (deviceType == 10) {
                deviceTypeName.append(mContext.getString(R.string.ZigBee_TwoWay));
                viewHolder.icPic.setImageResource(R.drawable.switch_icon);
            } else if (deviceType == 11) {
                deviceTypeName.append(mContext.getString(R.string.ZigBee_SingleWay));
                viewHolder.icPic.setImageResource(R.drawable.switch_icon);
            } else if (deviceType == 7) {
                deviceTypeName.append(mContext.getString(R.string.ZigBee_Curtain));
                viewHolder.icPic.setImageResource(R.drawable.icon_curtain);
            } else if (deviceType == 18) {
                deviceTypeName.append(mContext.getString(R.string.ZigBee_Pusher));
                viewHolder.icPic.setImageResource(R.drawable.single_pusher_icon);
            } else if (deviceType == 19) {
                deviceTypeName.append(mContext.getString(R.string.bodyIF_sensor));
                viewHolder.icPic.setImageResource(R.drawable.bodyif_icon);
            } else if (deviceType == 20) {
                deviceTypeName.append(mContext.getString(R.string.Smoke_sensors));
                viewHolder.icPic.setImageResource(R.drawable.smoke_icon);
            } else if (deviceType == 21) {
                deviceTypeName.append(mContext.getString(R.string.Gas_sensor));
                viewHolder.icPic.setImageResource(R.drawable.co_icon);
            }

        } else if (type == 1) {
            deviceTypeName.append(mContext.getString(R.string.wifi_light));
            viewHolder.icPic.setImageResource(R.drawable.single_light_icon_on);
        } else if (type == 2) {
            deviceTypeName.append(mContext.getString(R.string.wifi_outlet));
            viewHolder.icPic.setImageResource(R.drawable.sockit_open);
        } else if (type == 3 || type == 8) {
            deviceTypeName.append(mContext.getString(R.string.tele_devices));
            switch (linkageControl.getDeviceType()) {
                case 8192:
                    viewHolder.icPic.setImageResource(R.drawable.ic_device_tv);
                    break;
                case 8448:
                    viewHolder.icPic.setImageResource(R.drawable.ic_device_iptv);
                    break;
                case 49152:
                    viewHolder.icPic.setImageResource(R.drawable.ic_device_air);
                    break;
                case 11008:
                    viewHolder.icPic.setImageResource(R.drawable.ic_device_power);
                    break;
                case 16384:
                    viewHolder.icPic.setImageResource(R.drawable.ic_device_stb);
                    break;
                case 24576:
                    viewHolder.icPic.setImageResource(R.drawable.ic_device_dvd);
                    break;
                case 32768:
                    viewHolder.icPic.setImageResource(R.drawable.ic_device_fans);
                    break;
                case 40960:
                    viewHolder.icPic.setImageResource(R.drawable.ic_device_pjt);
                    break;
                case 8960:
                    viewHolder.icPic.setImageResource(R.drawable.ic_device_diy);
                    break;
            }
        } else if (type == 5 || type == 7) {
            deviceTypeName.append(mContext.getString(R.string.wifi_power_strip));
            viewHolder.icPic.setImageResource(R.drawable.icon_strip_on);
        }

        // Device-type code 15 replaces whatever label and icon were chosen above with the music
        // ones, whatever the ControlDevice type is.
        if (mDeviceType == 15) {
            viewHolder.tvDeviceType.setText(mContext.getString(R.string.music));
            viewHolder.icPic.setImageResource(R.drawable.icon_music);
        } else {
            viewHolder.tvDeviceType.setText(deviceTypeName.toString());
        }
        // 设备名称
        StringBuilder name = new StringBuilder();
        String deviceName = mDeviceData.get(position).getDeviceName();
        // A name stored as the literal text NULL is shown as the device MAC instead.
        if ("NULL".equals(deviceName)) {
            name.append(mDeviceData.get(position).getDeviceMac());
        } else {
            name.append(deviceName);
        }
        viewHolder.tvDevicename.setText(name.toString());

        boolean select = linkageControl.isSelect();

        // Selected rows get a yellow background and a visible switch that shows the checked flag.
        // Unselected rows are gray, and their switch is hidden but still takes its space in the
        // layout.
        if (select) {
            viewHolder.rlBg.setBackgroundColor(Color.YELLOW);
            viewHolder.sbSelect.setVisibility(View.VISIBLE);

            linkageControl.setSelect(true);
            viewHolder.sbSelect.setChecked(linkageControl.isChecked());
        } else {
            viewHolder.rlBg.setBackgroundColor(Color.GRAY);
            viewHolder.sbSelect.setVisibility(View.INVISIBLE);

            linkageControl.setSelect(false);
        }

        // Listeners are replaced on every bind, so each one captures this row's LinkageControl and
        // position rather than those of the row that last used the recycled view.
        viewHolder.sbSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the checked flag changes here. Unlike the tile click, this does not call
                // notifyDataSetChanged.
                linkageControl.setChecked(!linkageControl.isChecked());
                EventBus.getDefault().post(new AddLinkageEvent(linkageControl, position, isAddLinkage));
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggling select and then requesting a redraw of every row makes the background
                // color and switch visibility follow the new flag. The event is posted after the
                // flag has changed.
                linkageControl.setSelect(!linkageControl.isSelect());
                notifyDataSetChanged();
                EventBus.getDefault().post(new AddLinkageEvent(linkageControl, position, isAddLinkage));
            }
        });

        return convertView;
    }

    /**
     * Caches the child views of one grid_item, so findViewById runs only when a view is first
     * inflated.
     */
    private class ViewHolder {

        TextView tvDevicename;
        TextView tvDeviceType;
        ImageView icPic;
        SwitchButton sbSelect;
        RelativeLayout rlBg;
    }



}
