/*
 * Checks which screen the launcher activity starts in two states. With nothing cached it starts
 * the guide. With a user cached on disk it starts home. The first case needs no StubServer; the
 * second logs in against one, clears the in-memory user, and settles pending calls before the
 * server stops.
 */
package com.privovo.reading;

import static com.privovo.reading.TestSupport.launch;
import static com.privovo.reading.TestSupport.openNext;
import static org.junit.Assert.assertEquals;

import com.privovo.reading.ui.GuideActivity;
import com.privovo.reading.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/**
 * The launcher activity of the manifest, started as Android starts it, opens the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallReachesTheGuide() {
        // Only the class of the first activity started is compared, and no backend is running
        // during this test.
        assertEquals(GuideActivity.class, openNext(launch()).getClass());
    }

    @Test
    public void cachedUserReachesHome() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            // The login caches the user, as a login on an earlier run would have.
            TestSupport.registerAndLogin(server, "secret1");
            // As after a restart: only the cache holds the user.
            ReadingApp.setUser(null);
            assertEquals(HomeActivity.class, openNext(launch()).getClass());
        } finally {
            // Settling first keeps a late login reply from running after this test's application
            // is gone.
            TestSupport.settle();
            server.stop();
        }
    }
}
