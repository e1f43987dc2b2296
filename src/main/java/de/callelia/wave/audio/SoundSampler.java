package de.callelia.wave.audio;

import com.badlogic.gdx.audio.AudioRecorder;

/**
 * handles microphone sampling
 * used to record custom sounds
 */
public final class SoundSampler implements Runnable {
    /**
     * Volatile so a value set on another thread stops the loop in run.
     */
    public volatile boolean finished = false;
    private AudioRecorder recorder;
    public String fileName;
    public int sampleRate;
    public short[] samples;
    public int sampleCount;
    public Thread thread;

    public SoundSampler(AudioRecorder recorder, String s)
    {
        this.recorder = recorder;
        this.fileName = s;
        this.sampleRate = 22050;

        // allocate space for four seconds of sound
        this.samples    = new short[(this.sampleRate * 4)];
        this.sampleCount = 0;
        this.thread = new Thread(this);
    }

    /**
     * thread run to record samples
     * the recording stops when:
     * - finished is set
     * - 3 seconds have passed (finished is set)
     * - 4 seconds have passed
     */
    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        short[] temp = new short[1024];
        // sampleCount grows in whole blocks of 1024. Reaching 3000 ms sets finished, so the loop
        // ends at the next check. The 4000 ms bound also ends it when finished is never set.
        while (!this.finished && System.currentTimeMillis() - start < 4000) {
            this.recorder.a(temp);
            System.arraycopy(temp, 0, this.samples, this.sampleCount, 1024);

            this.sampleCount += 1024;
            if (System.currentTimeMillis() - start >= 3000) {
                this.finished = true;
            }
        }
    }

    /**
     * @return the index of the first block of 8 samples with an RMS above 90, or 0 if there is none
     */
    public final int findSoundStart() {
        int i;
        // Results are always multiples of 8, and 0 is returned both for a start at index 0 and for
        // silence.
        for(i = 0; i < Math.min(sampleCount, samples.length); i += 8) {
            float sum = 0;
            for(int j = 0; j <= 7; ++j) {
                // Each square fits in an int, since 32768 squared is 1073741824.
                sum += samples[i+j] * samples[i+j];
            }
            // Example: eight samples of 100 or -100 give rms 100, which passes.
            float rms  = (float) Math.sqrt(sum / 8.0f);
            if (rms > 90) return i;
        }
        return 0;
    }

    /**
     * splits int to byte array for .wav format
     * @param value value to split
     * @return array with four elements, little endian
     */
    public static byte[] intToBytes(final int value) {
        // Example: 44100 (0xAC44) becomes 0x44, 0xAC, 0x00, 0x00.
        byte[] result = new byte[4];
        result[0] = (byte) (value & 0xFF);
        result[1] = (byte) ((value >> 8) & 0xFF);
        result[2] = (byte) ((value >> 16) & 0xFF);
        result[3] = (byte) ((value >> 24) & 0xFF);

        return result;
    }

    /**
     * splits short into two byte for .wav format
     * @param b value
     * @return array with two elements
     */
    public static byte[] shortToBytes(short b) {
        byte[] bb = new byte[2];
        bb[0] = (byte)(b & 0xff);
        // The short is sign-extended to int, but the mask keeps only the low byte, so -2 gives
        // 0xFE, 0xFF.
        bb[1] = (byte)((b >>> 8) & 0xff);
        return bb;
    }

}
