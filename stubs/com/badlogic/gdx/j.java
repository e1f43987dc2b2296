// Stand-in for the engine's Net (libGDX-like, obfuscated j): real HTTP on a worker thread, loopback hosts only unless system property "wave.net.any" is true; openURI = an Android VIEW intent.
package com.badlogic.gdx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class j {
    public static class a {
        public final String method;
        public String b;
        public a(String method) { this.method = method; }
    }

    public static class b {
        public final int status;
        private final String body;
        public b(int status, String body) { this.status = status; this.body = body; }
        public String a() { return body; }
    }

    public interface c {
        void a(b response);
        void d();
    }

    private final Context ctx;

    public j(Context ctx) { this.ctx = ctx; }

    public boolean a(String uri) {
        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void a(a req, c listener) {
        new Thread(() -> {
            b r;
            try {
                URL u = new URL(req.b);
                String host = u.getHost();
                boolean loop = host.equals("localhost")
                        || host.matches("[0-9.]+|\\[[0-9a-fA-F:.]+\\]") && InetAddress.getByName(host).isLoopbackAddress();
                if (!loop && !Boolean.getBoolean("wave.net.any")) throw new IOException("not a loopback host: " + host);
                HttpURLConnection con = (HttpURLConnection) u.openConnection();
                con.setRequestMethod(req.method);
                // Timeouts are fixed here; libGDX takes them from the request, where the default
                // of 0 means no limit.
                con.setConnectTimeout(5000);
                con.setReadTimeout(10000);
                int status = con.getResponseCode();
                InputStream in = status >= 400 ? con.getErrorStream() : con.getInputStream();
                r = new b(status, in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
                con.disconnect();
            } catch (Exception e) {
                // Any exception, the loopback refusal included, ends in listener.d() and the
                // exception is dropped; libGDX passes failures their Throwable.
                listener.d();
                return;
            }
            listener.a(r);
        }, "net").start();
    }
}
