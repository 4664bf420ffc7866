/*
 * Checks that a row of PopListAdapter reports a click by posting an AddEventType carrying its
 * position on the default EventBus, with a Receiver registered only around the click.
 */
package com.lorlatix.intelligentlight.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.lorlatix.intelligentlight.domain.AddEventType;
import com.lorlatix.intelligentlight.ui.activity.WelcomeActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopListAdapterTest {

    /**
     * A public class with a public onEvent, which this EventBus finds by method name when
     * register() is called.
     */
    public static class Receiver {
        final List<Integer> positions = new ArrayList<Integer>();

        public void onEvent(AddEventType event) {
            positions.add(event.getPosition());
        }
    }

    /**
     * The home screen's "+" menu list has no item listener: HomeFragment.onEvent(AddEventType)
     * only hears a tap through the row posting its position.
     */
    @Test
    public void tappedRowPostsItsPosition() {
        // A fully started activity serves as the context for inflating the adapter's rows.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        PopListAdapter adapter = new PopListAdapter(activity);
        adapter.setList(new ArrayList<String>(Arrays.asList("Wi-Fi", "Scene", "Refresh", "Scan")));
        ListView list = new ListView(activity);
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            // The row from getView is clicked directly; the post reaches onEvent on the calling
            // thread, so the position is recorded before unregister.
            adapter.getView(2, null, list).performClick();
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
        // Exactly one event carrying 2, the "Refresh" row, means a single post per click with the
        // row's own position.
        assertEquals(Arrays.asList(2), receiver.positions);
    }
}
