// Stand-in for the servers the app calls: HTTPS on 127.0.0.1:443 and HTTP on 127.0.0.1:80 (WebSocket TTS on both), one self-signed certificate.
package com.priratra.stub;

import com.sun.net.httpserver.HttpServer;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final String NOVEL_BASE = "https://novel-api.example";
    public static final String AUDIO_BASE = "https://audio-api.example";
    public static final String TTS_URL = "wss://speech.example/tts";
    static final String CONFIG_BASE = "https://config.example";
    static final String IMAGES_BASE = "https://images.example";
    static final int HTTPS_PORT = 443;
    static final int HTTP_PORT = 80;
    private static final String STORE_PASSWORD = "changeit";

    /** Every host name served; all are in the certificate's SANs and the hosts file. */
    public static final List<String> HOSTS = List.of(
            "novel-api.example", "audio-api.example", "books.example", "config.example", "repo.example",
            "welfare-config.example", "reports.example", "images.example", "assets.example", "speech.example",
            "gitee.com", "www.tushumi.cc", "tushumi.cc", "m.i275.com", "i275.com", "www.i275.com", "localhost");

    /** A report the app posted (open/close app, ad event, behaviour); userId is the token's user or null. */
    public record Report(String host, String path, String method, Map<String, String> headers, String body,
                         Integer userId, long timeMillis) {}

    private static StubServer running;

    private final ExecutorService pool;
    private final HttpServer http;
    private final Routes routes = new Routes();
    private final List<ServerSocket> fronts = new ArrayList<>();

    private StubServer() throws Exception {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 128);
        http.createContext("/", routes);
        http.setExecutor(pool);
        // HttpServer's dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(http::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
        try {
            ServerSocket tls = sslContext().getServerSocketFactory().createServerSocket();
            tls.setReuseAddress(true);
            tls.bind(new InetSocketAddress(loopback, HTTPS_PORT), 128);
            fronts.add(tls);
            ServerSocket plain = new ServerSocket();
            plain.setReuseAddress(true);
            plain.bind(new InetSocketAddress(loopback, HTTP_PORT), 128);
            fronts.add(plain);
        } catch (Exception e) {
            close();
            throw e;
        }
        for (ServerSocket s : fronts) pool.execute(() -> acceptLoop(s));
    }

    /** Starts the server in this JVM (daemon threads), or returns the one already running. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) running = new StubServer();
        return running;
    }

    public synchronized void stop() {
        close();
        synchronized (StubServer.class) {
            if (running == this) running = null;
        }
    }

    private void close() {
        for (ServerSocket s : fronts) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** The reports stored so far (also at GET /__stub/reports). */
    public List<Report> reports() {
        return List.copyOf(routes.reports);
    }

    // ---- front: TLS/plain sockets; WebSocket upgrades are served here, everything else is piped to the HttpServer ----

    private void acceptLoop(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                pool.execute(() -> serveConnection(client));
            } catch (IOException e) {
                if (server.isClosed()) return;
            }
        }
    }

    private void serveConnection(Socket client) {
        try (client) {
            client.setSoTimeout(30_000);
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            byte[] head = readHead(in);
            if (head == null) return;
            client.setSoTimeout(0);
            Map<String, String> headers = headers(head);
            if ("websocket".equalsIgnoreCase(headers.getOrDefault("upgrade", "").strip())) {
                WebSocketTts.serve(client, in, out, headers);
                return;
            }
            try (Socket backend = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
                OutputStream toBackend = backend.getOutputStream();
                toBackend.write(head);
                pool.execute(() -> {
                    try {
                        in.transferTo(toBackend);
                        backend.shutdownOutput();
                    } catch (IOException ignored) {
                        // either side closed
                    }
                });
                backend.getInputStream().transferTo(out);
            }
        } catch (IOException ignored) {
            // connection ended (or the client refused the certificate)
        }
    }

    /** The request line and headers up to the blank line, or null at end of stream. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int state = 0;
        while (state < 4) {
            int b = in.read();
            if (b < 0) return null;
            head.write(b);
            if (head.size() > 65536) throw new IOException("request head too large");
            state = (b == '\r' && (state == 0 || state == 2)) || (b == '\n' && (state == 1 || state == 3)) ? state + 1
                    : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    private static Map<String, String> headers(byte[] head) {
        Map<String, String> m = new LinkedHashMap<>();
        String[] lines = new String(head, StandardCharsets.ISO_8859_1).split("\r\n");
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) m.put(lines[i].substring(0, colon).strip().toLowerCase(Locale.ROOT), lines[i].substring(colon + 1).strip());
        }
        return m;
    }

    // ---- certificate, trust store and hosts file ----

    private static SSLContext sslContext() throws Exception {
        ensureKeys();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(targetDir().resolve("stub-server-keystore.p12"))) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        // SunJSSE explicitly, so a security provider installed by the app's host (Conscrypt) does not serve TLS here.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Generates (once, with the JDK's keytool) the key pair + self-signed certificate for HOSTS, and the trust store. */
    private static synchronized void ensureKeys() throws Exception {
        Path dir = targetDir();
        Files.createDirectories(dir);
        Path keystore = dir.resolve("stub-server-keystore.p12");
        Path cert = dir.resolve("stub-server.crt");
        Path trust = dir.resolve("stub-truststore.p12");
        Path marker = dir.resolve("stub-server-hosts.txt");
        String want = String.join("\n", HOSTS);
        if (Files.exists(keystore) && Files.exists(trust) && Files.exists(marker) && Files.readString(marker).equals(want)) return;
        for (Path p : List.of(keystore, cert, trust, marker)) Files.deleteIfExists(p);
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : HOSTS) san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
        keytool("-genkeypair", "-alias", "stub-server", "-keyalg", "EC", "-groupname", "secp256r1", "-sigalg", "SHA256withECDSA",
                "-validity", "3650", "-dname", "CN=stub-server", "-ext", san.toString(), "-ext", "EKU=serverAuth",
                "-ext", "KU=digitalSignature", "-keystore", keystore.toString(), "-storetype", "PKCS12",
                "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", "stub-server", "-keystore", keystore.toString(), "-storetype", "PKCS12",
                "-storepass", STORE_PASSWORD, "-file", cert.toString());
        keytool("-importcert", "-noprompt", "-alias", "stub-server", "-file", cert.toString(), "-keystore", trust.toString(),
                "-storetype", "PKCS12", "-storepass", STORE_PASSWORD);
        Files.writeString(marker, want);
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IOException("keytool failed: " + output);
    }

    /** stubs/server/target when run from target/classes or a jar in target/, else a folder in the temp dir. */
    static Path targetDir() {
        try {
            Path loc = Path.of(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path parent = loc.getParent();
            if (parent != null && parent.getFileName() != null && parent.getFileName().toString().equals("target")) return parent;
        } catch (Exception ignored) {
            // fall back below
        }
        return Path.of(System.getProperty("java.io.tmpdir"), "stub-server");
    }

    /** The PKCS12 trust store holding the server's certificate (generated on first use). */
    public static Path trustStorePath() throws Exception {
        ensureKeys();
        return targetDir().resolve("stub-truststore.p12");
    }

    public static String trustStorePassword() {
        return STORE_PASSWORD;
    }

    static String hostsText() {
        StringBuilder sb = new StringBuilder("# Stub server: every host name it serves, on the loopback. Use with -Djdk.net.hosts.file=<this file>.\n");
        for (String h : HOSTS) sb.append("127.0.0.1 ").append(h).append('\n');
        return sb.toString();
    }

    /** The committed stubs/server/hosts when it matches HOSTS, else a copy written next to the trust store. */
    public static Path hostsFilePath() throws IOException {
        Path dir = targetDir();
        Path committed = dir.getParent() == null ? null : dir.getParent().resolve("hosts");
        if (committed != null && Files.exists(committed) && Files.readString(committed).equals(hostsText())) return committed;
        Files.createDirectories(dir);
        Path generated = dir.resolve("hosts");
        Files.writeString(generated, hostsText());
        return generated;
    }

    /** The flags the JVM running the app needs to reach this server under the app's own URLs. */
    public static List<String> jvmFlags() throws Exception {
        return List.of("-Djdk.net.hosts.file=" + hostsFilePath(),
                "-Djavax.net.ssl.trustStore=" + trustStorePath(),
                "-Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD,
                "-Djavax.net.ssl.trustStoreType=PKCS12");
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("keys")) { // build time: only the certificate and trust store
            System.out.println("Trust store: " + trustStorePath());
            return;
        }
        start();
        System.out.println("Stub server: https://<host>:" + HTTPS_PORT + " and http://<host>:" + HTTP_PORT + " on 127.0.0.1, TTS at " + TTS_URL);
        System.out.println("Hosts: " + String.join(" ", HOSTS));
        System.out.println("Trust store: " + trustStorePath() + " (PKCS12, password " + STORE_PASSWORD + ")");
        System.out.println("Hosts file: " + hostsFilePath());
        System.out.println("JVM flags for the app:");
        for (String f : jvmFlags()) System.out.println("  " + f);
        System.out.println("Espeak-ng " + (Media.espeakAvailable() ? "found" : "missing: TTS and episode audio are tones"));
        Thread.currentThread().join();
    }
}
