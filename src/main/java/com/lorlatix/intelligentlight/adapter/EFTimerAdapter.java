/*
 * Binds EFTimer rows the same way the switch timer list does, with a toggle that updates the
 * timer, flips the view and tells the optional listener.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFTimer;
import com.lorlatix.intelligentlight.ui.BaseActivity;

/**
 * Timer list of Wi-Fi lamps, outlets, power strips and Zigbee outlets: each row shows the timer
 * text and an on/off toggle that mirrors the timer's state.
 */
public class EFTimerAdapter extends ArrayListAdapter<EFTimer> {

    private TimerStateChangeListener listener;

    public EFTimerAdapter(BaseActivity c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.timer_item, null);
        }
        TextView time = getAdapterView(convertView, R.id.timer_time_text);
        ImageView state = getAdapterView(convertView, R.id.timer_state);

        final EFTimer timer = mList.get(position);
        // Passes 0 where the switch timer adapter passes its device type, so every row here gets
        // the same wording.
        time.setText(timer.getAllText(0));
        state.setSelected(timer.getState());
        // Replaced on each bind, so a recycled row toggles the timer it now holds.
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's old state is read before the flip, so the timer receives the new
                // value.
                timer.setState(!v.isSelected());
                v.setSelected(!v.isSelected());
                // The listener gets the timer and its new state; with a null listener, the toggle
                // changes only local state.
                if (listener != null) {
                    listener.stateChange(timer, timer.getState());
                }
            }
        });
        return convertView;
    }

    public void setTimerStateChangeListener(TimerStateChangeListener listener) {
        this.listener = listener;
    }

    public interface TimerStateChangeListener {
        void stateChange(EFTimer timer, boolean state);
    }
}
