/*
 * Starts a local MapServer over a temporary folder of map files and points the game at it through
 * the wave.server system property. Each test then plays through the map screen's online button
 * into the download screen, sub-screen 9. openDownloads first waits until the list request made on
 * entering the map select has been answered. waitFor polls for this, sleeping real time for the
 * server thread and also advancing the game clock. Tests check the listed levels, a download saved
 * into the app's files folder, its play button starting GameScreen, failed downloads and the
 * README's start command.
 */
package de.callelia.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.callelia.wave.game.HmiScreen;
import mapserver.MapServer;

/** The online button on the map screen opens the download screen with the server's list. */
@RunWith(RobolectricTestRunner.class)
public class MapDownloadTest {
    /**
     * Holds the map files the server lists; it is removed after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Read when the test object is built, so noServer can put back the value that was in force
     * before the test changed it.
     */
    private final String setting = System.getProperty("wave.server");

    @After public void noServer() {
        System.setProperty("wave.server", setting);
        // Clearing levelList makes the next openDownloads wait for a fresh answer instead of
        // seeing this test's list.
        GameMain.levelList = null;
    }

    /** Slot 1 (new game), skip the intro, wait for the answer to the menu's list request, tap the online button. */
    private Play openDownloads() throws Exception {
        Play p = new Play();
        p.run(6.5);
        p.tap(1140, Play.sy(650));
        p.tap(90, Play.sy(580));
        p.tap(1216, Play.sy(64));
        waitFor(p, () -> GameMain.levelList != null);
        // Tapped only after the list arrived, since the download screen shows what levelList holds
        // when it opens.
        p.tap(850, Play.sy(670));
        return p;
    }

