/*
 * Replaces GameMain's current screen with a proxy that throws, runs a frame, and checks the
 * alert's title, message and button as well as the exit status. System.exit is intercepted by a
 * SecurityManager whose checkExit throws ExitCaught. That exception ends the frame run and carries
 * the status back to the test. The manager is removed in finally, so it never stays installed
 * after the run.
 */
package de.callelia.wave;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** An exception in a frame shows 'Exception occured' through AndroidLauncher.showAlert, then the game exits. */
@RunWith(RobolectricTestRunner.class)
public class ErrorAlertTest {

    /** Turns System.exit into an exception so the test's JVM lives on. */
    static final class ExitCaught extends SecurityException {
        /**
         * The status System.exit was called with, read back to check that the game exits with 0.
         */
        final int status;
        ExitCaught(int status) { this.status = status; }
    }

    @Test
    public void anExceptionInAFrameShowsTheAlertAndExits() throws Exception {
        Play p = new Play();
        // One second of play first, so the game is running before its screen field is overwritten.
        p.run(1);
        // Every method the game calls on the proxy throws, so the next frame fails at whichever
        // GameScreenHandler method it reaches first.
        GameScreenHandler broken = (GameScreenHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {GameScreenHandler.class}, (proxy, m, args) -> {
                    throw new IllegalStateException("broken frame");
                });
        Field screen = GameMain.class.getDeclaredField("screen");
        screen.setAccessible(true);
        screen.set(p.game(), broken);

        ExitCaught exit = null;
        SecurityManager guard = new SecurityManager() {
            // Every other permission is granted, so neither the test's own code nor
            // setSecurityManager(null) in finally is refused.
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new ExitCaught(status); }
        };
        // Robolectric instruments this package: bind the guard's call sites before it guards, or it recurses.
        guard.checkPermission(new RuntimePermission("bind"));
        try { guard.checkExit(-1); } catch (ExitCaught bound) { }
        System.setSecurityManager(guard);
        try {
            p.run(0.1);
        } catch (ExitCaught e) {
            exit = e;
        } finally {
            System.setSecurityManager(null);
        }
        assertNotNull("System.exit runs after the alert", exit);
        assertEquals(0, exit.status);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exception occured", Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals("java.lang.IllegalStateException: broken frame", Shadows.shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Pressing OK and letting one more frame run dismisses the alert.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        p.run(0.1);
        assertFalse(dialog.isShowing());
    }
}
