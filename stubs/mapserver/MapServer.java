// Stand-in for the game's map server (not part of this repository): on 127.0.0.1 it serves the files map<number>.txt of
// one folder, the list at /maps (a line "<number>;<title>" per map, title from the map's "title=") and each map at /map/<number>.
package mapserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MapServer {
    /** Serves folder on 127.0.0.1:port (0 picks a free port, see getAddress().getPort()); stop() ends it. */
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/maps", ex -> {
            TreeMap<Integer, String> rows = new TreeMap<>();
            File[] files = folder.listFiles();
            for (File f : files == null ? new File[0] : files) {
                Matcher name = Pattern.compile("map(\\d+)\\.txt").matcher(f.getName());
                if (!name.matches()) continue;
                Matcher title = Pattern.compile("(?m)^\\s*title\\s*=(.*)$").matcher(Files.readString(f.toPath()));
                rows.put(Integer.valueOf(name.group(1)), name.group(1) + ";" + (title.find() ? title.group(1).trim() : "") + "\n");
            }
            send(ex, 200, String.join("", rows.values()));
        });
        server.createContext("/map/", ex -> {
            File f = new File(folder, "map" + ex.getRequestURI().getPath().substring(5) + ".txt");
            boolean found = ex.getRequestURI().getPath().matches("/map/\\d+") && f.isFile();
            send(ex, found ? 200 : 404, found ? Files.readString(f.toPath()) : "no such map");
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java -cp target/classes mapserver.MapServer <folder> <port> */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Map server on http://127.0.0.1:" + server.getAddress().getPort() + " serving " + args[0]);
    }
}
