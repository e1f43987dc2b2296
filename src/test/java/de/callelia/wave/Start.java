/*
 * Runs the game in fixed 0.05 s steps of game time, feeding timed taps and key presses to a Play
 * host and printing a line whenever the screen name changes. Input items are read in order through
 * a single cursor, so they must be listed in rising time. An item is applied at the first step
 * whose time reaches its stamp, before that step's update.
 */
package de.callelia.wave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as its Android host would and prints each screen it shows.
 * mvn -q test -Dtest=Start -Dseconds=20 -Dinput="6.5:tap:1140,150 8:key:4"
 * Input: time in seconds, then tap:x,y (screen pixels, origin top-left) or key:code (Android key code).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws InterruptedException {
        start(Double.parseDouble(System.getProperty("seconds", "10")), System.getProperty("input", ""));
    }

    /** Runs the game for the seconds of game time with the input items, printing each screen; returns the host. */
    static Play start(double seconds, String items) throws InterruptedException {
        // An empty input string splits into one empty item, which the loop's isEmpty check stops
        // at, so no input is applied.
        String[] input = items.trim().split("\\s+");
        Play play = new Play();
        String shown = null;
        int next = 0;
        long started = System.currentTimeMillis();
        // The time is recomputed from the integer step rather than summed, so 0.05 s increments
        // don't pile up rounding error over a long run.
        for (int step = 0; step * 0.05 <= seconds; step++) {
            double now = step * 0.05;
            // Game time runs no faster than real time, as on a device, so answers from the network arrive in time.
            long ahead = (long) (now * 1000) - (System.currentTimeMillis() - started);
            // Only sleeps when game time is ahead; if the host falls behind real time, steps run
            // back to back until it catches up.
            if (ahead > 0) Thread.sleep(ahead);
            // Each item is "time:kind:value"; "6.5:tap:1140,150" waits until now reaches 6.5,
            // around step 130, and then taps (1140, 150).
            while (next < input.length && !input[next].isEmpty() && Double.parseDouble(input[next].split(":")[0]) <= now) {
                String[] part = input[next++].split(":");
                // Any kind other than "tap" is treated as a key, with part[2] parsed as an int
                // code.
                if (part[1].equals("tap")) {
                    String[] xy = part[2].split(",");
                    play.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                } else {
                    play.key(Integer.parseInt(part[2]));
                }
                System.out.println(String.format("%6.2f s  %s %s", now, part[1], part[2]));
            }
            String name = play.screenName();
            // The assignment inside the format both records and prints the name; shown starts as
            // null, so the first screen always prints.
            if (!name.equals(shown)) System.out.println(String.format("%6.2f s  screen: %s", now, shown = name));
            // Input and the screen check come before the update, so an item stamped 0 acts before
            // the game's first step.
            play.run(0.05);
        }
        return play;
    }
}
