/*
 * The server starts once before each test class and stops after it. Every test first rewires the
 * app's Retrofit and ButterKnife's click debounce. The wait helpers poll a condition while
 * draining the Robolectric main looper, which is where the rewired Retrofit posts its callbacks.
 */
package com.seltevel.lcb.decemberthree;

import android.os.Handler;
import android.os.Looper;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import retrofit2.Retrofit;
import stub.server.StandInServer;

/**
 * Base of the tests: starts the stand-in server in-process and points the app's proxy setting at
 * it; waits for the app's asynchronous work while running the main looper.
 */
public abstract class StandIn {

    /**
     * Subclasses use it to read requests and SMS codes and to script answers. Each start replaces
     * it.
     */
    public static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        start();
    }

    @AfterClass
    public static void stopStandIn() {
        stop();
    }

    /** As on a device: Retrofit answers on the main thread (under Robolectric it uses OkHttp's threads) and
     *  ButterKnife's click debounce is open (its reopening task may have been dropped by a looper reset). */
    @Before
    public void asOnADevice() throws Exception {
        final Handler main = new Handler(Looper.getMainLooper());
        // newBuilder keeps the current base url and call factory; only the callback executor
        // changes. The rebuilt instance is written back into ApiClient.
        retrofit(retrofit().newBuilder().callbackExecutor(main::post).build());
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, so no instance is passed.
        debounce.set(null, true);
    }

    /** The app's Retrofit, or with an argument put in its place. */
    public static Retrofit retrofit(Retrofit... next) throws Exception {
        Field field = ApiClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        // With no argument, this only reads the field. Both the read and the write go through
        // ApiClient's singleton.
        if (next.length > 0) field.set(ApiClient.getInstance(), next[0]);
        return (Retrofit) field.get(ApiClient.getInstance());
    }

    public static StandInServer start() throws Exception {
        server = new StandInServer();
        // The returned port is where both proxy settings point.
        int port = server.start(0);
        for (String scheme : new String[]{"http", "https"}) {
            // Setting both schemes sends plain and TLS traffic to the one port. Https hosts
            // therefore show up in the request log as CONNECT lines.
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
        return server;
    }

    public static void stop() {
        // start must have run first; otherwise server is null.
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10000);
    }

    /** Runs the main looper until the condition holds, for at most the given milliseconds. */
    public static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before each idle, so one that already holds returns without
        // waiting.
        while (!condition.call()) {
            // The deadline is in real time; the 20 ms sleep gives OkHttp's threads time to answer
            // between looper passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more idle after success runs callbacks posted by the step that made the condition
        // true.
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the app's Retrofit calls, queued ones too, have answered, then runs their callbacks. */
    public static void waitForCalls() throws Exception {
        // Assumes the call factory is an OkHttpClient, as it is when Retrofit is built with its
        // default client.
        final okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) retrofit().callFactory()).dispatcher();
        // Both counts at zero means no call is waiting or running. The final idle in waitFor then
        // delivers their posted callbacks.
        waitFor(() -> calls.queuedCallsCount() == 0 && calls.runningCallsCount() == 0);
    }

    /** Runs only what is due on the main looper for the given milliseconds of real time. */
    public static void runFor(long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        // This condition turns true only with time, so waitFor just keeps idling. millis must stay
        // under the 10 s timeout: runFor(11000) would throw.
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