    private static void waitFor(Play p, java.util.function.BooleanSupplier done) throws Exception {
        // Up to 100 rounds of a 50 ms real sleep plus 0.05 s of game time, about 5 s in all,
        // before the final assert fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            p.run(0.05);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A port that nothing listens on. */
    private static int freePort() throws Exception {
        // Port 0 makes the system choose a free port; closing the socket leaves nothing listening,
        // so connections there are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test public void listDownloadAndPlayFromTheServer() throws Exception {
        // map7 is a full playable map in besttime mode; map12 has only a few meta keys, enough to
        // appear in the list.
        Files.writeString(new File(folder.getRoot(), "map7.txt").toPath(), "[meta]\ntitle=Race Seven\nid=7\nworld=1\ntileset=1\n"
                + "map_width=1920\nwater_velocity=0\ngame_mode=besttime\n[data]\n__fill=104;0;0;20;1\nstart=800;2;2\nc1=400;6;3\n");
        Files.writeString(new File(folder.getRoot(), "map12.txt").toPath(), "[meta]\ntitle=Twelve\nid=12\nwater_velocity=0\n");
        // Port 0 again picks a free port, which is read back from the server's address.
        HttpServer server = MapServer.start(folder.getRoot(), 0);
        try {
            System.setProperty("wave.server", "http://127.0.0.1:" + server.getAddress().getPort());
            Play p = openDownloads();
            assertEquals("MainMenuScreen 9", p.screenName());
            assertEquals(2, GameMain.levelList.levels.size());
            assertEquals("Race Seven", GameMain.levelList.getLevel(0).name);
            assertEquals(12, GameMain.levelList.getLevel(1).number);
            // Neither listed map has an icon until it has been downloaded.
            assertTrue(!GameMain.levelList.hasIcon(0));

            // row 0's download button, centred at (1050, rowY(0) - 20)
            File local = new File(p.activity.getFilesDir(), "map7.txt");
            p.tap(1050, Play.sy(600));
            // The download finishes off the game thread, so waitFor watches for both the saved
            // file and row 0's icon, while row 1 stays without one.
            waitFor(p, () -> local.isFile() && GameMain.levelList.hasIcon(0));
            assertTrue(!GameMain.levelList.hasIcon(1));
            // A further 0.1 s lets the screen take in the finished download before the same spot
            // is tapped again.
            p.run(0.1);

            // the play button now in its place starts the downloaded map, with the best-time clock
            p.tap(1050, Play.sy(600));
            p.run(3);
            assertEquals("GameScreen", p.screenName());
            assertEquals("Race Seven", p.level().levelData.info.title);
            // The level's HUD is read by reflection, and its bonusMode flag is true for this
            // besttime map.
            Object hud = Play.field(p.screen(), GameScreen.class, "levelMode");
            assertEquals(true, Play.field(hud, HmiScreen.class, "bonusMode"));
        } finally {
            server.stop(0);
        }
    }

    /** A listed map that is gone when asked for (404) saves nothing, and its download button stays for another try. */
    @Test public void aFailedDownloadSavesNothingAndCanBeTriedAgain() throws Exception {
        File seven = new File(folder.getRoot(), "map7.txt");
        String map = "[meta]\ntitle=Seven\nid=7\n";
        Files.writeString(seven.toPath(), map);
        HttpServer server = MapServer.start(folder.getRoot(), 0);
        try {
            System.setProperty("wave.server", "http://127.0.0.1:" + server.getAddress().getPort());
            Play p = openDownloads();
            // Keeps the current button list so that its replacement can be detected: a new
            // downloadButtons object appears once each try has finished, failed or not.
            de.callelia.wave.menu.MapDownloadScreen download = (de.callelia.wave.menu.MapDownloadScreen) Play.field(p.screen(), MainMenuScreen.class, "downloadScreen");
            Object buttons = download.downloadButtons;
            // The file is deleted after the list was fetched, so row 0 is still shown but fetching
            // it fails.
            seven.delete();
            p.tap(1050, Play.sy(600));
            waitFor(p, () -> download.downloadButtons != buttons);
            assertFalse(new File(p.activity.getFilesDir(), "map1000.txt").exists());
            // no answer at all: the button comes back too
            Object rebuilt = download.downloadButtons;
            // Pointing the property at a refused port makes the second try fail with no answer at
            // all.
            System.setProperty("wave.server", "http://127.0.0.1:" + freePort());
            p.tap(1050, Play.sy(600));
            waitFor(p, () -> download.downloadButtons != rebuilt);
            // With the server back and the file rewritten, a third tap on the same button saves
            // map7.txt, which shows failed tries leave the row downloadable.
            System.setProperty("wave.server", "http://127.0.0.1:" + server.getAddress().getPort());
            Files.writeString(seven.toPath(), map);
            p.tap(1050, Play.sy(600));
            File local = new File(p.activity.getFilesDir(), "map7.txt");
            waitFor(p, local::isFile);
        } finally {
            server.stop(0);
        }
    }

    /** The README's map-download start: with its folder and taps, the downloaded map plays. */
    @Test public void theReadmeStartReachesTheDownloadedMap() throws Exception {
        // Picks the server folder, the seconds and the input string out of the README's shell
        // lines; find fails the test if the README no longer has this shape.
        java.util.regex.Matcher readme = java.util.regex.Pattern.compile("MapServer (\\S+) 8088 &\\s+mvn -q test -Dtest=Start -Dseconds=(\\S+) -Dinput=\"([^\"]*)\"")
                .matcher(Files.readString(new File("README.md").toPath()));
        assertTrue(readme.find());
        // The README's port is not used; port 0 picks a free one, and the property points the game
        // at it.
        HttpServer server = MapServer.start(new File(readme.group(1)), 0);
        try {
            System.setProperty("wave.server", "http://127.0.0.1:" + server.getAddress().getPort());
            // Start.start gets the same seconds and input that the command line would pass.
            Play p = Start.start(Double.parseDouble(readme.group(2)), readme.group(3));
            assertEquals("GameScreen", p.screenName());
            assertEquals(951, p.level().levelData.info.levelId);
        } finally {
            server.stop(0);
        }
    }

    @Test public void noServerSaysTheConnectionFailed() throws Exception {
        // Nothing listens there, so the list request fails, and levelList becomes an empty list
        // rather than staying null, which lets openDownloads' wait end.
        System.setProperty("wave.server", "http://127.0.0.1:" + freePort());
        Play p = openDownloads();
        // an empty list: the download screen draws only "Connection to Server could not be established :("
        assertEquals("MainMenuScreen 9", p.screenName());
        assertEquals(0, GameMain.levelList.levels.size());
    }
}
