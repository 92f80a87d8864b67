/*
 * Starts the local test server once and lets tests call its control endpoints. ensureStarted is
 * synchronized and skips the launch when a system property or a listening port shows a server is
 * already there. Otherwise it starts a second JVM running the server class, sends its output to a
 * log file and registers a shutdown hook that stops it. It then waits until the port accepts
 * connections. call sends a bare HTTP request and returns the answer as text.
 */
package com.priratra.chengziqipao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The replacement server (stubs/server), started once per test JVM as its own process; the tests
 * read its stored reports and set its switches over HTTP.
 */
final class StubServerProcess {
    private StubServerProcess() {
    }

    static synchronized void ensureStarted() throws Exception {
        // The property marks this JVM as having a server. A server already listening, for example
        // from another JVM, is reused and marked as well.
        if (System.getProperty("stub.server.running") != null || listening()) {
            System.setProperty("stub.server.running", "1");
            return;
        }
        // The class path comes from the stub.server.classpath system property. If it is unset, the
        // null argument makes builder.start throw a NullPointerException.
        ProcessBuilder builder = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("stub.server.classpath"), "com.priratra.stub.StubServer");
        builder.redirectErrorStream(true).redirectOutput(new File("target/stub-server.log"));
        Process process = builder.start();
        // Waits for the server to exit, so its ports are free when the next test JVM starts.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            process.destroy();
            try {
                process.waitFor(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }));
        // Checks up to 300 times, 100 ms apart, about 30 s, before giving up and pointing to the
        // log file.
        for (int i = 0; i < 300 && !listening(); i++) {
            Thread.sleep(100);
        }
        if (!listening()) {
            throw new IOException("stub server did not start: see app/target/stub-server.log");
        }
        System.setProperty("stub.server.running", "1");
    }

    private static boolean listening() {
        // Readiness means only that something accepts a TCP connection on localhost port 443. The
        // probe connection is closed at once.
        try (Socket ignored = new Socket("localhost", 443)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A request to the server's own test endpoints (/__stub/...), answered as text. */
    static String call(String method, String path) throws IOException {
        // Uses plain http on the default port 80, unlike the 443 probe. An error status makes
        // getInputStream throw an IOException.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost" + path).openConnection();
        connection.setRequestMethod(method);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
