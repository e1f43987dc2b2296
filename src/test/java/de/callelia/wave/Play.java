/*
 * Wraps one Robolectric AndroidLauncher for the tests and for Start. Building a Play sets up the
 * activity, and run advances the main looper's clock. tap, touch, key and hold feed input to the
 * libGDX view or to the activity. Game state is read by reflection through field, from the
 * activity's listener (GameMain) to its screen, and from a GameScreen to its level. tap takes
 * screen pixels, so callers turn a world y into a screen y with sy.
 */
package de.callelia.wave;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import de.callelia.wave.android.AndroidLauncher;

/** The host's part for tests and the start: runs AndroidLauncher, passes taps and keys, names the screen. */
public final class Play {
    {
        // An earlier test's activity may have left its track playing, as no new process would.
        if (de.callelia.wave.audio.SoundManager.isMusicPlaying()) de.callelia.wave.audio.SoundManager.clearMusic();
        // The same random draws on every run.
        com.badlogic.gdx.math.c.random.setSeed(1);
    }

    /**
     * Field initializers run after the instance block above, so old music is cleared and the seed
     * set before setup starts the launcher.
     */
    public final ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
    public final AndroidLauncher activity = controller.get();

    public void run(double seconds) {
        // Idling the main looper for this time runs the frames and timers posted within it; the
        // cast drops fractions under 1 ms.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Touch down and up at screen pixels (origin top-left), as a finger would. */
    public void tap(int x, int y) {
        // The 0.1 s after each edge gives the game a frame to see the down before the up.
        touch(MotionEvent.ACTION_DOWN, x, y);
        run(0.1);
        touch(MotionEvent.ACTION_UP, x, y);
        run(0.1);
    }

    public void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; the last argument is metaState 0.
        view().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Presses a key for the given seconds of game time. */
    public void hold(int code, double seconds) {
        // Key events go to the activity, not to the view.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        run(seconds);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    public void key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        run(0.1);
    }

    /** Screen y of a world y (the test display is 1280x800, the game's world size). */
    public static int sy(int worldY) {
        // Flips the y axis so world y 0 is the bottom edge: world 650 gives screen 150.
        return 800 - worldY;
    }

    /** From the start: splash, Play, slot 1 (a new game), skip the intro, then the given level preview. */
    public void enterLevel(int index) {
        run(6.5);
        tap(1140, sy(650));
        tap(90, sy(580));
        tap(1216, sy(64));
        // Levels sit six to a row, 140 px apart from x 140, with rows going down from y 470; index
        // 7 taps (280, 330).
        tap(140 + 140 * (index % 6), sy(470 - 140 * (index / 6)));
        run(0.5);
    }

    public de.callelia.wave.level.Level level() {
        // Works only while the current screen is a GameScreen, whose game field holds the level.
        return (de.callelia.wave.level.Level) field(screen(), GameScreen.class, "game");
    }

    /** Plays test map resources/maps/&lt;name&gt; as GameMain plays a downloaded one: local file, MapLoadScreen, GameScreen. */
    public de.callelia.wave.level.Level loadMap(String name) throws Exception {
        run(0.5);
        try (java.io.InputStream in = Play.class.getResourceAsStream("/maps/" + name)) {
            // The copy replaces any earlier file of that name in the app's files folder.
            java.nio.file.Files.copy(in, new java.io.File(activity.getFilesDir(), name).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        Object renderer = field(game(), GameMain.class, "world");
        Field mapInfo = GameMain.class.getDeclaredField("mapInfo"), screen = GameMain.class.getDeclaredField("screen");
        mapInfo.setAccessible(true);
        screen.setAccessible(true);
        // Puts in a GamePrefs for slot 1 and a MapLoadScreen on the local file, reusing the game's
        // world renderer for both renderer arguments; the next 0.5 s lets it load into GameScreen.
        mapInfo.set(game(), new de.callelia.wave.save.GamePrefs(1));
        screen.set(game(), new MapLoadScreen(name, (de.callelia.wave.core.ViewportRenderer) renderer, (de.callelia.wave.core.ViewportRenderer) renderer));
        run(0.5);
        return level();
    }

    /** The first object of the type among the level's physics objects, then its sprites. */
    public static de.callelia.wave.map.MapObject find(de.callelia.wave.level.Level level, int type) {
        // Physics objects are searched first, so a type present in both lists returns the physics
        // object; the result is null when neither list holds the type.
        for (de.callelia.wave.map.MapObject o : level.levelData.objects) if (o.type == type) return o;
        for (de.callelia.wave.map.MapObject o : level.levelData.sprites) if (o.type == type) return o;
        return null;
    }

    public View view() {
        // The first child of the content frame is the view the launcher set, which receives the
        // touches.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public GameMain game() {
        return (GameMain) field(activity, com.badlogic.gdx.backends.android.AndroidApplication.class, "listener");
    }

    public GameScreenHandler screen() {
        return (GameScreenHandler) field(game(), GameMain.class, "screen");
    }

    /** The screen's class name, with the main menu's sub-screen. */
    public String screenName() {
        GameScreenHandler s = screen();
        if (s == null) return "none";
        // Adds the menu's screen field, as in "MainMenuScreen 0"; before any screen is set the
        // result is "none".
        return s.getClass().getSimpleName() + (s instanceof MainMenuScreen ? " " + ((MainMenuScreen) s).screen : "");
    }

    static Object field(Object o, Class<?> c, String name) {
        try {
            // The field is looked up on the given class, not on o's runtime class, so private
            // fields of superclasses are reached; lookup failures become unchecked exceptions.
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
