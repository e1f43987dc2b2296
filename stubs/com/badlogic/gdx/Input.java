// Stand-in for the engine's Input: touch state and the processor; the backend delivers events through touch/key on the render thread.
package com.badlogic.gdx;

public class Input {
    public h p;
    private final boolean[] t = new boolean[20];

    public boolean a() { return t[0]; }
    public boolean a(int i) { return i >= 0 && i < t.length && t[i]; }
    public void a(h p) { this.p = p; }

    public void key(boolean down, int code) {
        if (p != null) { if (down) p.b(code); else p.a(code); }
    }

    // kind: 0 down, 1 up, 2 drag
    public void touch(int kind, int x, int y, int i) {
        if (kind < 2 && i < t.length) t[i] = kind == 0;
        if (p == null) return;
        if (kind == 0) p.a(x, y, i, 0); else if (kind == 1) p.b(x, y, i, 0); else p.b(x, y);
    }
}
