// Stand-in for the servers this app talks to, which can't be had here: the tracking server (TrackingServer) and
// the feedback server (FeedbackServer). One HTTPS server on this machine's loopback holds both, with a certificate
// for their two host names (stub-servers.p12, which the JVM is told to trust); runs reach it through the JVM's proxy
// setting (https.proxyHost/https.proxyPort), a tunnel to it, so the app's own addresses stay as they are.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServers {
    public static final TrackingServer tracking = new TrackingServer();
    public static final FeedbackServer feedback = new FeedbackServer();
    private static final String KEYS = "stubs/stub-servers.p12";
    private static final String PASSWORD = "stubservers";
    private static HttpsServer server;
    private static ServerSocket tunnel;

    public static synchronized void start() throws Exception {
        if (server == null) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEYS)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keyManagers.getKeyManagers(), null, null);
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/cmd", tracking);
            server.createContext("/z3/jsp2/androidFeedback.jsp", feedback);
            server.start();
            tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            daemon(StubServers::acceptTunnels);
        }
        System.setProperty("javax.net.ssl.trustStore", KEYS);
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("https.proxyHost", tunnel.getInetAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    // Each CONNECT, whatever host it names, is joined to the HTTPS server
    private static void acceptTunnels() {
        try {
            while (true) {
                Socket client = tunnel.accept();
                daemon(() -> join(client));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void join(Socket client) {
        try (Socket target = new Socket(server.getAddress().getAddress(), server.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            int newlines = 0;
            for (int c; newlines < 2 && (c = in.read()) != -1; ) {
                newlines = c == '\n' ? newlines + 1 : c == '\r' ? newlines : 0;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> copy(target, client));
            copy(client, target);
        } catch (IOException e) {
            // the app closed the connection
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed the connection
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static void unavailable(HttpExchange exchange) throws IOException {
        exchange.sendResponseHeaders(503, -1);
        exchange.close();
    }

    static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
