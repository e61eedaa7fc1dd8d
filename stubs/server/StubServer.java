// Plain stand-in for the app's own server: answers from a data folder, logs requests, stores uploads and pushes websocket lines.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * One loopback port serves both HTTP and the websocket: each connection is handed to the HTTP server or, when it asks
 * for a websocket upgrade, to the websocket server. So the app's API base URL, e.g. http://localhost:PORT/, is all a
 * run or a test sets; the app derives its websocket address (ws://localhost:PORT) from it.
 */
public class StubServer {
    private volatile long lastRequestAt;
    private static final Pattern API = Pattern.compile(".*/api/([^/]+)/?");
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    private final File dir;
    private final int wantedPort;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket front;
    private HttpServer http;
    private WebSocketServer ws;

    public StubServer(File dataDir, int port) {
        this.dir = dataDir;
        this.wantedPort = port;
    }

    /** Args: data folder, optional port (default 0: a free one). Prints the base URL and runs until killed. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubServer <data folder> [port]");
            System.exit(2);
        }
        StubServer server = new StubServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0).start();
        System.out.println(server.getBaseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    public StubServer start() throws IOException {
        dir.mkdirs();
        http = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        CountDownLatch started = new CountDownLatch(1);
        ws = new WebSocketServer(new InetSocketAddress(LOOPBACK, 0)) {
            @Override
            public void onStart() {
                started.countDown();
            }

            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                log("ws.log", "OPEN " + handshake.getResourceDescriptor());
                File push = new File(dir, "push");
                if (!push.isFile()) {
                    return;
                }
                try {
                    for (String line : Files.readAllLines(push.toPath(), StandardCharsets.UTF_8)) {
                        if (!line.isEmpty()) {
                            conn.send(line);
                            log("ws.log", "SENT " + line);
                        }
                    }
                } catch (IOException e) {
                    log("ws.log", "ERROR reading push: " + e);
                }
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                log("ws.log", "RECV " + message);
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                log("ws.log", "CLOSE " + code + " " + reason);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                log("ws.log", "ERROR " + ex);
            }
        };
        ws.setReuseAddr(true);
        ws.start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("websocket server did not start");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        front = new ServerSocket(wantedPort, 50, LOOPBACK);
        pool.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    pool.execute(() -> relay(client));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return this;
    }

    public void stop() {
        try {
            if (front != null) {
                front.close();
            }
            if (ws != null) {
                ws.stop(1000);
            }
        } catch (IOException | InterruptedException e) {
            // stopping anyway
        }
        if (http != null) {
            http.stop(0);
        }
        pool.shutdownNow();
    }

    public int getPort() {
        return front.getLocalPort();
    }

    /** http://localhost:PORT/ */
    public String getBaseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    /** Sends one line to every connected websocket client. */
    /** Wall time of the last HTTP request, so a caller can wait until the app's requests have settled. */
    public long lastRequestAt() {
        return lastRequestAt;
    }

    public void push(String line) {
        ws.broadcast(line);
        log("ws.log", "SENT " + line);
    }

    public File getDataDir() {
        return dir;
    }

    private void relay(Socket client) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            in.mark(65536);
            byte[] head = new byte[65536];
            int n = 0;
            while (n < head.length) {
                int b = in.read();
                if (b < 0) {
                    break;
                }
                head[n++] = (byte) b;
                if (n >= 4 && head[n - 4] == '\r' && head[n - 3] == '\n' && head[n - 2] == '\r' && head[n - 1] == '\n') {
                    break;
                }
            }
            String text = new String(head, 0, n, StandardCharsets.ISO_8859_1);
            boolean upgrade = text.toLowerCase().contains("upgrade: websocket");
            InputStream from = in;
            if (!upgrade && text.matches("(?s)\\S+ //.*")) {
                // The OSS SDK writes an object key on an address endpoint as "//<key>" (an empty bucket segment: the
                // bucket goes in the Host header). The JDK's HttpServer refuses that target, so it is handed on as the
                // same path in the form "/%2F<key>", on a connection that carries only this request.
                text = text.replaceFirst(" //", " /%2F").replaceAll("(?im)^Connection:.*\r\n", "")
                        .replaceFirst("\r\n", "\r\nConnection: close\r\n");
                from = new SequenceInputStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1)), in);
            } else {
                in.reset();
            }
            Socket back = new Socket(LOOPBACK, upgrade ? ws.getPort() : http.getAddress().getPort());
            AtomicInteger open = new AtomicInteger(2);
            InputStream request = from;
            pool.execute(() -> pipe(request, back, client, open));
            pipe(back.getInputStream(), client, back, open);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies from in to to; closes both sockets once both directions have ended, or at once on an error. */
    private static void pipe(InputStream in, Socket to, Socket other, AtomicInteger open) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) >= 0; ) {
                out.write(buf, 0, r);
                out.flush();
            }
            to.shutdownOutput();
            if (open.decrementAndGet() > 0) {
                return;
            }
        } catch (IOException e) {
            // a side went away: drop the connection
        }
        close(to);
        close(other);
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        lastRequestAt = System.currentTimeMillis();
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String line = method + " " + path + (query == null ? "" : " ?" + decode(query));
        // Every PUT is taken as an object upload and always answered 200, with no check of the
        // Content-MD5 header or the request signature, unlike OSS, which rejects an upload whose
        // body does not match its Content-MD5 or whose signature does not match on a private
        // bucket.
        if ("PUT".equals(method)) {
            // The bucket named in the Host header is ignored, so the same key sent to two buckets
            // lands in the same file here, while OSS keeps objects separately for each bucket.
            String key = "uploads/" + path.replaceFirst("^/+", "");
            File to = new File(dir, key);
            to.getParentFile().mkdirs();
            Files.write(to.toPath(), body);
            log("requests.log", line + " [" + body.length + " bytes -> " + key + "]");
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        if (body.length > 0) {
            if (type.startsWith("multipart/")) {
                File to = new File(dir, "uploads" + path);
                to.getParentFile().mkdirs();
                Files.write(to.toPath(), body);
                line += " [multipart " + body.length + " bytes -> uploads" + path + "]";
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                line += " " + decode(new String(body, StandardCharsets.UTF_8));
            } else {
                line += " " + new String(body, StandardCharsets.UTF_8).replace('\n', ' ');
            }
        }
        log("requests.log", line);
        // <anything>/api/<Name> -> <Name>.json; the live server's <anything>/api/public/?service=<Name> -> <Name>.json
        Matcher api = API.matcher(path);
        String name = !api.matches() ? null
                : "public".equals(api.group(1)) && param(query, "service") != null ? param(query, "service") : api.group(1);
        File file = name != null ? new File(dir, name + ".json") : new File(dir, path);
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        byte[] out = found ? Files.readAllBytes(file.toPath())
                : ("{\"code\":404,\"msg\":\"no " + file.getName() + " in the data folder\"}").getBytes(StandardCharsets.UTF_8);
        String fileName = found ? file.getName().toLowerCase() : ".json";
        ex.getResponseHeaders().set("Content-Type", fileName.endsWith(".json") ? "application/json; charset=UTF-8"
                : fileName.endsWith(".html") || fileName.endsWith(".htm") ? "text/html; charset=UTF-8"
                : fileName.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
        // A missing /api/ answer is the app's own error envelope (HTTP 200); a missing file is also HTTP 404.
        ex.sendResponseHeaders(found || name != null ? 200 : 404, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    private static String param(String query, String key) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith(key + "=") && pair.length() > key.length() + 1) {
                return decode(pair.substring(key.length() + 1));
            }
        }
        return null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void log(String name, String line) {
        try {
            Files.write(new File(dir, name).toPath(), List.of(line), StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.err.println("stub server: cannot write " + name + ": " + e);
        }
    }
}
