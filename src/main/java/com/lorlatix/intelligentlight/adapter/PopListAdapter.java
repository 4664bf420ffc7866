/*
 * Binds the menu texts to rows, each with an icon chosen by position. Each whole row posts its
 * position as an event, so whoever subscribes decides what the tap does.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.domain.AddEventType;
import com.lorlatix.intelligentlight.ui.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * Rows of the home screen's "+" menu. A tapped row posts AddEventType(position) on the default
 * EventBus; the menu's list has no item listener of its own.
 */
public class PopListAdapter extends ArrayListAdapter<String> {

    /**
     * Icons by row position; only the first four rows get one.
     */
    private static final int[] ICONS = {R.drawable.pop_add_wifi, R.drawable.pop_new_scene,
            R.drawable.pop_refresh, R.drawable.pop_qr_scan};

    public PopListAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.list_item, null);
        }
        TextView tv_msg = getAdapterView(convertView, R.id.tv_list_item);
        ImageView iv_img = getAdapterView(convertView, R.id.iv_popimage);
        tv_msg.setText(mList.get(position));
        // Rows past the fourth get no icon set here, so a reused row would show the icon it had
        // before.
        if (position < ICONS.length) {
            iv_img.setImageResource(ICONS[position]);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position is the row's index at bind time, which is why the listener
                // is set again on every bind.
                EventBus.getDefault().post(new AddEventType(position));
            }
        });
        return convertView;
    }
}
