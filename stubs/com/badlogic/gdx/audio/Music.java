// Stand-in for the engine's Music (real name): no output; keeps play/pause/loop state; a non-looping track stops after its length (Ogg granule / rate).
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.InputStream;
import java.util.function.LongSupplier;

public class Music implements Disposable {
    // milliseconds; the Android backend sets it to the main looper's clock
    public static LongSupplier clock = System::currentTimeMillis;
    private final long length;
    private boolean looping, playing, disposed;
    private long pos, since;

    public Music(FileHandle f) {
        if (!f.d()) throw new GdxRuntimeException("Couldn't load music: " + f);
        // Length is found only for Ogg Vorbis data; for any other format it stays 0 and a
        // non-looping track never stops, whereas libGDX's Music stops any supported format when
        // its audio ends.
        length = oggLength(f);
    }

    public void setLooping(boolean loop) { looping = loop; }

    public void a() {
        if (disposed || playing) return;
        playing = true;
        since = clock.getAsLong();
    }

    public void b() {
        if (d()) pos += clock.getAsLong() - since;
        if (length > 0) pos %= length;
        playing = false;
    }

    @Override public void c() { playing = false; disposed = true; }

    public boolean d() {
        if (playing && !looping && length > 0 && pos + clock.getAsLong() - since >= length) {
            playing = false;
            pos = 0;
        }
        return playing;
    }

    // 0 = unknown (then the track never ends by itself)
    private static long oggLength(FileHandle f) {
        try (InputStream in = f.read()) {
            byte[] d = in.readAllBytes();
            long rate = 0, gran = 0;
            for (int i = 0; i + 16 < d.length; i++) {
                if (at(d, i, "OggS")) { long g = le(d, i + 6, 8); if (g > 0) gran = g; }
                else if (rate == 0 && d[i] == 1 && at(d, i + 1, "vorbis")) rate = le(d, i + 12, 4);
            }
            return rate > 0 ? gran * 1000 / rate : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean at(byte[] d, int i, String s) {
        for (int k = 0; k < s.length(); k++) if (d[i + k] != s.charAt(k)) return false;
        return true;
    }

    private static long le(byte[] d, int i, int n) {
        long v = 0;
        for (int k = n - 1; k >= 0; k--) v = v << 8 | (d[i + k] & 0xff);
        return v;
    }
}
