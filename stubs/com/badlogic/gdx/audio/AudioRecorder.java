// Stand-in for the engine's microphone (AudioRecorder; b.a is its subclass): 22050 Hz mono, a(buf) blocks in real time; silence unless system property "wave.mic.wav" names a 16-bit PCM WAV whose first channel is delivered in a loop.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Paths;

public class AudioRecorder implements Disposable {
    /**
     * The rate is fixed here and the constructor takes no settings; libGDX's
     * Audio.newAudioRecorder takes the sampling rate and a mono flag.
     */
    public static final int RATE = 22050;
    private final short[] wav;
    private int pos;
    private long next;

    public AudioRecorder() {
        String p = System.getProperty("wave.mic.wav");
        wav = p == null ? null : load(p);
    }

    public void a(short[] buf) {
        long now = System.nanoTime();
        if (next < now - 100_000_000L) next = now; // first read or after a pause: restart the stream clock
        next += buf.length * 1_000_000_000L / RATE;
        long wait = next - now;
        if (wait > 0) {
            try { Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000)); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        for (int i = 0; i < buf.length; i++) {
            if (wav == null || wav.length == 0) buf[i] = 0;
            else { buf[i] = wav[pos]; pos = (pos + 1) % wav.length; }
        }
    }

    private static short[] load(String p) {
        try {
            ByteBuffer b = ByteBuffer.wrap(java.nio.file.Files.readAllBytes(Paths.get(p))).order(ByteOrder.LITTLE_ENDIAN);
            int ch = 1, bits = 16;
            b.position(12);
            while (b.remaining() >= 8) {
                String id = new String(new byte[] {b.get(), b.get(), b.get(), b.get()}, "ISO-8859-1");
                int n = b.getInt(), at = b.position();
                if (id.equals("fmt ")) { ch = b.getShort(at + 2); bits = b.getShort(at + 14); }
                if (id.equals("data") && bits == 16) {
                    short[] s = new short[Math.min(n, b.remaining()) / 2 / ch];
                    for (int i = 0; i < s.length; i++) s[i] = b.getShort(at + i * 2 * ch);
                    return s;
                }
                b.position(Math.min(b.limit(), at + n + (n & 1)));
            }
        } catch (IOException | RuntimeException e) {
            throw new GdxRuntimeException("wave.mic.wav: cannot read " + p, e);
        }
        throw new GdxRuntimeException("wave.mic.wav: no 16-bit PCM data in " + p);
    }
}
