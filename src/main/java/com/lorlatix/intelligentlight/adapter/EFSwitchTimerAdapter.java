/*
 * Binds EFSwitchTimer rows and turns a tap on the toggle into a state change. The timer is updated
 * in memory, the view is flipped, and the registered listener, if any, is told.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFSwitchTimer;
import com.lorlatix.intelligentlight.ui.BaseActivity;

/**
 * Timer list of a Zigbee switch: each row shows the timer text (with its channel, worded for the
 * switch's device type) and an on/off toggle that mirrors the timer's state.
 */
public class EFSwitchTimerAdapter extends ArrayListAdapter<EFSwitchTimer> {

    /**
     * Passed to each timer's getAllText, so every row is worded for the one device type fixed at
     * construction.
     */
    private final int deviceType;
    private SwitchTimerStateChangeListener listener;

    public EFSwitchTimerAdapter(BaseActivity c, int deviceType) {
        super(c);
        this.deviceType = deviceType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.timer_item, null);
        }
        TextView time = getAdapterView(convertView, R.id.timer_time_text);
        ImageView state = getAdapterView(convertView, R.id.timer_state);

        final EFSwitchTimer timer = mList.get(position);
        time.setText(timer.getAllText(deviceType));
        state.setSelected(timer.getState());
        // A new click listener is set on every bind, so a reused row acts on the timer it now
        // shows, not on the one it showed before.
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lines read the view's state before it is flipped, so the timer gets the new
                // state; swapping the two lines would store the old state.
                timer.setState(!v.isSelected());
                v.setSelected(!v.isSelected());
                // With no listener set, the change stays in the timer object only, and nothing
                // else is told.
                if (listener != null) {
                    listener.stateChange(timer, timer.getState());
                }
            }
        });
        return convertView;
    }

    public void setSwitchTimerStateChangeListener(SwitchTimerStateChangeListener listener) {
        this.listener = listener;
    }

    public interface SwitchTimerStateChangeListener {
        void stateChange(EFSwitchTimer timer, boolean state);
    }
}
