/*
 * Fills camera rows from mList, reusing recycled rows and their cached views; a row's name falls
 * back to its row number.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFCamera;
import com.lorlatix.intelligentlight.ui.BaseActivity;

/**
 * Lists cameras by name with a fixed camera icon.
 */
public class EFCameraAdater extends ArrayListAdapter<EFCamera> {

    public EFCameraAdater(BaseActivity c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when there is none to reuse; getAdapterView then caches
            // the row's two views in its tag.
            convertView = View.inflate(mContext, R.layout.number_camera_item, null);
        }
        TextView nameTv = getAdapterView(convertView, R.id.number_camera_tv);
        ImageView iconIv = getAdapterView(convertView, R.id.number_camera_iv);

        EFCamera camera = mList.get(position);
        // A camera without a name shows its one-based position, as the other device tiles do.
        nameTv.setText(camera.getDeviceName() == null ? "" + (position + 1) : camera.getDeviceName());
        // The icon is set on every bind, so a reused row never keeps another image.
        iconIv.setImageResource(R.drawable.camera_icon);
        return convertView;
    }
}
