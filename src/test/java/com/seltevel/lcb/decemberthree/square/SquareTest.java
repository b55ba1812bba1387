/*
 * Drives the square feed on MainActivity and the reply screen against the HTTP server behind
 * StandIn. It also provides helpers that MineTest reuses: login writes a UserInfo row, stored
 * reads it back, rows and text read the laid-out list, drag fakes a pull gesture and publish posts
 * through the reply dialog. Each test logs in, opens a screen, waits for the asynchronous load
 * with StandIn.waitFor, then clicks and checks rows, the stored user's counters and toasts.
 * server.answerNext fails one chosen call, so an error and the recovery after it are covered in
 * the same run.
 */
package com.seltevel.lcb.decemberthree.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.seltevel.lcb.decemberthree.StandIn;
import com.seltevel.lcb.decemberthree.app.MyApp;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.model.SquareBean;
import com.seltevel.lcb.decemberthree.ui.activity.LRActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MainActivity;
import com.seltevel.lcb.decemberthree.ui.activity.ReplyActivity;
import com.seltevel.lcb.decemberthree.ui.adapter.SquareAdapter;
import com.seltevel.lcb.decemberthree.ui.dialog.Dialog_Reply;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.newyear.decemberthree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The 3000dp height lets every feed row be laid out, so child indexes cover the whole list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class SquareTest extends StandIn {

    /**
     * insertOrReplace lets a test log in as another user, or again as the same one, without
     * clearing the table. The token given here is what the server later sees with each request.
     */
    static void login(String name, String id, String token, String phone) {
        MyApp.getInstance().getDaoSession().getUserInfoDao().insertOrReplace(
                new UserInfo(name, id, token, "seed", null, "1", null, phone, null, null, null));
    }

    /** The user as stored, not greenDAO's cached copy. */
    static UserInfo stored() {
        // Without this, a counter written after an earlier read could come back with its old
        // value.
        MyApp.getInstance().getDaoSession().getUserInfoDao().detachAll();
        return AppUtils.getUserInfo();
    }

    static int rows(RecyclerView list) {
        // First runs main-looper work due within the next 50 ms, so adapter updates and the layout
        // they trigger are finished before the count.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return list.getChildCount();
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Searches by content and returns the child index, or -1 if no row matches. Indexes shift
     * after every insert or delete, so callers look a row up again each time rather than keeping
     * it.
     */
    static int row(RecyclerView list, String content) {
        for (int i = 0; i < rows(list); i++) {
            if (text(list, i, R.id.is_content).equals(content)) return i;
        }
        return -1;
    }

    /** Drags the refresh layout by dy (down: refresh, up: load more). */
    static void drag(View layout, float dy) {
        // All four events share one timestamp and start at (100, 1000). The gesture moves half of
        // dy, then all of it, and releases there; for dy = 400 the y values are 1000, 1200, 1400,
        // 1400.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {1000, 1000 + dy / 2, 1000 + dy, 1000 + dy};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    static void publish(Activity main, String text) throws Exception {
        // Compared as strings because the stored count can be null before the first post.
        // String.valueOf(null) gives "null", so a change from no count to "1" is still seen.
        final String before = String.valueOf(stored().getIssueCount());
        main.findViewById(R.id.s_issue).performClick();
        Dialog_Reply dialog = (Dialog_Reply) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.reply_input)).setText(text);
        dialog.getReplySubmit().performClick();
        // A non-empty text closes the dialog at once. The wait then lasts until the server's
        // answer has changed the stored issue count.
        assertFalse(dialog.isShowing());
        StandIn.waitFor(() -> !before.equals(String.valueOf(stored().getIssueCount())));
    }

    static MainActivity squareTab() {
        return squareTab(Robolectric.buildActivity(MainActivity.class).setup());
    }

    static MainActivity squareTab(ActivityController<MainActivity> controller) {
        MainActivity main = controller.get();
        // Child 2 of the tab bar is a row whose child 2 is the square tab. This depends on the
        // layout's view order.
        ViewGroup tabRow = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bottomTabBar)).getChildAt(2);
        tabRow.getChildAt(2).performClick();
        // Idling lets the work posted by the tab click run before views are looked up.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void squareListsPublishesLikesDeletesPagesAndOpensReplies() throws Exception {
        login("老王", "1001", "token1001", "13800000001");
        MainActivity main = squareTab();
        final RecyclerView list = main.findViewById(R.id.f_recycler);
        // At least four posts exist for the feed before anything is published here.
        StandIn.waitFor(() -> rows(list) >= 4);
        int other = row(list, "原油要反弹吗？");
        assertEquals("小李", text(list, other, R.id.is_nick));
        // A post by another user has no delete button; the user's own post has one.
        assertEquals(View.GONE, list.getChildAt(other).findViewById(R.id.is_delete).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(row(list, "白银跟涨了。")).findViewById(R.id.is_delete).getVisibility());

        main.findViewById(R.id.s_issue).performClick();
        Dialog_Reply dialog = (Dialog_Reply) ShadowDialog.getLatestDialog();
        // Empty text keeps the dialog open and shows a toast instead of sending.
        dialog.getReplySubmit().performClick();
        assertEquals("请输入内容...", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // Seven posts on top of the four existing ones make 11, one more than a page.
        for (int i = 1; i <= 7; i++) publish(main, "帖子" + i);
        assertEquals("7", stored().getIssueCount());

        View fresh = main.findViewById(R.id.fresh_layout);
        drag(fresh, 400);
        // Pulling down reloads page one: 10 rows with the newest post, 帖子7, on top.
        StandIn.waitFor(() -> rows(list) == 10 && text(list, 0, R.id.is_content).equals("帖子7"));
        // Pulling up appends the next page, which holds only the 11th and oldest post.
        drag(fresh, -400);
        StandIn.waitFor(() -> rows(list) == 11);
        assertEquals("今天金价怎么看？", text(list, 10, R.id.is_content));

        final CompoundButton praise = list.getChildAt(row(list, "原油要反弹吗？")).findViewById(R.id.is_praise);
        // The like count goes from 1 to 2 and back to 1, and the checked state follows it. Each
        // step waits for the server reply that sets the text.
        praise.performClick();
        StandIn.waitFor(() -> praise.getText().toString().equals("2"));
        assertTrue(praise.isChecked());
        praise.performClick();
        StandIn.waitFor(() -> praise.getText().toString().equals("1"));
        assertFalse(praise.isChecked());

        // Row 0 is the user's newest post, 帖子7. Deleting it leaves 10 rows with 帖子6 first and
        // drops the stored count from 7 to 6.
        list.getChildAt(0).findViewById(R.id.is_delete).performClick();
        StandIn.waitFor(() -> rows(list) == 10);
        assertEquals("帖子6", text(list, 0, R.id.is_content));
        assertEquals("6", stored().getIssueCount());

        // is_msg opens ReplyActivity with the post's id, which is 4 for 美元走强。 in the server's
        // data.
        list.getChildAt(row(list, "美元走强。")).findViewById(R.id.is_msg).performClick();
        Intent reply = shadowOf(main).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("4", reply.getStringExtra("id"));
    }

    @Test
    public void replyShowsHeaderAndRepliesAndAddsOne() throws Exception {
        login("小李", "1002", "token1002", "13900000002");
        // The header shows the extras as given, and replies are loaded for post id 4.
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class)
                .putExtra("nick", "小李").putExtra("time", "2018-12-20 11:30").putExtra("content", "美元走强。").putExtra("id", "4")).setup().get();
        assertEquals("小李", ((TextView) reply.findViewById(R.id.mr_nick)).getText().toString());
        assertEquals("美元走强。", ((TextView) reply.findViewById(R.id.mr_content)).getText().toString());
        final RecyclerView list = reply.findViewById(R.id.mr_recycler);
        StandIn.waitFor(() -> rows(list) == 1);
        assertEquals("同意。", text(list, 0, R.id.iss_content));

        EditText input = reply.findViewById(R.id.mr_input);
        // Whitespace alone counts as empty, so the click only shows a toast.
        input.setText("  ");
        reply.findViewById(R.id.mr_write).performClick();
        assertEquals("请先输入内容...", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        input.setText("谢谢");
        reply.findViewById(R.id.mr_write).performClick();
        StandIn.waitFor(() -> rows(list) == 2);
        assertEquals("小李", text(list, 1, R.id.iis_nick));
        assertEquals("谢谢", text(list, 1, R.id.iss_content));
        // A sent reply is added at the end with the user's nick, and the input is cleared.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void squareNeedsALoginAndShowsRefusedWrites() throws Exception {
        // With no user row, the feed shows f_unlogin, which opens LRActivity when clicked.
        MainActivity main = squareTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.f_unlogin).getVisibility());
        main.findViewById(R.id.f_unlogin).performClick();
        assertEquals(LRActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The token "stale" still gets the feed, but the server refuses writes, and the app shows
        // that refusal as a toast.
        login("老王", "1001", "stale", "13800000001");
        // Only this first Get_list fails. Its tab must still hide the progress bar, and the next
        // tab opened loads normally.
        StandIn.server.answerNext("App.Comment_CURD.Get_list", 500, "down");
        final View progress = squareTab().findViewById(R.id.s_progressbar);
        StandIn.waitFor(() -> progress.getVisibility() == View.GONE);
        main = squareTab();
        final RecyclerView list = main.findViewById(R.id.f_recycler);
        StandIn.waitFor(() -> rows(list) >= 4);
        main.findViewById(R.id.s_issue).performClick();
        Dialog_Reply dialog = (Dialog_Reply) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.reply_input)).setText("过期");
        dialog.getReplySubmit().performClick();
        StandIn.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused post leaves the stored count untouched, still null for this user.
        assertEquals(null, stored().getIssueCount());

        // Clears the toast record so the next wait cannot match the earlier toast of the same
        // text.
        ShadowToast.reset();
        final CompoundButton praise = list.getChildAt(row(list, "原油要反弹吗？")).findViewById(R.id.is_praise);
        praise.performClick();
        StandIn.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at 1 after a refused like.
        assertEquals("1", praise.getText().toString());

        // HTTP errors with no body are shown as failures
        StandIn.server.answerNext("App.Comment_CURD.New_laud", 500, "down");
        praise.performClick();
        StandIn.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        StandIn.server.answerNext("App.Comment_CURD.Delete", 500, "down");
        list.getChildAt(row(list, "白银跟涨了。")).findViewById(R.id.is_delete).performClick();
        StandIn.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        StandIn.server.answerNext("App.Comment_CURD.Add", 500, "down");
        main.findViewById(R.id.s_issue).performClick();
        dialog = (Dialog_Reply) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.reply_input)).setText("出错");
        dialog.getReplySubmit().performClick();
        StandIn.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed delete leaves the post in the list.
        assertTrue(row(list, "白银跟涨了。") >= 0);
    }

    /**
     * Reads the adapter's data instead of the views, so every entry is counted, including
     * duplicates.
     */
    static List<String> contents(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (SquareBean.DataBean bean : ((SquareAdapter) list.getAdapter()).getData()) out.add(bean.getContent());
        return out;
    }

    @Test
    public void squareResumeReloadsWithoutDuplicatesAndQuickDeletesRemoveTheirOwnPosts() throws Exception {
        login("小李", "1002", "token1002", "13900000002");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = squareTab(controller);
        final RecyclerView list = main.findViewById(R.id.f_recycler);
        StandIn.waitFor(() -> rows(list) >= 4);
        publish(main, "甲");
        publish(main, "乙");
        // Pausing and resuming reloads the feed. Comparing the list's size with the size of a set
        // of its contents catches a post added twice.
        controller.pause().resume();
        StandIn.waitFor(() -> contents(list).contains("乙") && rows(list) > 0);
        assertEquals(new HashSet<>(contents(list)).size(), contents(list).size());

        assertEquals("乙", text(list, 0, R.id.is_content));
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its static
        // `enabled` flag is set back on the next looper pass. Setting it by reflection lets the
        // second delete go out at once, so both deletes run together.
        list.getChildAt(0).findViewById(R.id.is_delete).performClick();
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        list.getChildAt(1).findViewById(R.id.is_delete).performClick();
        // Both deletes must take effect: the stored count returns to 0 and neither post remains.
        StandIn.waitFor(() -> "0".equals(stored().getIssueCount()));
        assertFalse(contents(list).contains("甲") || contents(list).contains("乙"));

        // A 200 answer whose body is not JSON leaves the list empty after the refresh.
        StandIn.server.answerNext("App.Comment_CURD.Get_list", 200, "not json");
        drag(main.findViewById(R.id.fresh_layout), 400);
        StandIn.waitFor(() -> rows(list) == 0);
    }

    @Test
    public void squareTimeoutAfterLeavingIsIgnored() throws Exception {
        login("小李", "1002", "token1002", "13900000002");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Retrofit retrofit = StandIn.retrofit();
        // A copy of the shared client with its own connection pool, so no pooled connection is
        // reused, and with a one-second call timeout.
        final OkHttpClient quick = ((OkHttpClient) retrofit.callFactory()).newBuilder()
                .connectionPool(new ConnectionPool()).callTimeout(1, TimeUnit.SECONDS).build();
        String port = System.getProperty("http.proxyPort");
        // A bound socket that never accepts: connections to it wait unanswered, so the feed
        // request hangs until the call timeout ends it.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            StandIn.retrofit(retrofit.newBuilder().client(quick).build());
            squareTab(controller);
            // The activity is destroyed before the timeout fires. The wait then lasts until the
            // timed-out call has finished, with the screen already gone.
            controller.pause().stop().destroy();
            StandIn.waitFor(() -> quick.dispatcher().runningCallsCount() == 0);
        } finally {
            // The proxy port and the Retrofit instance are process-wide, so both are put back even
            // when the test fails.
            System.setProperty("http.proxyPort", port);
            StandIn.retrofit(retrofit);
        }
    }

    @Test
    public void replyNeedsALoginAndSurvivesAnErrorAndAFailedReload() throws Exception {
        // No user row exists here, so the reply is refused with the 未登录 toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class).putExtra("id", "1");
        ReplyActivity out = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        ((EditText) out.findViewById(R.id.mr_input)).setText("你好");
        out.findViewById(R.id.mr_write).performClick();
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());

        login("小李", "1002", "token1002", "13900000002");
        // The first Get_list fails and the progress bar still hides. A second screen then loads
        // the replies normally.
        StandIn.server.answerNext("App.Comment_ReplyCURD.Get_list", 500, "down");
        final View progress = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get().findViewById(R.id.mr_parogressbar);
        StandIn.waitFor(() -> progress.getVisibility() == View.GONE);
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        final RecyclerView list = reply.findViewById(R.id.mr_recycler);
        StandIn.waitFor(() -> rows(list) >= 1);
        ((EditText) reply.findViewById(R.id.mr_input)).setText("看涨");
        // A failed Add shows 网络异常.
        StandIn.server.answerNext("App.Comment_ReplyCURD.Add", 500, "down");
        reply.findViewById(R.id.mr_write).performClick();
        StandIn.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // The next write goes through, but the list reload after it gets a non-JSON body, which
        // leaves the list empty.
        StandIn.server.answerNext("App.Comment_ReplyCURD.Get_list", 200, "not json");
        reply.findViewById(R.id.mr_write).performClick();
        StandIn.waitFor(() -> rows(list) == 0);
    }
}
