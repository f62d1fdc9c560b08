package com.hq.liangduoduo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the backend stand-in (stubs/server) once, in its own JVM, on the port the app's api.base names. */
public final class TestServer {
    /**
     * Can be overridden with -Dstub.port. It must match the port the app sends its requests to.
     */
    static final int PORT = Integer.getInteger("stub.port", 8090);
    static final File LOG = new File("target/stub-server.log");

    private TestServer() {
    }

    public static synchronized void start() throws Exception {
        // If anything already listens on the port, it is reused and no process starts. Then
        // stub.pid stays unset and freeze() fails its check.
        if (listening()) return;
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Uses the test JVM's own java binary and classpath, so the server class must be on the
        // test classpath. All output goes to LOG, which codes() reads.
        Process process = new ProcessBuilder(java, "-Dstub.port=" + PORT, "-cp", System.getProperty("java.class.path"), "stubserver.StubServer")
                .redirectErrorStream(true).redirectOutput(LOG).start();
        // The child process is destroyed when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        System.setProperty("stub.pid", "" + process.pid());
        // Polls at most 200 × 50 ms, about 10 s.
        for (int i = 0; i < 200 && !listening(); i++) Thread.sleep(50);
        assertTrue("stub server did not start, see " + LOG, listening());
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("localhost", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Freezes (true) or wakes the server: while frozen the app's requests time out, as with no network; its data stays. */
    public static void freeze(boolean frozen) throws Exception {
        assertTrue("the server was not started by the tests", System.getProperty("stub.pid") != null);
        // SIGSTOP pauses the process with its socket still open, so requests hang and time out
        // instead of being refused. This needs bash and kill on the host.
        new ProcessBuilder("bash", "-c", "kill -" + (frozen ? "STOP " : "CONT ") + System.getProperty("stub.pid")).start().waitFor();
    }

    /** The verify codes the server "sent" to that phone, oldest first (it prints them to its log). */
    public static List<String> codes(String phone) throws Exception {
        // The phone goes into the pattern as is, and only four-digit codes count. The whole log is
        // read on every call.
        Matcher m = Pattern.compile(phone + ": (\\d{4})").matcher(new String(Files.readAllBytes(LOG.toPath()), StandardCharsets.UTF_8));
        List<String> codes = new ArrayList<>();
        while (m.find()) codes.add(m.group(1));
        return codes;
    }

    /** The last verify code the server "sent" to that phone. */
    public static String lastCode(String phone) throws Exception {
        List<String> codes = codes(phone);
        // null while no code has been logged for that phone.
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Up to 800 × 25 ms, about 20 s plus idle time. idle() runs what network threads posted to
        // the main looper before each check.
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A null result counts as not met.
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met in time");
    }
}
