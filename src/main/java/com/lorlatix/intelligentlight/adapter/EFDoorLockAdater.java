/*
 * Shows each door-lock device as an item labelled with its name, or with its 1-based position when
 * it is unnamed.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceDoorLock;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class EFDoorLockAdater extends ArrayListAdapter<EFDeviceDoorLock> {

    public EFDoorLockAdater(BaseActivity c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.number_doorlock_item,
                    null);
        }
        TextView nameTv = getAdapterView(convertView, R.id.number_doorlock_tv);
        ImageView iconIv = getAdapterView(convertView, R.id.number_doorlock_iv);

        final EFDeviceDoorLock ds = mList.get(position);
        // A null name is shown as position + 1, for example "4" at position 3. The stored device
        // itself is not changed.
        nameTv.setText(ds.getDeviceName() == null ? position + 1 + "" : ds.getDeviceName());
        return convertView;
    }


}
