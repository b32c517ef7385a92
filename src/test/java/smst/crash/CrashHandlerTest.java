/*
 * Checks that CrashHandler is the default uncaught-exception handler. reportCrash must send a
 * crash to the stats server as an sdk_wrong event of error type 4. When the server is down, the
 * crash must instead be sent by the next launch. A second test zips a folder holding a nested
 * subfolder and unzips it, to confirm that file paths survive the round trip.
 */
package smst.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smst.archive.BackgroundExecutor;
import smst.archive.ZipUtils;
import testutil.Game;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void aCrashIsReportedToTheStatsServerOrOnTheNextStart() throws Exception {
        Game.start();
        CrashHandler handler = CrashHandler.getInstance();
        // GameApplication installs it; uncaughtException reports, then ends the process (not here).
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());

        // reportCrash is called directly, so the process is not ended. It returns false here, and
        // the upload shows up as an event on the server.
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
            // Waiting on the marker makes sure the failed attempt is over before the server comes
            // back, so the crash cannot be sent now.
            Game.waitFor(tried::get);
        } finally {
            // Restarting in finally keeps the server up for later tests even if the wait fails.
            Game.server.start(port);
        }
        // Only this launch can send the kept crash, because the server was down when the crash was
        // reported.
        Game.launch();
        Game.waitFor(() -> Game.server.events.stream().anyMatch(e -> e.contains("IllegalStateException: boom offline")));
    }

    @Test
    public void aZippedLogFolderUnzipsWithItsSubfolders() throws Exception {
        File dir = Files.createTempDirectory("logs").toFile();
        File log = new File(dir, "logs/day1/crash.txt");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "boom".getBytes(StandardCharsets.UTF_8));
        // zip lists files only, no entries for the folders that hold them
        ZipUtils.zip(new File(dir, "logs").getPath(), new File(dir, "logs.zip").getPath());
        ZipUtils.unzip(new File(dir, "logs.zip").getPath(), new File(dir, "out").getPath());
        // The file must come back under out/logs/day1, so unzip has to create parent folders for
        // which the archive holds no entries.
        assertEquals("boom", new String(Files.readAllBytes(new File(dir, "out/logs/day1/crash.txt").toPath()), StandardCharsets.UTF_8));
    }
}
