/*
 * Builds WelcomeActivity through a full Robolectric lifecycle and checks what the base activity
 * wiring must provide. The two ring images have animations after init, App reports the screen as
 * its current activity, and the button's click reaches its handler, which starts LoginActivity and
 * finishes the screen.
 */
package com.lorlatix.intelligentlight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.ui.activity.LoginActivity;
import com.lorlatix.intelligentlight.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * WelcomeActivity sets its layout before super.onCreate and starts its ring animations in
     * init(): that only works if the @ViewInject fields are joined first. Its "experience now"
     * button reaches its @Event handler, which skips to the login screen.
     */
    @Test
    public void welcomeScreenJoinsViewsBeforeInitAndButtonReachesItsHandler() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // An animation is attached only if init found the injected views; otherwise these images
        // would have none.
        assertNotNull(welcome.findViewById(R.id.round_3_iv).getAnimation());
        assertNotNull(welcome.findViewById(R.id.round_2_iv).getAnimation());
        // Creating the screen must register it as the app's current activity.
        assertSame(welcome, App.getInstance().getCurrentActivity());

        welcome.findViewById(R.id.experience_immediately_btn).performClick();

        // The handler's effect is read from the next started intent, which must target
        // LoginActivity, while the welcome screen finishes.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
