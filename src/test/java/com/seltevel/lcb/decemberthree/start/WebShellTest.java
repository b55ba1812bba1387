/*
 * Drives the app from its start screen into MyWebview, using a server configuration set through
 * StandIn, then checks the page load, the loading indicator and every floating-menu button against
 * Robolectric shadows. The splash activity's next started intent is handed to a fresh MyWebview.
 * The inner platform WebView is then reached so ShadowWebView can record loaded URLs, history
 * calls and the WebViewClient. click() idles the main looper after each tap, so posted work such
 * as toasts runs before the assertions read it.
 */
package com.seltevel.lcb.decemberthree.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.seltevel.lcb.decemberthree.StandIn;
import com.seltevel.lcb.decemberthree.ui.activity.MyWebview;
import com.seltevel.lcb.decemberthree.ui.activity.StartActivity;
import com.seltevel.lcb.newyear.decemberthree.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebShellTest extends StandIn {

    @Test
    public void bmobPageShowsTheFloatingMenuAndItsButtonsAct() throws Exception {
        StandIn.server.setConfig(200, "2", "http://web.example/a.html", "", "share this");
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get());
        // Waits, through StandIn.waitFor, until the splash screen has started an activity; peek
        // leaves the intent queued so getNextStartedActivity below can still take it.
        StandIn.waitFor(() -> splash.peekNextStartedActivity() != null);
        MyWebview web = Robolectric.buildActivity(MyWebview.class, splash.getNextStartedActivity()).setup().get();
        // getView() here returns the platform android.webkit.WebView, which is the view
        // ShadowWebView can shadow and record.
        android.webkit.WebView inner = (android.webkit.WebView) ((WebView) web.findViewById(R.id.waebview)).getView();
        ShadowWebView page = shadowOf(inner);
        assertEquals("http://web.example/a.html", page.getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.web_title).getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.loading).getVisibility());
        // Robolectric loads no real pages, so the test calls the client's onPageFinished itself;
        // that is what hides the loading view.
        page.getWebViewClient().onPageFinished(inner, "http://web.example/a.html");
        assertEquals(View.GONE, web.findViewById(R.id.loading).getVisibility());

        View menu = web.findViewById(R.id.menu);
        assertEquals(View.GONE, menu.getVisibility());
        web.findViewById(R.id.menu_bt).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());

        // Each menu result is checked through the shadows: ShadowToast keeps only the latest toast
        // text.
        click(web, R.id.clear_menu);
        assertEquals("已清除", ShadowToast.getTextOfLatestToast());
        click(web, R.id.share_menu);
        // Share starts a chooser; its EXTRA_INTENT holds the ACTION_SEND intent that carries the
        // configured share text.
        Intent chooser = shadowOf(web).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("share this", share.getStringExtra(Intent.EXTRA_TEXT));
        // Robolectric has no QQ client installed, so the QQ button takes its toast path.
        click(web, R.id.qq_menu);
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());

        // Two history entries give the back and forward buttons something to act on; ShadowWebView
        // counts each call.
        page.pushEntryToHistory("http://web.example/a.html");
        page.pushEntryToHistory("http://web.example/b.html");
        click(web, R.id.left_menu);
        assertEquals(1, page.getGoBackInvocations());
        click(web, R.id.right_menu);
        assertEquals(1, page.getGoForwardInvocations());
        // Loading another URL first means home's reload of the configured URL shows up as a change
        // in getLastLoadedUrl.
        inner.loadUrl("http://web.example/c.html");
        click(web, R.id.home_menu);
        assertEquals("http://web.example/a.html", page.getLastLoadedUrl());
        click(web, R.id.refresh_menu);
        assertEquals(1, page.getReloadInvocations());

        // With history present, the back key goes back in the page, raising the count from 1 to 2,
        // instead of finishing the activity.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(web.isFinishing());
        // Tapping the open menu view itself hides it again.
        menu.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        // The start flow must have requested this URL from the fake server.
        assertTrue(StandIn.server.requests().contains("https://api.example/app/api/get"));
    }

    private static void click(MyWebview web, int id) {
        web.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
