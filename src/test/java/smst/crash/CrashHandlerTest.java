package smst.crash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.Game;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void aCrashIsReportedToTheStatsServer() {
        Game.start();
        CrashHandler handler = CrashHandler.getInstance();
        // GameApplication installs it; uncaughtException reports, then ends the process (not here).
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());

        assertFalse(handler.reportCrash(new IllegalStateException("boom in level 3")));
        Game.waitFor(() -> Game.server.events.stream().anyMatch(e -> e.contains("\"eventKey\":\"sdk_wrong\"")
                && e.contains("\"errorType\":\"4\"") && e.contains("IllegalStateException: boom in level 3")));
    }
}
