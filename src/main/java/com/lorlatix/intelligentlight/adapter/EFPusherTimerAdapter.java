/*
 * Lists pusher timers in timer_item rows, each with the timer's text and a selectable state
 * toggle. The deviceType field is 3 unless the second constructor sets it, and it is passed to
 * getAllText to format each row's text. setBoxState shows or hides the toggles on all rows, but it
 * only takes effect when getView next runs, so the list must be redrawn afterwards. Tapping a
 * toggle flips both the timer's state and the view, then notifies the registered listener, if
 * there is one.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFPusherTimer;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class EFPusherTimerAdapter extends ArrayListAdapter<EFPusherTimer> {

    /**
     * Whether the state toggles are visible. getView reads it on every bind.
     */
    private boolean show = true;
    private int deviceType = 3;
    private SwitchTimerStateChangeListener listener = null;

    public EFPusherTimerAdapter(BaseActivity c) {
        super(c);
    }
    
    public EFPusherTimerAdapter(BaseActivity c, int deviceType) {
        super(c);
        this.deviceType = deviceType;
    }

    public void setBoxState(boolean show) {
        this.show = show;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.timer_item, null);
        }

        TextView time = (TextView) getAdapterView(convertView, R.id.timer_time_text);
        ImageView state = (ImageView) getAdapterView(convertView, R.id.timer_state);

        final EFPusherTimer timer = mList.get(position);

        time.setText(timer.getAllText(deviceType));
        state.setSelected(timer.getState());
        // INVISIBLE rather than GONE, so rows keep the same layout when the toggles are hidden.
        state.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // A new listener is attached on every bind and captures this row's timer. A recycled view
        // therefore never toggles the timer it showed before.
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model takes the opposite of the view's selection before the tap, and then
                // the view flips, so the two stay equal. For example, a selected toggle sets the
                // timer to false and leaves the view unselected.
                timer.setState(!v.isSelected());
                v.setSelected(!v.isSelected());
                // The listener is optional. Without one, only the timer and the view change.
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
        public void stateChange(EFPusherTimer timer, boolean state);
    }
}
