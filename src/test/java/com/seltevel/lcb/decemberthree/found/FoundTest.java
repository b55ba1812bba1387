/*
 * Exercises the Found tab's article and video lists, the video list screen, the video player and
 * the collect list under Robolectric. found builds a fresh MainActivity, switches to a Found page
 * and waits for the fragment's view. list then waits for the first reply, and row lays the list
 * out so rows can be read and clicked. logIn goes through the real login screen after clearing
 * stored users, so the new login is the current one. Scripted HTTP errors, empty replies, expired
 * tokens and lifecycle pauses check that lists recover and that collect and praise labels match
 * what the server keeps.
 */
package com.seltevel.lcb.decemberthree.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevel.lcb.decemberthree.StandIn;
import com.seltevel.lcb.decemberthree.app.MyApp;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.ui.activity.ContentActivity;
import com.seltevel.lcb.decemberthree.ui.activity.LRActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MainActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MyCollectActivity;
import com.seltevel.lcb.decemberthree.ui.activity.VideoActivity;
import com.seltevel.lcb.decemberthree.ui.activity.VidioListActivity;
import com.seltevel.lcb.decemberthree.ui.adapter.FAdapter;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.newyear.decemberthree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;


@RunWith(RobolectricTestRunner.class)
public class FoundTest extends StandIn {

    /** The main screen that found() built last. */
    private static ActivityController<MainActivity> main;

    private static void logIn(String phone, String pwd) throws Exception {
        // Clears stored users so getUserInfo returns this login and not an earlier one.
        MyApp.getInstance().getDaoSession().getUserInfoDao().deleteAll();
        final LRActivity lr = Robolectric.buildActivity(LRActivity.class, new Intent().putExtra("index", 0)).setup().get();
        ((EditText) lr.findViewById(R.id.l_put_phone)).setText(phone);
        ((EditText) lr.findViewById(R.id.l_put_pw)).setText(pwd);
        lr.findViewById(R.id.l_login).performClick();
        // The login screen finishes only on success, so this waits for the server's reply.
        StandIn.waitFor(lr::isFinishing);
    }

