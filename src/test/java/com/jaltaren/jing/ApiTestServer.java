package com.jaltaren.jing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Runs the API server stand-in on the app's api_base_url port, and waits for its answers. */
public class ApiTestServer {
    public static ApiServer server;

    public static synchronized void start() throws Exception {
        try {
            if (server == null) server = new ApiServer(8360);
        } catch (BindException alreadyRunning) {
            // another test sandbox of this JVM started it
        }
    }

    /** Runs the main looper until the condition holds (requests answer on worker threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
