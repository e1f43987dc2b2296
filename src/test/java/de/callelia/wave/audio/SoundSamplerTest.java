/*
 * Checks findSoundStart on hand-filled samples: silence and blocks at exactly RMS 90 give 0, and
 * one loud sample in the third block of 8 moves the start to 16.
 */
package de.callelia.wave.audio;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/** The trimming rule: a recording starts at the first block of 8 samples whose RMS is above 90. */
public class SoundSamplerTest {

    @Test
    public void theSoundStartsAtTheFirstBlockLouderThan90() {
        SoundSampler s = new SoundSampler(null, "jump");
        s.sampleCount = 1024;
        assertEquals("silence keeps everything", 0, s.findSoundStart());
        // Samples 0..15 at -90 form two blocks with RMS exactly 90, not above the threshold.
        Arrays.fill(s.samples, 0, 16, (short) -90);
        assertEquals("RMS 90 is still quiet", 0, s.findSoundStart());
        // Sample 21 lies in block 16..23, whose RMS is sqrt(255*255/8), about 90.2, just over 90.
        s.samples[21] = (short) 255;
        assertEquals(16, s.findSoundStart());
    }
}
