/*
 * Robolectric tests that drive the home screen, its market and flash-news screens and the article
 * screen against the request recorder held in StandIn.server. Each test optionally logs in by
 * writing a user row, builds activities, finds child fragments, waits for RecyclerView rows and
 * sends synthetic drags to refresh layouts. Request counts by service name are read before and
 * after each action. Failures are injected by rebuilding the app's Retrofit with an extra
 * interceptor, always inside try/finally so the unchanged instance is restored. The main looper is
 * idled after every step, and once more after each test.
 */
package com.seltevel.lcb.decemberthree.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevel.lcb.decemberthree.StandIn;
import com.seltevel.lcb.decemberthree.app.MyApp;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.ui.activity.ContentActivity;
import com.seltevel.lcb.decemberthree.ui.activity.FastActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MainActivity;
import com.seltevel.lcb.decemberthree.ui.activity.SeeMoreActivity;
import com.seltevel.lcb.decemberthree.ui.activity.VidioListActivity;
import com.seltevel.lcb.decemberthree.ui.fragment.Fragment_Home;
import com.seltevel.lcb.decemberthree.ui.fragment.Fragment_Recommendation;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home.N_Five;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home.N_Four;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home.N_One;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home.N_Six;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home.N_Three;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home.N_Two;
import com.seltevel.lcb.newyear.decemberthree.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;

