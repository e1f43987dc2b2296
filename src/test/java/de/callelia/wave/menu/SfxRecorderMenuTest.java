/*
 * Drives the Style menu through Play with a generated WAV file set as the microphone through the
 * wave.mic.wav property. It taps each of the five sounds' play buttons, records the jump sound,
 * checks the written file byte by byte, and resets it. The private SoundManager.sounds map and
 * MainMenuScreen.styleMenu field are read by reflection. The property is cleared in finally so
 * later tests don't see it.
 */
package de.callelia.wave.menu;

import static org.junit.Assert.*;

import com.badlogic.gdx.audio.Sound;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import de.callelia.wave.MainMenuScreen;
import de.callelia.wave.Play;
import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.audio.SoundSampler;

/** The Style menu plays the five sounds, records one from the microphone, and reset brings the default back. */
@RunWith(RobolectricTestRunner.class)
public class SfxRecorderMenuTest {

    /**
     * The order matches the menu rows 0..4 used by row().
     */
    private static final String[] KEYS = {"hurt", "jump", "collect", "monkey", "jumped_upon"};

    private static Object field(Object o, Class<?> c, String name) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @SuppressWarnings("unchecked")
    private static Sound sound(String key) throws ReflectiveOperationException {
        return ((Map<String, Sound>) field(null, SoundManager.class, "sounds")).get(key);
    }

    /** Screen y of the centre of row i's buttons (world y 550 - 90 i .. +80). */
    private static int row(int i) {
        // Row 1, for example, has world centre 590 - 90 = 500, converted to screen y by Play.sy.
        return Play.sy(590 - 90 * i);
    }

    /** The microphone's WAV: 44 silent samples, then +-20000, long enough for a short recording. */
    private static File micWav() throws Exception {
        // 44 silent samples then 60000 loud ones; the 44-byte header is standard PCM WAV: mono,
        // 22050 Hz, 16 bits, so 44100 bytes per second and 2 per frame.
        int n = 44 + 60000;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(22050).putInt(44100).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(2 * n);
        // After the first 44 zeros even samples are +20000 and odd ones -20000.
        for (int i = 0; i < n; i++) b.putShort((short) (i < 44 ? 0 : i % 2 == 0 ? 20000 : -20000));
        File f = File.createTempFile("mic", ".wav");
        f.deleteOnExit();
        Files.write(f.toPath(), b.array());
        return f;
    }

    @Test
    public void playRecordAndResetTheFiveSounds() throws Exception {
        System.setProperty("wave.mic.wav", micWav().getPath());
        try {
            Play p = new Play();
            p.run(6.5);
            p.tap(1140, Play.sy(230));
            assertEquals("MainMenuScreen 8", p.screenName());

            for (int i = 0; i < 5; i++) {
                int before = sound(KEYS[i]).plays;
                // Column 540 is each row's play button; 820 is record and 1120 reset.
                p.tap(540, row(i));
                assertEquals(KEYS[i], before + 1, sound(KEYS[i]).plays);
            }

            Sound jump = sound("jump");
            p.tap(820, row(1));
            SoundSampler sampler = ((SfxRecorderMenu) field(p.screen(), MainMenuScreen.class, "styleMenu")).recorder;
            // The pause gives the sampler thread time to start before the clock jump.
            Thread.sleep(300);
            // three seconds of the game's clock end the capture by itself
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
            // Joining up to 2 s waits for the thread to finish on its own after the clock jump.
            sampler.thread.join(2000);
            assertFalse(sampler.thread.isAlive());
            p.tap(820, row(1));

            File wav = new File(p.activity.getFilesDir(), "afxcustom_jump.wav");
            ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
            int data = b.getInt(40);
            assertEquals("RIFF", new String(Arrays.copyOfRange(b.array(), 0, 4)));
            assertEquals(36 + data, b.getInt(4));
            assertEquals("WAVEfmt ", new String(Arrays.copyOfRange(b.array(), 8, 16)));
            assertEquals(16, b.getInt(16));
            assertEquals(1, b.getShort(20));
            assertEquals(1, b.getShort(22));
            assertEquals(22050, b.getInt(24));
            assertEquals(44100, b.getInt(28));
            assertEquals(2, b.getShort(32));
            assertEquals(16, b.getShort(34));
            assertEquals("data", new String(Arrays.copyOfRange(b.array(), 36, 40)));
            assertEquals(44 + data, b.capacity());
            // blocks of 8 up to the first loud one (rms > 90) are trimmed: the data starts at sample 40;
            // all are doubled and clipped, the last 512 samples dropped
            int count = sampler.sampleCount;
            assertTrue(count >= 1024 && count < 30 * 1024);
            assertEquals(count - 40 - 512, data / 2);
            // Doubling 20000 gives 40000, clipped to 32767; -20000 gives -40000, clipped to
            // -32768.
            for (int k = 40; k < count - 512; k++) {
                int in = k < 44 ? 0 : k % 2 == 0 ? 20000 : -20000;
                int want = Math.max(-32768, Math.min(32767, in * 2));
                assertEquals("sample " + k, want, b.getShort(44 + 2 * (k - 40)));
            }

            // After recording the sounds map holds a different Sound object for jump.
            assertNotSame("the game plays the recorded file", jump, sound("jump"));
            int before = sound("jump").plays;
            p.tap(540, row(1));
            assertEquals(before + 1, sound("jump").plays);

            // Reset deletes the recorded file and puts back the very Sound object held before
            // recording.
            p.tap(1120, row(1));
            assertFalse(wav.exists());
            assertSame("reset brings back the default sound", jump, sound("jump"));
        } finally {
            System.clearProperty("wave.mic.wav");
        }
    }
}