    /** The view of the Found tab's page (0 silver, 1 video, 2 gold) on a new main screen. */
    private static View found(final int page) throws Exception {
        FoundTest.main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = FoundTest.main.get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bottomTabBar)).getChildAt(2)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        final ViewPager pager = main.findViewById(R.id.ff_pager);
        pager.setCurrentItem(page);
        // A page's fragment has a view only after the pager has created it, which can take several
        // looper passes.
        StandIn.waitFor(() -> ((FAdapter) pager.getAdapter()).getItem(page).getView() != null);
        return ((FAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private static View row(RecyclerView list, int i) {
        // Measures unbounded and lays out on a 1080×20000 area so that every row is placed; rows
        // outside the layout would come back null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    private static String text(View row, int id) {
        // A missing row reads as "", so waitFor conditions keep polling instead of throwing.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits for the row's view to show text after clicking it. */
    private static void clickUntil(final View row, final int id, final String text) throws Exception {
        row.findViewById(id).performClick();
        StandIn.waitFor(() -> text(row, id).equals(text));
    }

    private static RecyclerView list(View page, int id) throws Exception {
        final RecyclerView list = page.findViewById(id);
        // A set, non-empty adapter marks that the first reply has been applied.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void foundTabListsOpenArticlesAndVideosTakeCollectAndPraise() throws Exception {
        View silver = found(0);
        RecyclerView list = list(silver, R.id.n_recycle);
        // The first page lists five articles; the first row has an image and the second hides its
        // image view.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("白银资讯1", text(row(list, 0), R.id.item_title));
        // Glide loads the image on its own threads, so the drawable appears later.
        StandIn.waitFor(() -> ((ImageView) row(list, 0).findViewById(R.id.item_img)).getDrawable() != null);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_img).getVisibility());
        row(list, 0).performClick();
        Intent article = shadowOf((Activity) silver.getContext()).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), article.getComponent().getClassName());
        // The opened article gets the row's url and an extra keyed by from_kk.
        assertEquals("http://news.example/article/cnfol-silver-1.html", article.getStringExtra("url"));
        assertTrue(article.hasExtra("from_kk"));

        RecyclerView gold = list(found(2), R.id.n_recycle);
        assertEquals("黄金资讯1", text(row(gold, 0), R.id.item_title));

        // The video page needs a logged-in user, so this logs in before building it.
        logIn("13800000001", "123456");
        View videos = found(1);
        RecyclerView vlist = list(videos, R.id.ff_recycle);
        assertEquals("精彩视频1", text(row(vlist, 0), R.id.iv2_title));
        // v_four switches the category; the first title changes once that category's list arrives.
        videos.findViewById(R.id.v_four).performClick();
        StandIn.waitFor(() -> text(row(vlist, 0), R.id.iv2_title).equals("外汇视频1"));
        View first = row(vlist, 0);
        assertEquals("未收藏", text(first, R.id.iv_like));
        // Collect flips the label, and praise raises the count from 3 to 4 and selects the button.
        clickUntil(first, R.id.iv_like, "已收藏");
        clickUntil(first, R.id.iv_praise, "4");
        assertTrue(first.findViewById(R.id.iv_praise).isSelected());
    }

    @Test
    public void videoCentreListsAndCollectsAndVideoScreenPlaysTheExtras() throws Exception {
        // With no stored user, the screen shows a toast and never sets an adapter.
        VidioListActivity none = Robolectric.buildActivity(VidioListActivity.class).setup().get();
        assertEquals("请先登录...", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) none.findViewById(R.id.vidio_listt)).getAdapter());

        logIn("13900000002", "654321");
        VidioListActivity centre = Robolectric.buildActivity(VidioListActivity.class).setup().get();
        RecyclerView list = list(centre.getWindow().getDecorView(), R.id.vidio_listt);
        assertEquals(4, list.getAdapter().getItemCount());
        View second = row(list, 1);
        assertEquals("精彩视频2", text(second, R.id.iv_title));
        clickUntil(second, R.id.iv_like, "已收藏");
        // One collect makes the stored user's collect count "1".
        assertEquals("1", AppUtils.getUserInfo().getCollectNum());

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, new Intent()
                .putExtra("url", "http://video.example/video/231-2.mp4")
                .putExtra("thumb", "http://img.example/img/video231.png").putExtra("title", "精彩视频2"))
                .setup().get();
        final JZVideoPlayerStandard player = video.findViewById(R.id.jiaozi);
        // The player's current source is the url extra, and the title view shows the title extra.
        assertEquals("http://video.example/video/231-2.mp4",
                JZUtils.getCurrentFromDataSource(player.dataSourceObjects, player.currentUrlMapIndex));
        assertEquals("精彩视频2", ((TextView) video.findViewById(R.id.video_tv)).getText().toString());
        // The thumbnail loads from the thumb extra in the background.
        StandIn.waitFor(() -> player.thumbImageView.getDrawable() != null);
    }

    @Test
    public void collectAndPraiseAreKeptPerUserAtTheStandIn() throws Exception {
        View loggedOut = found(1);
        View unLogin = loggedOut.findViewById(R.id.un_login);
        // Logged out, the page shows un_login, and clicking it starts LRActivity.
        assertEquals(View.VISIBLE, unLogin.getVisibility());
        unLogin.performClick();
        assertEquals(LRActivity.class.getName(), shadowOf((Activity) loggedOut.getContext()).getNextStartedActivity().getComponent().getClassName());

        logIn("13800000001", "123456");
        View a = found(1);
        RecyclerView list = list(a, R.id.ff_recycle);
        a.findViewById(R.id.v_two).performClick();
        StandIn.waitFor(() -> text(row(list, 1), R.id.iv2_title).equals("黄金视频2"));
        clickUntil(row(list, 1), R.id.iv_like, "已收藏");
        // Praise toggles: 6 to 7 selects it, 7 to 6 unselects it, and a third click returns to 7.
        clickUntil(row(list, 1), R.id.iv_praise, "7");
        clickUntil(row(list, 1), R.id.iv_praise, "6");
        clickUntil(row(list, 1), R.id.iv_praise, "7");
        // Switching category away and back reloads the list, and collect and praise state survive,
        // so the server keeps them.
        a.findViewById(R.id.v_one).performClick();
        StandIn.waitFor(() -> text(row(list, 0), R.id.iv2_title).equals("精彩视频1"));
        a.findViewById(R.id.v_two).performClick();
        StandIn.waitFor(() -> text(row(list, 1), R.id.iv2_title).equals("黄金视频2"));
        assertEquals("已收藏", text(row(list, 1), R.id.iv_like));
        assertTrue(row(list, 1).findViewById(R.id.iv_praise).isSelected());

        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView collected = list(mine.getWindow().getDecorView(), R.id.mr_recycler);
        // The collect list shows the video collected above.
        assertEquals("黄金视频2", text(row(collected, 0), R.id.item_title));

        logIn("13900000002", "654321");
        View b = found(1);
        RecyclerView other = list(b, R.id.ff_recycle);
        b.findViewById(R.id.v_two).performClick();
        StandIn.waitFor(() -> text(row(other, 1), R.id.iv2_title).equals("黄金视频2"));
        View row = row(other, 1);
        // A second user sees no collect but the shared praise count of 7, and their praise makes
        // 8: collect is per user, praise totals are shared.
        assertEquals("未收藏", text(row, R.id.iv_like));
        assertEquals("7", text(row, R.id.iv_praise));
        clickUntil(row, R.id.iv_praise, "8");

        UserInfo stale = AppUtils.getUserInfo();
        // Stores a token the server does not accept.
        stale.setToken("expired");
        MyApp.getInstance().getDaoSession().getUserInfoDao().update(stale);
        View c = found(1);
        RecyclerView expired = list(c, R.id.ff_recycle);
        row(expired, 0).findViewById(R.id.iv_praise).performClick();
        StandIn.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused praise leaves the count at its server value of 3.
        assertEquals("3", text(row(expired, 0), R.id.iv_praise));
    }

    @Test
    public void foundListShowsAnHttpErrorAndLoadsOnRetry() throws Exception {
        // Only the first list request fails, so the retry through time_out gets the usual five
        // items.
        server.answerNext("App.Mixed_Cnfol.Hjzx", 500, "error");
        View silver = found(0);
        StandIn.waitFor(() -> silver.findViewById(R.id.time_out).getVisibility() == View.VISIBLE);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        silver.findViewById(R.id.time_out).performClick();
        assertEquals(5, list(silver, R.id.n_recycle).getAdapter().getItemCount());
    }

    @Test
    public void videoListsTakeErrorsEmptyAndShortListsAndCollectRepliesAfterAResume() throws Exception {
        logIn("13900000002", "654321");
        // One video in the list reply's shape; the two-item reply below repeats it.
        String video = "{\"id\":\"9\",\"title\":\"短\",\"mp4\":\"http://video.example/video/231-1.mp4\",\"img\":\"http://img.example/img/video231.png\",\"laud_num\":\"1\",\"is_collect\":1}";
        // Three bad replies in turn: HTTP 500, code 400, and code 200 with an empty list. Each
        // must still hide the progress bar.
        for (String answer : new String[]{"error", "{\"code\":400,\"msg\":\"参数错误\",\"data\":[]}", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"list\":[]}]}"}) {
            server.answerNext("App.Mixed_Fx678.Get_list", answer.equals("error") ? 500 : 200, answer);
            VidioListActivity centre = Robolectric.buildActivity(VidioListActivity.class).setup().get();
            StandIn.waitFor(() -> centre.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        }
        // A two-item list for the next request, which the home screen's fc_recycle2 list makes.
        server.answerNext("App.Mixed_Fx678.Get_list", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"list\":[" + video + "," + video + "]}]}");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView three = list(home.get().getWindow().getDecorView(), R.id.fc_recycle2);
        assertEquals(2, three.getAdapter().getItemCount());

        server.answerNext("App.Mixed_Fx678.Collect", 500, "error");
        // A failed collect leaves the label as it was.
        row(three, 0).findViewById(R.id.iv_like).performClick();
        StandIn.waitForCalls();
        assertEquals("未收藏", text(row(three, 0), R.id.iv_like));
        row(three, 0).findViewById(R.id.iv_like).performClick();
        // Resuming starts a reload while the collect call is still out, so the two replies can
        // arrive in either order.
        home.pause().resume();
        StandIn.waitForCalls();
        // the reply may land after the resume's reload has moved the clicked holder: draw the rows again from their items
        three.getAdapter().notifyDataSetChanged();
        assertEquals("已收藏", text(row(three, 0), R.id.iv_like));
    }

    @Test
    public void videoTabTakesHttpErrorsResumesAndCategoryChangesDuringCollect() throws Exception {
        logIn("13800000001", "123456");
        View videos = found(1);
        RecyclerView list = list(videos, R.id.ff_recycle);
        // The resume reloads the list, and it must still hold four items.
        main.pause().resume();
        StandIn.waitForCalls();
        assertEquals(4, list.getAdapter().getItemCount());

        server.answerNext("App.Mixed_Fx678.Collect", 500, "error");
        server.answerNext("App.Mixed_Fx678.Laud", 500, "error");
        // Collect and praise each fail once; both labels keep their values and the network error
        // toast shows.
        row(list, 0).findViewById(R.id.iv_like).performClick();
        StandIn.waitForCalls();
        row(list, 0).findViewById(R.id.iv_praise).performClick();
        StandIn.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未收藏", text(row(list, 0), R.id.iv_like));
        assertEquals("3", text(row(list, 0), R.id.iv_praise));

        // The collect call is still out when Retrofit is replaced and the category switches. The
        // new category's first row must not show it as collected.
        row(list, 0).findViewById(R.id.iv_like).performClick();
        asOnADevice();
        videos.findViewById(R.id.v_two).performClick();
        StandIn.waitForCalls();
        assertEquals("黄金视频1", text(row(list, 0), R.id.iv2_title));
        assertEquals("未收藏", text(row(list, 0), R.id.iv_like));
    }
}
