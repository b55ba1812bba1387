/*
 * Checks the user's own pages: collections, posts and system messages, all loaded from the HTTP
 * server behind StandIn. Collections for two users are created once through the real ApiClient
 * before any test runs. Logging in is done with SquareTest.login, which writes a UserInfo row.
 * Each screen is built fresh with `open`, so it loads again from the server. Tests then wait on
 * StandIn.waitFor and read the rows out of the RecyclerView.
 */
package com.seltevel.lcb.decemberthree.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltevel.lcb.decemberthree.StandIn;
import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.ui.activity.LRActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MyCollectActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MyIssueActivity;
import com.seltevel.lcb.decemberthree.ui.activity.SeeMoreActivity;
import com.seltevel.lcb.decemberthree.ui.activity.VideoActivity;
import com.seltevel.lcb.newyear.decemberthree.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A 3000dp tall screen lets the RecyclerView lay out every row at once. That way getChildAt(row)
 * reaches each item, not only the ones that would fit on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class MineTest extends StandIn {

    /**
     * Runs once for the class. Users 1001 and 1002 each get one article and one mp4 entry, so each
     * list can be checked for holding only its own user's two entries.
     */
    @BeforeClass
    public static void seedCollections() throws Exception {
        collect("token1001", "1001", "金价文章", "http://news.example/a1", "article", "picUrl");
        collect("token1001", "1001", "白银视频", "http://video.example/v1.mp4", "mp4", "http://img.example/img/v1.png");
        collect("token1002", "1002", "原油文章", "http://news.example/a2", "article", "picUrl");
        collect("token1002", "1002", "美元视频", "http://video.example/v2.mp4", "mp4", "http://img.example/img/v2.png");
    }

    /**
     * execute() sends the call synchronously, so the entry exists before the tests start; the
     * response is not checked.
     */
    private static void collect(String token, String id, String title, String url, String other, String img) throws Exception {
        ApiClient.getInstance().getApiService().collect("App.Mixed_Fx678.Collect", token, id, "seed", title, url,
                "2018-12-20", other, img, "c").execute();
    }

    /**
     * Sets the Intent's target to `type`, so callers pass a bare Intent that carries only extras.
     * setup() runs the activity through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * `row` is a child index, which matches the adapter position only because every row is laid
     * out.
     */
    private static String title(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void myCollectionsListDeleteAndOpenVideo() throws Exception {
        // Loading as 1002 first and then as 1001 shows each user sees two entries. The
        // later-created video comes first, ahead of the article.
        SquareTest.login("小李", "1002", "token1002", "13900000002");
        final RecyclerView other = open(MyCollectActivity.class, new Intent()).findViewById(R.id.mr_recycler);
        StandIn.waitFor(() -> SquareTest.rows(other) == 2);
        assertEquals("美元视频", title(other, 0, R.id.item_title));

        SquareTest.login("老王", "1001", "token1001", "13800000001");
        MyCollectActivity mine = open(MyCollectActivity.class, new Intent());
        final RecyclerView list = mine.findViewById(R.id.mr_recycler);
        StandIn.waitFor(() -> SquareTest.rows(list) == 2);
        assertEquals("白银视频", title(list, 0, R.id.item_title));
        assertEquals("金价文章", title(list, 1, R.id.item_title));
        // The collect count saved with the user follows the list size: 2 after loading, 1 after
        // the delete below.
        assertEquals("2", SquareTest.stored().getCollectNum());

        // A click on an mp4 row starts VideoActivity with the entry's url and image as the "url"
        // and "thumb" extras.
        list.getChildAt(0).performClick();
        Intent video = shadowOf(mine).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://video.example/v1.mp4", video.getStringExtra("url"));
        assertEquals("http://img.example/img/v1.png", video.getStringExtra("thumb"));

        // The row leaves the list at once, before the server call ends. That is why the row count
        // is checked straight away and the Delete request is waited for separately.
        list.getChildAt(1).findViewById(R.id.item_delete).performClick();
        assertEquals(1, SquareTest.rows(list));
        assertEquals("白银视频", title(list, 0, R.id.item_title));
        assertEquals("1", SquareTest.stored().getCollectNum());
        StandIn.waitFor(() -> StandIn.server.services().contains("App.Comment_CollectCURD.Delete"));
        assertTrue(StandIn.server.requests().contains("https://backend.example/api/"));
        // A fresh screen loads from the server again, so one remaining row there shows the delete
        // took effect on the server too.
        final RecyclerView again = open(MyCollectActivity.class, new Intent()).findViewById(R.id.mr_recycler);
        StandIn.waitFor(() -> SquareTest.rows(again) == 1 && title(again, 0, R.id.item_title).equals("白银视频"));
    }

    @Test
    public void collectionsNeedALoginAndSayWhenEmpty() throws Exception {
        // No user row exists yet, so the screen shows mr_unlogin, and a click on it opens
        // LRActivity.
        MyCollectActivity out = open(MyCollectActivity.class, new Intent());
        assertEquals(View.VISIBLE, out.findViewById(R.id.mr_unlogin).getVisibility());
        out.findViewById(R.id.mr_unlogin).performClick();
        assertEquals(LRActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        SquareTest.login("新人", "9999", "none", "13700000000");
        // answerNext fails only the next Get_list, with HTTP 500. The first screen must still hide
        // its progress bar. A second screen gets the normal answer, which holds nothing for user
        // 9999.
        StandIn.server.answerNext("App.Comment_CollectCURD.Get_list", 500, "down");
        final View progress = open(MyCollectActivity.class, new Intent()).findViewById(R.id.mr_parogressbar);
        StandIn.waitFor(() -> progress.getVisibility() == View.GONE);
        final TextView empty = open(MyCollectActivity.class, new Intent()).findViewById(R.id.mr_unlogin);
        StandIn.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂时没有收藏", empty.getText().toString());
        // An empty list sets the stored collect count to 0.
        assertEquals("0", SquareTest.stored().getCollectNum());
    }

    @Test
    public void myPostsShowOnlyTheUsersOwn() throws Exception {
        // Logged out, the posts screen shows mr_unlogin just as the collections screen does.
        MyIssueActivity out = open(MyIssueActivity.class, new Intent());
        assertEquals(View.VISIBLE, out.findViewById(R.id.mr_unlogin).getVisibility());

        SquareTest.login("小李", "1002", "token1002", "13900000002");
        final RecyclerView list = open(MyIssueActivity.class, new Intent()).findViewById(R.id.mr_recycler);
        StandIn.waitFor(() -> SquareTest.rows(list) == 2);
        // Only user 1002's posts appear, newest first. Each shows is_delete because it belongs to
        // the logged-in user.
        assertEquals("美元走强。", title(list, 0, R.id.is_content));
        assertEquals("原油要反弹吗？", title(list, 1, R.id.is_content));
        assertEquals("小李", title(list, 1, R.id.is_nick));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.is_delete).getVisibility());
    }

    @Test
    public void systemMessagesComeFromTheStandIn() throws Exception {
        // A title and index 0 open the system messages list, which should hold three entries.
        SeeMoreActivity msgs = open(SeeMoreActivity.class, new Intent().putExtra("title", "系统消息").putExtra("index", 0));
        final RecyclerView list = msgs.findViewById(R.id.recycle);
        StandIn.waitFor(() -> SquareTest.rows(list) == 3);
        assertEquals("系统消息1：欢迎使用", title(list, 0, R.id.item_title));
        // Without a "title" extra the screen finishes itself during setup.
        assertTrue(open(SeeMoreActivity.class, new Intent().putExtra("index", 0)).isFinishing());
    }
}
