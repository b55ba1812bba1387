/*
 * Smoke tests for the screens. One test checks that each bottom tab of MainActivity brings up its
 * own fragment. The other checks that every activity, given the extras passed here, survives
 * Robolectric's buildActivity(...).setup(), which runs create, start and resume. A crash in any of
 * those steps, or content that never gets inflated, fails the test.
 */
package com.seltevel.lcb.decemberthree.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.seltevel.lcb.decemberthree.StandIn;
import com.seltevel.lcb.decemberthree.ui.activity.ContentActivity;
import com.seltevel.lcb.decemberthree.ui.activity.FIVActivity;
import com.seltevel.lcb.decemberthree.ui.activity.FastActivity;
import com.seltevel.lcb.decemberthree.ui.activity.ForgetPwActivity;
import com.seltevel.lcb.decemberthree.ui.activity.LRActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MainActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MyCollectActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MyIssueActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MyWebview;
import com.seltevel.lcb.decemberthree.ui.activity.ReplyActivity;
import com.seltevel.lcb.decemberthree.ui.activity.SeeMoreActivity;
import com.seltevel.lcb.decemberthree.ui.activity.StartActivity;
import com.seltevel.lcb.decemberthree.ui.activity.VideoActivity;
import com.seltevel.lcb.decemberthree.ui.activity.VidioListActivity;
import com.seltevel.lcb.decemberthree.ui.fragment.Fragment_Found;
import com.seltevel.lcb.decemberthree.ui.fragment.Fragment_Home;
import com.seltevel.lcb.decemberthree.ui.fragment.Fragment_Personal;
import com.seltevel.lcb.decemberthree.ui.fragment.Fragment_Sqaure;
import com.seltevel.lcb.newyear.decemberthree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends StandIn {

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 2 of main_bottomTabBar is its tab row, after the content frame and the divider, so
        // this index follows the BottomTabBar stub's view order.
        ViewGroup tabRow = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bottomTabBar)).getChildAt(2);
        // The order of this list must match the order in which the tabs were added, since index i
        // of the row is compared with tabs.get(i).
        List<Class<?>> tabs = Arrays.<Class<?>>asList(Fragment_Home.class, Fragment_Found.class,
                Fragment_Sqaure.class, Fragment_Personal.class);
        for (int i = 0; i < tabs.size(); i++) {
            tabRow.getChildAt(i).performClick();
            // Idling runs the committed fragment transaction, which is not applied at once, before
            // the fragments are inspected.
            ShadowLooper.idleMainLooper();
            Fragment shown = null;
            // Earlier fragments are hidden, not removed, so several are present and the visible
            // one is picked; if none is visible, shown stays null and the assertion line throws a
            // NullPointerException.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    shown = fragment;
                }
            }
            assertEquals(tabs.get(i), shown.getClass());
        }
    }

    @Test
    public void everyActivityOpensWithItsLayout() {
        // Each screen gets the extras it is started with here, for example a url for
        // ContentActivity and id, nick, time and content for ReplyActivity.
        opens(StartActivity.class, new Intent());
        opens(ContentActivity.class, new Intent().putExtra("url", "http://news.example/article/1"));
        opens(FIVActivity.class, new Intent().putExtra("index", 1));
        opens(FastActivity.class, new Intent());
        opens(ForgetPwActivity.class, new Intent());
        opens(LRActivity.class, new Intent().putExtra("index", 1));
        opens(MyCollectActivity.class, new Intent());
        opens(MyIssueActivity.class, new Intent());
        opens(ReplyActivity.class, new Intent().putExtra("id", "1").putExtra("nick", "a")
                .putExtra("time", "t").putExtra("content", "c"));
        opens(SeeMoreActivity.class, new Intent().putExtra("title", "t").putExtra("index", 0));
        opens(VideoActivity.class, new Intent().putExtra("url", "http://news.example/v.mp4")
                .putExtra("thumb", "http://img.example/img/t.png").putExtra("title", "v"));
        opens(VidioListActivity.class, new Intent());
        opens(MyWebview.class, new Intent().putExtra("url", "http://news.example/"));
    }

    /**
     * Sets the component explicitly so the intent targets the class under test. It then builds the
     * activity through resume and asserts that android.R.id.content has at least one child,
     * meaning a layout was set. The class name is used as the failure message.
     */
    private static void opens(Class<? extends Activity> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(type.getName(), content.getChildCount() > 0);
    }
}