/** The home tab's lists, market, flash news and the article with collect. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StandIn {

    /**
     * Tab i (1..6) pairs with CHANNELS[i-1] and PAGES[i-1], because tab 0 holds the recommendation
     * page. The expected first title of each list is the channel name followed by the shared news
     * suffix, so tab 3 expects CHANNELS[2].
     */
    private static final String[] CHANNELS = {"头条", "黄金", "白银", "外汇", "原油", "期货"};
    /**
     * A generic array cannot be created directly, so a raw Class array is cast and the warning
     * suppressed. Its order must match CHANNELS.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Fragment>[] PAGES = new Class[]{N_One.class, N_Two.class, N_Three.class, N_Four.class, N_Five.class, N_Six.class};

    /** Runs what is left queued, such as ButterKnife's re-enabling of clicks. */
    @After
    public void drain() {
        // Idling 100 ms of main-looper time lets posts still pending from the test run before the
        // next test starts.
        settle();
    }

    /**
     * insertOrReplace keeps a single row even when login runs twice in one test. Tests that skip
     * this call see the logged-out behaviour, as recommendationLoggedOutShowsUnLoginAndAsksNothing
     * expects.
     */
    private static void login() {
        MyApp.getInstance().getDaoSession().getUserInfoDao().insertOrReplace(new UserInfo("老王", "1001", "token1001",
                "seed", null, "1", null, "13800000001", null, null, null));
    }

    /**
     * setup() takes MainActivity through create, start, resume and visible. settle then lets
     * fragment transactions commit before the first fragment is cast to Fragment_Home; any other
     * fragment in that slot fails the cast.
     */
    private static Fragment_Home home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return (Fragment_Home) main.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Only child fragments already added are found, so a tab must be selected and settled first.
     * When the type is missing, the AssertionError carries the class name so the failing page is
     * named.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Advances the paused main looper by 100 ms, running everything posted or delayed within that
     * window.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The row count must match exactly, so a list that overshoots, for example because a page was
     * added twice, never satisfies the wait. The settle afterwards binds the view holders that
     * text and clickRow read.
     */
    private static void waitRows(final RecyclerView list, final int rows) throws Exception {
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        settle();
    }

    /**
     * Counts every recorded request for the service, duplicates included. Tests take a before
     * value and expect asked + 1 after a single load.
     */
    private static int count(String service) {
        int n = 0;
        for (String s : StandIn.server.services()) if (s.equals(service)) n++;
        return n;
    }

    /**
     * Matches against the text of the whole request list, so part may sit anywhere in any request.
     */
    private static boolean requested(String part) {
        return StandIn.server.requests().toString().contains(part);
    }

    /** A finger drag of dy pixels (down when positive) on a refresh layout: down, four moves, up. */
    private static void drag(View layout, float dy) {
        // All events share down time t, with moves at t+10..t+40 and the up at t+50. With dy =
        // -200, y runs 150, 100, 50, 0, -50. A positive dy pulls down for refresh; a negative dy
        // pushes up for load-more.
        long t = SystemClock.uptimeMillis();
        float y = 150;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, y + dy * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, y + dy, 0));
        settle();
    }

    /** Scrolls the list to its end, then pushes up on its refresh layout. */
    private static void pushAtEnd(RecyclerView list) {
        // The list must sit at its last item so that it cannot scroll further and the refresh
        // layout takes the push. The list's parent must be that layout.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        drag((View) list.getParent(), -200);
    }

    /** A push for the page past the end is answered empty; after it, pushing asks nothing more. */
    private static void pushPastEnd(Runnable push) throws Exception {
        // The first push must send exactly one more Zx request, for the page that is answered
        // empty. The sleeps give the background answer time to arrive before the looper is idled.
        // The second push must then send none, so with asked = 3 the count ends at 4, not 5.
        final int asked = count("App.Mixed_Hexun.Zx");
        push.run();
        StandIn.waitFor(() -> count("App.Mixed_Hexun.Zx") == asked + 1);
        Thread.sleep(300);
        settle();
        push.run();
        Thread.sleep(300);
        settle();
        assertEquals(asked + 1, count("App.Mixed_Hexun.Zx"));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * scroll first, as the fast-news test does before reading row 7.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue and gives null when the
     * click started nothing.
     */
    private static Intent clickRow(Activity activity, RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** app with its callbacks sent to callbacks (null: kept) and its requests whose url and form contain
     *  part failing: failure thrown, or with null an HTTP 500 with no body. */
    private static Retrofit failing(Retrofit app, final String part, final IOException failure, Executor callbacks) {
        // Matching runs on the URL, a space and the form body copied into a Buffer, so a part like
        // "page=1&channel=176491596" hits only the request carrying those form fields. Other
        // requests go through unchanged.
        Interceptor fail = chain -> {
            Buffer form = new Buffer();
            if (chain.request().body() != null) chain.request().body().writeTo(form);
            if (!(chain.request().url() + " " + form.readUtf8()).contains(part)) return chain.proceed(chain.request());
            // A thrown IOException reaches the app as a network failure. Without one, a synthetic
            // 500 with an empty body is returned and the server is never asked.
            if (failure != null) throw failure;
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(500).message("Error").body(ResponseBody.create(null, "")).build();
        };
        // newBuilder keeps the app's base URL and converters. The call factory is cast to
        // OkHttpClient so the interceptor can be added to a copy of it.
        Retrofit.Builder b = app.newBuilder().client(((OkHttpClient) app.callFactory()).newBuilder().addInterceptor(fail).build());
        // A given executor replaces the normal callback delivery. With held::add, each answer
        // waits in a list until the test runs it.
        return (callbacks == null ? b : b.callbackExecutor(callbacks)).build();
    }

    /**
     * The progress bar going GONE means the load has finished or failed; callers then inspect the
     * views.
     */
    private static ContentActivity article(Intent intent) throws Exception {
        final ContentActivity a = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        StandIn.waitFor(() -> a.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void recommendationShowsBannerHotVideosAndPagedNews() throws Exception {
        // Logging in is required here: logged out, the page shows un_login and asks for none of
        // these lists.
        login();
        Fragment_Recommendation rec = child(home(), Fragment_Recommendation.class);
        View v = rec.getView();
        Activity main = rec.getActivity();
        RecyclerView hot = v.findViewById(R.id.fc_recycle1), videos = v.findViewById(R.id.fc_recycle2),
                news = v.findViewById(R.id.fc_recycle3);
        // The server's answers give 5 hot rows, 3 videos and 5 news rows on the first page.
        waitRows(hot, 5);
        waitRows(videos, 3);
        waitRows(news, 5);
        assertEquals(View.GONE, v.findViewById(R.id.un_login).getVisibility());

        ViewGroup banner = v.findViewById(R.id.fr_banner);
        // The banner's first child is the page container holding three pages. Its second child
        // holds the title text as its first child.
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        assertEquals(3, pages.getChildCount());
        assertEquals("焦点图1", ((TextView) ((ViewGroup) banner.getChildAt(1)).getChildAt(0)).getText().toString());
        // Waiting for the second banner image's request means that page has been bound before it
        // is clicked.
        StandIn.waitFor(() -> requested("/img/banner2.png"));
        pages.getChildAt(1).performClick();
        Intent banner2 = shadowOf(main).getNextStartedActivity();
        // Banner and hot rows open the article endpoint with the article URL percent-encoded. News
        // rows instead pass the raw URL plus a from_hexun extra.
        assertTrue(banner2.getStringExtra("url").endsWith("cngold_acticle?url=http%3A%2F%2Fnews.example%2Farticle%2Fbanner-2.html"));
        assertEquals("焦点图2", banner2.getStringExtra("title"));

        Intent hot2 = clickRow(main, hot, 1);
        assertTrue(hot2.getStringExtra("url").endsWith("?url=http%3A%2F%2Fnews.example%2Farticle%2Fhot-2.html"));
        assertEquals("热点2：今日金价走势", hot2.getStringExtra("title"));
        assertEquals("精彩视频1", text(videos, 0, R.id.iv_title));
        v.findViewById(R.id.fc_more).performClick();
        assertEquals(VidioListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Intent open = clickRow(main, news, 1);
        assertEquals("http://news.example/article/hexun-176491596-2.html", open.getStringExtra("url"));
        assertEquals("推荐新闻2：市场观察", open.getStringExtra("title"));
        assertTrue(open.hasExtra("from_hexun"));

        final View fresh = v.findViewById(R.id.fr_fresh);
        // The refresh layout's first child is a NestedScrollView. Scrolling it to the content
        // height reaches the bottom, so the drag becomes a push for load-more rather than a
        // scroll.
        final NestedScrollView scroll = (NestedScrollView) ((ViewGroup) fresh).getChildAt(0);
        Runnable push = () -> {
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            drag(fresh, -200);
        };
        push.run();
        // The second page adds two rows, taking 5 to 7, and row 6 is the seventh item.
        waitRows(news, 7);
        assertEquals("推荐新闻7：市场观察", text(news, 6, R.id.item_title));
        // The third page is answered empty and the count stays at 7.
        pushPastEnd(push);
        assertEquals(7, news.getAdapter().getItemCount());
    }

    @Test
    public void recommendationLoggedOutShowsUnLoginAndAsksNothing() throws Exception {
        // Counts taken before the screen is built confine the check to requests this screen makes;
        // subList(seen, …) cuts off earlier ones.
        int seen = StandIn.server.requests().size(), videos = count("App.Mixed_Fx678.Get_list");
        View v = child(home(), Fragment_Recommendation.class).getView();
        // The sleep gives any background request time to be recorded before the checks.
        Thread.sleep(300);
        settle();
        assertEquals(View.VISIBLE, v.findViewById(R.id.un_login).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.fr_rl).getVisibility());
        String asked = StandIn.server.requests().subList(seen, StandIn.server.requests().size()).toString();
        // The assertion message is the new request list itself, so a failure shows what was asked.
        assertFalse(asked, asked.contains("cngold_img") || asked.contains("fhw_rdnews"));
        assertEquals(videos, count("App.Mixed_Fx678.Get_list"));
    }

    @Test
    public void recommendationTakesHttpErrorsAndAnswersAfterItsViewIsGone() throws Exception {
        login();
        // The original Retrofit is kept in app and restored in finally, so later tests use the
        // unmodified client.
        Retrofit app = retrofit();
        try {
            // HTTP errors (no body) on the news and the hot list: an error is shown, nothing crashes
            StandIn.server.answerNext("/index.php/home/interface5/fhw_rdnews", 500, "x");
            retrofit(failing(app, "page=1&channel=176491596", null, null));
            final View v = child(home(), Fragment_Recommendation.class).getView();
            // After the error toast appears, the progress bar must be gone and the news adapter
            // must hold no rows.
            StandIn.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
            Thread.sleep(300);
            settle();
            assertEquals(View.GONE, v.findViewById(R.id.progress_bar).getVisibility());
            assertEquals(0, ((RecyclerView) v.findViewById(R.id.fc_recycle3)).getAdapter().getItemCount());

            // answers, then a news timeout, that come after the screen is gone find the views unbound
            final List<Runnable> held = Collections.synchronizedList(new ArrayList<>());
            // The first pass fails nothing, so every answer succeeds but is held. The second pass
            // fails page-1 news with a timeout. Each pass waits for at least five held callbacks,
            // destroys the activity and only then runs them; the test passes if nothing throws.
            for (String fail : new String[]{"no such request", "page=1&channel=176491596"}) {
                // The list is synchronized because held::add runs on OkHttp threads while the test
                // reads it.
                retrofit(failing(app, fail, new SocketTimeoutException("timeout"), held::add));
                ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
                settle();
                StandIn.waitFor(() -> held.size() >= 5);
                main.pause().stop().destroy();
                // Iterating a copy keeps late arrivals from modifying the list being walked.
                for (Runnable answer : new ArrayList<>(held)) answer.run();
                held.clear();
                settle();
            }
        } finally {
            retrofit(app);
        }
    }

    @Test
    public void recommendationResumeAndNewsRetryAddNoRowsTwice() throws Exception {
        login();
        // The controller is kept so the test can drive pause and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        View v = child((Fragment) main.get().getSupportFragmentManager().getFragments().get(0), Fragment_Recommendation.class).getView();
        RecyclerView hot = v.findViewById(R.id.fc_recycle1), news = v.findViewById(R.id.fc_recycle3);
        waitRows(hot, 5);
        waitRows(news, 5);
        // Pausing and resuming runs onResume again. Hot staying at 5 shows the list was not
        // appended a second time.
        main.pause().resume();
        Thread.sleep(300);
        settle();
        assertEquals(5, hot.getAdapter().getItemCount());

        // a load-more that times out is retried for the same page
        final TextView timeOut = v.findViewById(R.id.time_out);
        Retrofit app = retrofit();
        try {
            // Only the page-2 news request times out; all others pass through.
            retrofit(failing(app, "page=2&channel=176491596", new SocketTimeoutException("timeout"), null));
            final View fresh = v.findViewById(R.id.fr_fresh);
            ((ViewGroup) fresh).getChildAt(0).scrollTo(0, ((ViewGroup) ((ViewGroup) fresh).getChildAt(0)).getChildAt(0).getHeight());
            drag(fresh, -200);
            StandIn.waitFor(() -> timeOut.getVisibility() == View.VISIBLE);
        } finally {
            // The client is restored before the retry, so the retry reaches the server. Reaching
            // exactly 7 rows, with row 6 being item 7, shows page 2 was asked again, neither
            // skipped nor added twice.
            retrofit(app);
        }
        timeOut.performClick();
        waitRows(news, 7);
        assertEquals("推荐新闻7：市场观察", text(news, 6, R.id.item_title));
    }

    @Test
    public void channelTabsListTheirOwnNews() throws Exception {
        Fragment_Home home = home();
        TabLayout tabs = home.getView().findViewById(R.id.h_tab);
        for (int i = 1; i <= 6; i++) {
            // Settling after the selection lets the tab's page fragment be added before child
            // looks it up.
            tabs.getTabAt(i).select();
            settle();
            Fragment page = child(home, PAGES[i - 1]);
            RecyclerView list = page.getView().findViewById(R.id.n_recycle);
            waitRows(list, 5);
            assertEquals(CHANNELS[i - 1] + "新闻1：市场观察", text(list, 0, R.id.item_title));
            Intent open = clickRow(page.getActivity(), list, 0);
            // The tab index i appears in the URL after "hexun-", so tab 2 expects hexun-2-1.html,
            // showing each page asked for its own channel.
            assertEquals("http://news.example/article/hexun-" + i + "-1.html", open.getStringExtra("url"));
            assertEquals(CHANNELS[i - 1] + "新闻1：市场观察", open.getStringExtra("title"));
            assertTrue(open.hasExtra("from_hexun"));
        }
        // N_Six's second page adds one row, taking 5 to 6; the page after that is answered empty.
        final RecyclerView last = child(home, N_Six.class).getView().findViewById(R.id.n_recycle);
        pushAtEnd(last);
        waitRows(last, 6);
        pushPastEnd(() -> pushAtEnd(last));
        assertEquals(6, last.getAdapter().getItemCount());
    }

    @Test
    public void marketShowsRiseAndFallAndPullRefreshes() throws Exception {
        Fragment_Home home = home();
        home.getView().findViewById(R.id.h_market).performClick();
        // The click only records the intent on the shadow, so the test builds SeeMoreActivity from
        // that intent itself.
        SeeMoreActivity market = Robolectric.buildActivity(SeeMoreActivity.class,
                shadowOf(home.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView rows = market.findViewById(R.id.recycle);
        waitRows(rows, 4);
        assertEquals("现货行情", ((TextView) market.findViewById(R.id.title)).getText().toString());
        // Rows 0 and 1 are joined into one string so one assertion checks both names and changes.
        assertEquals("黄金 +0.52% 白银 -0.31%", text(rows, 0, R.id.price_nick) + " " + text(rows, 0, R.id.price_hl)
                + " " + text(rows, 1, R.id.price_nick) + " " + text(rows, 1, R.id.price_hl));
        // A rising row's change view is selected and a falling one is not.
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.price_hl).isSelected());
        assertFalse(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.price_hl).isSelected());

        int asked = count("App.Mixed_Fx168.Hq");
        // A pull down of 200 px must send exactly one more Hq request.
        drag(market.findViewById(R.id.fresh_layout), 200);
        StandIn.waitFor(() -> count("App.Mixed_Fx168.Hq") == asked + 1);
        waitRows(rows, 4);
        // no load-more on the market
        pushAtEnd(rows);
        Thread.sleep(200);
        assertEquals(asked + 1, count("App.Mixed_Fx168.Hq"));
    }

    @Test
    public void fastNewsPagesAndRefreshStartsOver() throws Exception {
        Fragment_Home home = home();
        home.getView().findViewById(R.id.h_fast).performClick();
        FastActivity fast = Robolectric.buildActivity(FastActivity.class,
                shadowOf(home.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView list = fast.findViewById(R.id.mr_recycler);
        // Page one gives 5 rows and page two adds 3, making 8. Row 7 is scrolled into view before
        // its text is read.
        waitRows(list, 5);
        pushAtEnd(list);
        waitRows(list, 8);
        list.scrollToPosition(7);
        settle();
        assertEquals("快讯8：美元指数小幅波动。", text(list, 7, R.id.fast_content));
        int asked = count("App.Mixed_Cnfol.Kx");
        pushAtEnd(list);
        StandIn.waitFor(() -> count("App.Mixed_Cnfol.Kx") == asked + 1);
        // the layout takes no pull while that load-more is still running
        Field loading = SmartRefreshLayout.class.getDeclaredField("loading");
        loading.setAccessible(true);
        StandIn.waitFor(() -> !loading.getBoolean(list.getParent()));
        assertEquals(8, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        settle();
        // From the top, a pull down refreshes and replaces the list with page one, taking 8 rows
        // to 5.
        drag((View) list.getParent(), 200);
        waitRows(list, 5);
        assertEquals("快讯1：美元指数小幅波动。", text(list, 0, R.id.fast_content));
    }

    @Test
    public void fastNewsRefreshThatFailsEmptiesTheListAndEnds() throws Exception {
        // Built without extras, the screen still loads its first 5 rows.
        FastActivity fast = Robolectric.buildActivity(FastActivity.class).setup().get();
        final RecyclerView list = fast.findViewById(R.id.mr_recycler);
        waitRows(list, 5);
        // After the next Kx request is answered with 500, the toast carries "HTTP 500" and the
        // list has no child views.
        StandIn.server.answerNext("App.Mixed_Cnfol.Kx", 500, "x");
        drag((View) list.getParent(), 200);
        StandIn.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("HTTP 500"));
        assertEquals(0, list.getChildCount());
        // the refresh has ended, so a second pull asks again
        drag((View) list.getParent(), 200);
        waitRows(list, 5);
    }

    @Test
    public void systemMessagesEndLoadingOnAnHttpErrorOrAnotherCode() throws Exception {
        for (String body : new String[]{null, "{\"code\":400}"}) {
            // String.valueOf(null) yields "null", so the first case is a 500 with that body and
            // the second a 200 with code 400. Either way the progress bar must go.
            StandIn.server.answerNext("/index.php/home/interface/livenews", body == null ? 500 : 200, String.valueOf(body));
            final View progress = Robolectric.buildActivity(SeeMoreActivity.class,
                    new Intent().putExtra("title", "系统消息").putExtra("index", 0)).setup().get().findViewById(R.id.progress_bar);
            StandIn.waitFor(() -> progress.getVisibility() == View.GONE);
        }
    }

    @Test
    public void articleRendersAndLoggedInUserCollectsIt() throws Exception {
        // Logging in first makes opening the article send one Is_collect request.
        login();
        final int checks = count("App.Comment_CollectCURD.Is_collect");
        final ContentActivity a = article(new Intent().putExtra("url", "http://news.example/article/hexun-176491596-1.html")
                .putExtra("from_hexun", "from_hexun").putExtra("title", "推荐新闻1：市场观察"));
        final TextView text = a.findViewById(R.id.test_tv);
        assertTrue(text.getText().toString().contains("推荐频道的第一篇文章。"));
        // The test takes the first ImageSpan's drawable and waits for its level to reach 1 before
        // confirming the image request.
        final Drawable image = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class)[0].getDrawable();
        StandIn.waitFor(() -> image.getLevel() == 1);
        assertTrue(requested("/img/article1.png"));
        StandIn.waitFor(() -> count("App.Comment_CollectCURD.Is_collect") == checks + 1);
        View like = a.findViewById(R.id.c_like);
        assertFalse(like.isSelected());
        like.performClick();
        StandIn.waitFor(like::isSelected);
        // opened again, the stand-in answers it is collected; a second tap takes it back
        final View again = article(a.getIntent()).findViewById(R.id.c_like);
        StandIn.waitFor(again::isSelected);
        settle();
        // another article keeps its own state
        final int asked = count("App.Comment_CollectCURD.Is_collect");
        View other = article(new Intent().putExtra("url", "http://news.example/article/hexun-176491596-2.html")
                .putExtra("from_hexun", "from_hexun").putExtra("title", "推荐新闻2：市场观察")).findViewById(R.id.c_like);
        StandIn.waitFor(() -> count("App.Comment_CollectCURD.Is_collect") == asked + 1);
        Thread.sleep(300);
        settle();
        assertFalse(other.isSelected());
        // again belongs to the reopened first article, so tapping it clears that article's
        // selection.
        again.performClick();
        StandIn.waitFor(() -> !again.isSelected());

        // With from_kk, the text is fetched through the Cnfol Article service.
        TextView kk = article(new Intent().putExtra("url", "http://news.example/article/cnfol-1.html")
                .putExtra("from_kk", "from_kk")).findViewById(R.id.test_tv);
        assertTrue(kk.getText().toString().contains("今日财经"));
        assertTrue(StandIn.server.services().contains("App.Mixed_Cnfol.Article"));
        // With no source extra, the URL is requested as given, so its query appears unencoded
        // among the requests.
        TextView plain = article(new Intent().putExtra("url", "http://203.0.113.1/index.php/Home/interface4/cngold_acticle?url=http://news.example/article/banner-1.html")).findViewById(R.id.test_tv);
        assertTrue(plain.getText().toString().contains("今日财经"));
        assertTrue(requested("cngold_acticle?url=http://news.example/article/banner-1.html"));
    }

    @Test
    public void articleLoggedOutToastsAndTimeoutOffersRetry() throws Exception {
        int checks = count("App.Comment_CollectCURD.Is_collect");
        ContentActivity a = article(new Intent().putExtra("url", "http://203.0.113.1/index.php/Home/interface4/cngold_acticle?url=x"));
        // Logged out, the tap shows a toast and sends no Is_collect request.
        a.findViewById(R.id.c_like).performClick();
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        assertEquals(checks, count("App.Comment_CollectCURD.Is_collect"));

        // OkHttp's own timer names its failure "timeout" and the page offers a retry; when the
        // JVM's socket timer fires first the text is "Read timed out" and the page only drops its
        // progress bar. Both are the app's rules, so the page is opened again until the first.
        String port = System.getProperty("http.proxyPort");
        // Port 0 binds a free port. The socket never accepts, so a request routed there through
        // the proxy port gets no answer and times out.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            ContentActivity slow = null;
            // Up to five tries, each waiting up to 20000 ms, stop as soon as one shows the retry
            // text.
            for (int tries = 0; tries < 5 && (slow == null || slow.findViewById(R.id.time_out).getVisibility() != View.VISIBLE); tries++) {
                slow = Robolectric.buildActivity(ContentActivity.class,
                        new Intent().putExtra("url", "http://news.example/article/y.html").putExtra("from_kk", "from_kk")).setup().get();
                final View timeOut = slow.findViewById(R.id.time_out), progress = slow.findViewById(R.id.progress_bar);
                StandIn.waitFor(() -> timeOut.getVisibility() == View.VISIBLE || progress.getVisibility() == View.GONE, 20000);
            }
            final TextView timeOut = slow.findViewById(R.id.time_out);
            assertEquals(View.VISIBLE, timeOut.getVisibility());
            assertEquals("网络请求超时，点击重新请求", timeOut.getText().toString());
            // The proxy is restored before the tap, so the retried request reaches the server and
            // the article text arrives.
            System.setProperty("http.proxyPort", port);
            timeOut.performClick();
            final TextView text = slow.findViewById(R.id.test_tv);
            StandIn.waitFor(() -> text.getText().toString().contains("今日财经"));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
