/*
 * Tests how StartActivity picks its next screen from the config answer set with server.setConfig.
 * State 1 opens MainActivity. State 2 opens MyWebview with a URL and stores share text. A 500 or
 * an empty state makes the splash fall back to a Bmob request, after which no screen starts. The
 * server logs each request as a line: a CONNECT line for a tunnelled host, or the full URL for a
 * request it answers. The helpers poll that log, and a last case removes all networks.
 */
package com.seltevel.lcb.decemberthree.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.seltevel.lcb.decemberthree.StandIn;
import com.seltevel.lcb.decemberthree.ui.activity.MainActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MyWebview;
import com.seltevel.lcb.decemberthree.ui.activity.StartActivity;
import com.seltevel.lcb.decemberthree.util.ShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends StandIn {

    /**
     * Logged when the app opens a tunnel to the Bmob host through the server.
     */
    private static final String BMOB = "CONNECT open3.bmob.cn:443";
    private static final String CONFIG = "https://api.example/app/api/get";

    /** Opens the splash and waits until it has asked for the config and then the Bmob cloud. */
    private static ShadowActivity splashFallsBack() throws Exception {
        // The request log keeps growing across splashes in one test, so earlier config requests
        // are counted first. The wait needs a new config request, then a Bmob CONNECT after the
        // last config.
        final int configs = Collections.frequency(StandIn.server.requests(), CONFIG);
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get());
        StandIn.waitFor(() -> {
            List<String> requests = StandIn.server.requests();
            return Collections.frequency(requests, CONFIG) > configs && requests.lastIndexOf(BMOB) > requests.lastIndexOf(CONFIG);
        });
        return splash;
    }

    /**
     * Returns the first Intent the splash starts; how long it may wait is up to StandIn.waitFor.
     */
    private static Intent splashOpens() throws Exception {
        final ShadowActivity splash = shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get());
        StandIn.waitFor(() -> splash.peekNextStartedActivity() != null);
        return splash.getNextStartedActivity();
    }

    @Test
    public void configStateOpensMainOrTheWebShell() throws Exception {
        StandIn.server.setConfig(200, "1", "http://web.example/a.html", "", "share me");
        assertEquals(MainActivity.class.getName(), splashOpens().getComponent().getClassName());
        assertTrue(StandIn.server.requests().contains("CONNECT api.example:443"));
        assertTrue(StandIn.server.requests().contains(CONFIG));

        // State 2 opens the web shell with the first URL, marks it with a "from_bmob" extra and
        // stores the share text.
        StandIn.server.setConfig(200, "2", "http://web.example/a.html", "http://web.example/b.html", "share this");
        Intent web = splashOpens();
        assertEquals(MyWebview.class.getName(), web.getComponent().getClassName());
        assertEquals("http://web.example/a.html", web.getStringExtra("url"));
        assertEquals("from_bmob", web.getStringExtra("from_bmob"));
        assertEquals("share this", ShareHelper.getInstance(RuntimeEnvironment.getApplication()).getShareText());

        // An empty first URL falls back to the second. With both empty, b.html from the earlier
        // answer is still used, and empty share text leaves the stored text as it was.
        StandIn.server.setConfig(200, "2", "", "http://web.example/b.html", "");
        assertEquals("http://web.example/b.html", splashOpens().getStringExtra("url"));
        StandIn.server.setConfig(200, "2", "", "", "");
        assertEquals("http://web.example/b.html", splashOpens().getStringExtra("url"));
        assertEquals("share this", ShareHelper.getInstance(RuntimeEnvironment.getApplication()).getShareText());
    }

    @Test
    public void badConfigFallsBackToBmobAndNoNetworkToasts() throws Exception {
        final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<Throwable>());
        // RxJava errors that reach the global handler are collected here instead of crashing, so a
        // failure in the fallback shows up in the assert. reset() puts the default handler back
        // afterwards.
        RxJavaPlugins.setErrorHandler(crashes::add);
        StandIn.server.setConfig(500, "1", "http://web.example/a.html", "", "");
        // the fallback's request to the cloud reaches only the stand-in
        ShadowActivity splash = splashFallsBack();
        // Runs one more second so a late crash or a late screen start would be caught.
        StandIn.runFor(1000);
        assertEquals(Collections.emptyList(), crashes);
        assertNull(splash.getNextStartedActivity());
        RxJavaPlugins.reset();

        // an answer without a state falls back too
        StandIn.server.setConfig(200, "", "http://web.example/a.html", "", "");
        assertNull(splashFallsBack().getNextStartedActivity());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, the splash toasts during setup and starts nothing.
        shadowOf(cm).clearAllNetworks();
        splash = shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get());
        assertEquals("请检查网络后重新启动", ShadowToast.getTextOfLatestToast());
        assertNull(splash.getNextStartedActivity());
    }
}
