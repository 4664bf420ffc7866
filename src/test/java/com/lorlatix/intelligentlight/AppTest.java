/*
 * A single Robolectric test reads the bundle context App keeps statically after startup and
 * compares it, by identity, against what the plug client holds and what the OSGi service registry
 * returns for PlugServerRegister.
 */
package com.lorlatix.intelligentlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.obnelia.PlugServerManager;
import com.obnelia.PlugServerRegister;
import com.zenlavia.trust.PlugManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The app's start runs the OSGi framework and hands its context to the plug client and the plug service registry. */
    @Test
    public void startRunsTheFrameworkAndHandsItsContextOn() {
        BundleContext context = App.sContext;
        assertNotNull("App.onCreate started no framework", context);
        assertEquals(Bundle.ACTIVE, context.getBundle().getState());
        // assertSame rather than assertEquals: PlugManager must hold this very context object, not
        // an equal one.
        assertSame(context, PlugManager.getInstance().getBundleContext());
        // The lookup goes through the registry by the interface's class name, so this fails if the
        // service was registered under another name or as another object.
        assertSame(PlugServerManager.getInstance(),
                context.getService(context.getServiceReference(PlugServerRegister.class.getName())));
    }
}
