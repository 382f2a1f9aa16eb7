// Stand-in for the app's back end (test and local use only): one HTTPS listener that answers the
// shop API, the server-driven pages, the photo cloud, the stories endpoints, the payment
// processor's API and the customer-data platform's intake, all from its own in-memory state and the data files in stubs/server/data.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Starts the stand-in. The app finds it through the JVM's hosts file (its host names mapped to this
 * machine) and trusts it through a trust store holding the stand-in's self-signed certificate; see
 * stubs/server/README-server.md. Settings (system properties): stubs.server.port (443),
 * stubs.server.keystore (target/stub-server/stub-server.p12), stubs.server.data (stubs/server/data).
 */
public final class StubServer {
    static final String STORE_PASSWORD = "changeit";
    private static final String RUNNING = "stubs.server.url";
    private static HttpsServer server;

    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(Store store) {
        this.store = store;
        Shop.register(this, store);
        Pages.register(this, store);
        PhotoCloud.register(this, store);
        Stories.register(this, store);
        PaymentProcessor.register(this, store);
        GooglePhotos.register(this, store);
        Mediarithmics.register(this, store);
        FacebookGraph.register(this, store);
        route("GET", "/__stub/ping", r -> Reply.json(Json.obj("stub", true)));
        route("POST", "/__stub/paid", r -> {
            store.markPaid(r.text("reference"));
            return Reply.json(Json.obj("paid", r.text("reference")));
        });
    }

