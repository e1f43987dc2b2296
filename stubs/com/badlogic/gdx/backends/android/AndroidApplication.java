// Stand-in for the engine's Android backend (real name): an Activity that sets the statics, shows a plain View and renders 60 frames a second on the main looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.e_2;
import com.badlogic.gdx.j;
import com.badlogic.gdx.k;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AndroidApplication extends Activity implements com.badlogic.gdx.Application {
    private final Handler loop = new Handler(Looper.getMainLooper());
    private final List<Runnable> queue = new ArrayList<>();
    private final Map<String, k> prefs = new HashMap<>();
    private final Runnable frame = this::frame;
    private b_2 listener;
    private View view;
    private Graphics graphics;
    private Input input;
    private boolean running, disposed;
    private int width, height, n;
    private long last, next;

    public void initialize(b_2 l, AndroidApplicationConfiguration config) {
        listener = l;
        e_2.a = this;
        e_2.b = graphics = new Graphics();
        e_2.c = Gdx.audio = new Audio();
        e_2.d = input = new Input();
        e_2.e = Gdx.files = new Files(getAssets(), getFilesDir());
        e_2.f = new j(this);
        Gdx.gl = Gdx.h = graphics.a();
        Music.clock = SystemClock::uptimeMillis;
        view = new View(this);
        view.setFocusableInTouchMode(true);
        view.setOnTouchListener((v, e) -> touch(e));
        view.setOnKeyListener((v, code, e) -> key(e));
        setContentView(view);
        view.requestFocus();
        l.a();
        width = view.getWidth();
        height = view.getHeight();
        if (width == 0 || height == 0) {
            DisplayMetrics m = getResources().getDisplayMetrics();
            width = m.widthPixels;
            height = m.heightPixels;
        }
        // With no view size and no display metrics, 1280 by 800 is assumed here; libGDX takes the
        // size from its GL surface.
        if (width == 0 || height == 0) { width = 1280; height = 800; }
        l.a(width, height);
        start();
    }

    private void start() {
        running = true;
        last = next = SystemClock.uptimeMillis();
        schedule();
    }

    private void schedule() {
        // Frames are posted on the main looper at 17, 17 and 16 ms, which is 50 ms per three
        // frames or 60 a second. A late frame is scheduled for now instead of bunching up.
        // libGDX's Android backend renders on a GLSurfaceView thread paced by the display.
        next = Math.max(next + (++n % 3 == 0 ? 16 : 17), SystemClock.uptimeMillis());
        loop.postAtTime(frame, next);
    }

    private void frame() {
        if (!running) return;
        long now = SystemClock.uptimeMillis();
        graphics.delta = (now - last) / 1000f;
        last = now;
        int w = view.getWidth(), h = view.getHeight();
        if (w > 0 && h > 0 && (w != width || h != height)) listener.a(width = w, height = h);
        List<Runnable> todo;
        synchronized (queue) {
            todo = new ArrayList<>(queue);
            queue.clear();
        }
        for (Runnable r : todo) r.run();
        if (!running) return;
        listener.b();
        if (running) schedule();
    }

    private boolean touch(MotionEvent e) {
        int act = e.getActionMasked(), i = e.getActionIndex();
        if (act == MotionEvent.ACTION_MOVE) {
            for (int p = 0; p < e.getPointerCount(); p++) touch(2, e, p);
        } else if (act == MotionEvent.ACTION_DOWN || act == MotionEvent.ACTION_POINTER_DOWN) {
            touch(0, e, i);
        } else if (act == MotionEvent.ACTION_UP || act == MotionEvent.ACTION_POINTER_UP || act == MotionEvent.ACTION_CANCEL) {
            touch(1, e, i);
        }
        return true;
    }

    private void touch(int kind, MotionEvent e, int i) {
        int x = (int) e.getX(i), y = (int) e.getY(i), id = e.getPointerId(i);
        a(() -> input.touch(kind, x, y, id));
    }

    private boolean key(KeyEvent e) {
        int code = e.getKeyCode(), act = e.getAction();
        if (code == KeyEvent.KEYCODE_BACK) {
            if (act == KeyEvent.ACTION_UP) onBackPressed();
        } else if (act != KeyEvent.ACTION_MULTIPLE) {
            a(() -> input.key(act == KeyEvent.ACTION_DOWN, code));
        }
        return true;
    }

    @Override public boolean dispatchKeyEvent(KeyEvent e) { return key(e); }

    // BACK goes to the processor; the activity is not finished.
    @Override public void onBackPressed() {
        a(() -> { input.key(true, KeyEvent.KEYCODE_BACK); input.key(false, KeyEvent.KEYCODE_BACK); });
    }

    @Override public k a(String name) {
        return prefs.computeIfAbsent(name, nm -> new k(getSharedPreferences(nm, MODE_PRIVATE)));
    }

    @Override public void a(Runnable r) {
        synchronized (queue) { queue.add(r); }
    }

    @Override public void d() {
        stop();
        loop.post(() -> { end(); finish(); });
    }

    private void stop() {
        if (!running) return;
        running = false;
        loop.removeCallbacks(frame);
        listener.pause();
    }

    private void end() {
        stop();
        if (listener != null && !disposed) {
            disposed = true;
            listener.c();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        stop();
    }

    @Override protected void onResume() {
        super.onResume();
        if (listener != null && !running && !disposed) {
            listener.resume();
            start();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        end();
    }
}
