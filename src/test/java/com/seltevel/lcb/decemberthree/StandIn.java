package com.seltevel.lcb.decemberthree;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stub.server.StandInServer;

/**
 * Starts the stand-in server in-process and points the app's proxy setting at it; waits for the
 * app's asynchronous work while running the main looper.
 */
public final class StandIn {

    public static StandInServer server;

    private StandIn() {
    }

    public static StandInServer start() throws Exception {
        server = new StandInServer();
        int port = server.start(0);
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
        return server;
    }

    public static void stop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