    /**
     * Starts the stand-in once per JVM and returns its base URL. A second call, from any class
     * loader (Robolectric loads test classes once per sandbox), finds the running one.
     */
    public static synchronized String start() {
        String running = System.getProperty(RUNNING);
        if (running != null) return running;
        int port = Integer.getInteger("stubs.server.port", 443);
        File keystore = keystoreFile();
        try {
            ensureKeystore(keystore);
            Store store = new Store(dataDir());
            StubServer stub = new StubServer(store);
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore, true)));
            server.createContext("/", stub::serve);
            server.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        } catch (java.net.BindException e) {
            if (!answers(port, keystore)) throw new IllegalStateException("Port " + port + " is taken by something else", e);
        } catch (Exception e) {
            throw new IllegalStateException("The stand-in server could not start on port " + port, e);
        }
        String url = baseUrl(port);
        System.setProperty(RUNNING, url);
        return url;
    }

    private static String baseUrl(int port) {
        return "https://localhost" + (port == 443 ? "" : ":" + port);
    }

    /** Whether a stand-in (another JVM's, or one started from the README) already serves the port. */
    private static boolean answers(int port, File keystore) {
        try {
            HttpsURLConnection c = (HttpsURLConnection) new URL(baseUrl(port) + "/__stub/ping").openConnection();
            c.setSSLSocketFactory(sslContext(keystore, false).getSocketFactory());
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A test's own call: marks the processor invoice of an order (by order number or invoice id) as
     * paid. Without it every payment stays unpaid.
     */
    public static void markPaid(String orderNumberOrInvoiceId) {
        String base = start();
        try {
            HttpsURLConnection c = (HttpsURLConnection) new URL(base + "/__stub/paid").openConnection();
            c.setSSLSocketFactory(sslContext(keystoreFile(), false).getSocketFactory());
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(Json.write(Json.obj("reference", orderNumberOrInvoiceId)).getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) throw new IllegalStateException("markPaid answered " + c.getResponseCode());
            c.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stand-in and waits; "--keystore-only" makes the certificate and exits (for the build). */
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("--keystore-only")) {
            ensureKeystore(keystoreFile());
            return;
        }
        String url = start();
        System.out.println("Stand-in server listening at " + url + " (keystore " + keystoreFile() + ")");
        Thread.currentThread().join();
    }

    static File keystoreFile() {
        return new File(System.getProperty("stubs.server.keystore", "target/stub-server/stub-server.p12"));
    }

    /** Makes the self-signed certificate with the JDK's keytool when it is not there yet. */
    static void ensureKeystore(File keystore) throws IOException, InterruptedException {
        // A hosts file changed since (a name added) makes the certificate again.
        File hosts = new File(dataDir().getParentFile(), "hosts");
        if (keystore.isFile() && keystore.lastModified() >= hosts.lastModified()) return;
        keystore.delete();
        File dir = keystore.getAbsoluteFile().getParentFile();
        dir.mkdirs();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub-server", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=stub-server",
                "-ext", "SAN=" + String.join(",", subjectNames()),
                "-keystore", keystore.getAbsolutePath(), "-storetype", "PKCS12",
                "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                .redirectErrorStream(true).start();
        byte[] output = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
    }

    /** The names the certificate covers: every name in the hosts file that ships beside the data. */
    private static List<String> subjectNames() throws IOException {
        List<String> names = new ArrayList<>();
        for (String line : java.nio.file.Files.readAllLines(new File(dataDir().getParentFile(), "hosts").toPath())) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length < 2 || parts[0].startsWith("#")) continue;
            for (int i = 1; i < parts.length; i++) names.add("dns:" + parts[i]);
        }
        return names;
    }

    private static SSLContext sslContext(File keystore, boolean serverSide) throws IOException {
        try (InputStream in = new FileInputStream(keystore)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            if (serverSide) {
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, STORE_PASSWORD.toCharArray());
                context.init(kmf.getKeyManagers(), null, null);
            } else {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(ks);
                context.init(null, tmf.getTrustManagers(), null);
            }
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    static File dataDir() {
        String configured = System.getProperty("stubs.server.data");
        if (configured != null) return new File(configured);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/server/data");
            if (data.isDirectory()) return data;
        }
        throw new IllegalStateException("stubs/server/data not found above " + new File("").getAbsolutePath());
    }

    // ---- routing ---------------------------------------------------------------------------

    interface Handler {
        Reply handle(Req request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            // "/" is the root, which has no segment.
            this.parts = pattern.equals("/") ? new String[0] : pattern.substring(1).split("/");
            this.handler = handler;
        }

        /** Path parameters when the path matches; "{name}" takes one segment, "{name*}" the rest. */
        Map<String, String> match(List<String> segments) {
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i];
                if (part.endsWith("*}")) {
                    if (i >= segments.size()) return null;
                    params.put(part.substring(1, part.length() - 2), String.join("/", segments.subList(i, segments.size())));
                    return params;
                }
                if (i >= segments.size()) return null;
                String segment = segments.get(i);
                if (part.startsWith("{")) {
                    params.put(part.substring(1, part.length() - 1), segment);
                } else if (!part.equals(segment)) {
                    return null;
                }
            }
            return parts.length == segments.size() ? params : null;
        }
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            List<String> segments = new ArrayList<>();
            for (String s : exchange.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) segments.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            String method = exchange.getRequestMethod();
            Route found = null;
            Map<String, String> params = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> m = route.match(segments);
                if (m == null) continue;
                pathKnown = true;
                if (route.method.equals(method)) {
                    found = route;
                    params = m;
                    break;
                }
            }
            if (found == null) {
                throw pathKnown ? new ApiError(405, "NET-405", "Method not allowed") : new ApiError(404, "NET-404", "Not found");
            }
            Req request = new Req(exchange, params, store);
            synchronized (store) {
                reply = found.handler.handle(request);
            }
        } catch (ApiError e) {
            reply = e.reply();
        } catch (Exception e) {
            e.printStackTrace();
            reply = new ApiError(500, "SRV-500", String.valueOf(e)).reply();
        }
        exchange.getRequestBody().readAllBytes();
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Reads the answer of a plain GET on a URL, for the photo cloud's remote uploads. */
    static byte[] fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(3000);
        c.setReadTimeout(5000);
        if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
