package smst.crash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smst.archive.BackgroundExecutor;
import testutil.Game;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void aCrashIsReportedToTheStatsServerOrOnTheNextStart() throws Exception {
        Game.start();
        CrashHandler handler = CrashHandler.getInstance();
        // GameApplication installs it; uncaughtException reports, then ends the process (not here).
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());

        assertFalse(handler.reportCrash(new IllegalStateException("boom in level 3")));
        Game.waitFor(() -> Game.server.events.stream().anyMatch(e -> e.contains("\"eventKey\":\"sdk_wrong\"")
                && e.contains("\"errorType\":\"4\"") && e.contains("IllegalStateException: boom in level 3")));

        // With the stats server unreachable the crash stays in the error log for the next start.
        int port = URI.create(Game.server.getBaseUrl()).getPort();
        Game.server.stop();
        AtomicBoolean tried = new AtomicBoolean();
        try {
            handler.reportCrash(new IllegalStateException("boom offline"));
            BackgroundExecutor.execute(() -> tried.set(true)); // runs after the failed upload
            Game.waitFor(tried::get);
        } finally {
            Game.server.start(port);
        }
        Game.launch();
        Game.waitFor(() -> Game.server.events.stream().anyMatch(e -> e.contains("IllegalStateException: boom offline")));
    }
}
