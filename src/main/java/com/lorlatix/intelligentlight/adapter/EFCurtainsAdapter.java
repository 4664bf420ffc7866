/*
 * Shows each curtain device as a grid item labelled with its name, or with its 1-based position
 * when it has no name.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceCurtains;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class EFCurtainsAdapter extends ArrayListAdapter<EFDeviceCurtains> {

    public EFCurtainsAdapter(BaseActivity c) {
        super(c);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.number_curtains_item, null);
        }
        TextView nameTv = getAdapterView(convertView, R.id.number_curtains_tv);
        ImageView iconIv = getAdapterView(convertView, R.id.number_curtains_iv);

        final EFDeviceCurtains ds = mList.get(position);
        // A null name shows position + 1, so the first unnamed item reads "1". The icon view is
        // left as the layout inflated it.
        nameTv.setText(ds.getDeviceName() == null ? position + 1 + "" : ds.getDeviceName());
        return convertView;
    }

    /**
     * Maps a device state to its icon.
     */
    private int getIconRes(int state) {
        // Any state other than 0 or 1, including negatives, falls through to the warning icon.
        int icon = 0;
        switch (state) {
            case 1:
                icon = R.drawable.single_outlet_on;
                break;
            case 0:
                icon = R.drawable.single_outlet_off;
                break;
            default:
                icon = R.drawable.single_outlet_warning;
                break;
        }
        return icon;
    }
}
