/*
 * One Robolectric check covers the application's startup. It confirms that the application is a
 * NuoApplication and that its static context and ContextHolder both hold that same instance. It
 * also confirms that this JVM counts as the main process, not :protect, and that the host proxy
 * reports version "uip".
 */
package com.velmetor.cleaner.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.host.HostProxyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NuoApplicationTest {

    @Test
    public void applicationStartsAndSetsTheProcessRole() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NuoApplication);
        // assertSame compares identity, so a second context object would fail even if it were
        // equal.
        assertSame(RuntimeEnvironment.getApplication(), NuoApplication.getAppContext());
        assertSame(NuoApplication.getAppContext(), ContextHolder.getContext());
        // This JVM's command line names no ":protect", so it counts as the main process.
        assertTrue(ProcessUtils.isMainProcess());
        assertFalse(ProcessUtils.isProtectProcess());
        assertEquals("uip", HostProxyManager.getHostProxy().getVersion());
    }
}
