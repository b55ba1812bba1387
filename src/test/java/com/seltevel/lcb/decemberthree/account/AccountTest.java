/*
 * Drives the login and register pager, the forgot-password screen, the personal tab and the about
 * and feedback screens under Robolectric, using the server set up by StandIn. Each test checks
 * what reached the server, which user is stored as current, and which toasts and screens follow.
 * Small helpers type into fields, click and idle the main looper. api posts forms straight to the
 * server, so accounts can be made or passwords checked without the UI. AppUtils.getUserInfo reads
 * the newest stored row, so a later login or store replaces the current user.
 */
package com.seltevel.lcb.decemberthree.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seltevel.lcb.decemberthree.StandIn;
import com.seltevel.lcb.decemberthree.app.MyApp;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.ui.activity.FIVActivity;
import com.seltevel.lcb.decemberthree.ui.activity.ForgetPwActivity;
import com.seltevel.lcb.decemberthree.ui.activity.LRActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MainActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MyCollectActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MyIssueActivity;
import com.seltevel.lcb.decemberthree.ui.activity.SeeMoreActivity;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.newyear.decemberthree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StandIn {

    @Test
    public void registerWithSmsCodeThenLoginStoresTheUser() throws Exception {
        // Index 1 opens the pager on the register page; lr(0) opens the login page.
        final LRActivity lr = lr(1);
        put(lr, R.id.put_phone, "13700000007");
        click(lr, R.id.get_key);
        // The countdown label appears only after the code request, and the button is then locked.
        StandIn.waitFor(() -> text(lr, R.id.get_key).equals("59秒后可重发"));
        // Counts code requests so far; a click during the countdown must not add one.
        int sms = count("App.User_User.Sms");
        click(lr, R.id.get_key);
        StandIn.runFor(500);
        assertEquals(sms, count("App.User_User.Sms"));
        // 60 s of looper time runs the whole countdown, and the label then returns to its first
        // text.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(lr, R.id.get_key));
        // The code is read back from the server, so the test needs no fixed code.
        put(lr, R.id.put_key, StandIn.server.lastCode("13700000007"));
        put(lr, R.id.put_pw, "pw7");
        click(lr, R.id.register_and_login);
        final ViewPager pager = lr.findViewById(R.id.lr_pager);
        // A successful registration moves the pager back to the login page, item 0.
        StandIn.waitFor(() -> pager.getCurrentItem() == 0);

        login(lr, "13700000007", "pw7");
        StandIn.waitFor(lr::isFinishing);
        // The server names a new account after the phone's last four digits: 13700000007 gives
        // 0007.
        assertEquals("用户0007", AppUtils.getUserInfo().getUserName());
        assertEquals("13700000007", AppUtils.getUserInfo().getPhone());
        // Both hosts were reached over https through the proxy, so each shows as a CONNECT line.
        assertTrue(StandIn.server.requests().contains("CONNECT api-host.example:443"));
        assertTrue(StandIn.server.requests().contains("CONNECT news.example:443"));

        // A second login with an existing account replaces the current user; getUserInfo now
        // returns user 1001 with its token and status.
        LRActivity again = lr(0);
        login(again, "13800000001", "123456");
        StandIn.waitFor(again::isFinishing);
        UserInfo user = AppUtils.getUserInfo();
        assertEquals("1001", user.getUserId());
        assertEquals("token1001", user.getToken());
        assertEquals("1", user.getStatus());
    }

    @Test
    public void forgotPasswordFromTheLoginPageResetsItAndUpdatesTheStoredUser() throws Exception {
        // Makes the account by direct form posts. store then makes it the current user, so the
        // reset has a stored user to update.
        api("service", "App.User_User.Sms", "phone", "15800000008");
        api("service", "App.User_User.Register", "phone", "15800000008", "pwd", "old8", "type", "lcb005",
                "code", StandIn.server.lastCode("15800000008"));
        store("5800", "15800000008");
        LRActivity lr = lr(0);
        click(lr, R.id.l_forget);
        // The forget link starts the reset screen and also finishes the login screen.
        assertTrue(lr.isFinishing());
        // Builds the reset screen from the intent the login screen recorded.
        final ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class,
                shadowOf(lr).getNextStartedActivity()).setup().get();

        put(forget, R.id.f_put_account, "15800000008");
        click(forget, R.id.f_get_the_verification_code);
        // On this screen the countdown shows 60 as soon as the code request answers.
        StandIn.waitFor(() -> text(forget, R.id.f_get_the_verification_code).equals("60秒后可重发"));
        assertTrue(StandIn.server.requests().contains("CONNECT backend.example:443"));
        int sms = count("App.User_User.Sms");
        click(forget, R.id.f_get_the_verification_code);
        StandIn.runFor(500);
        // One second of looper time moves the count from 60 to 59, which shows the countdown kept
        // running through the ignored second click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59秒后可重发", text(forget, R.id.f_get_the_verification_code));
        assertEquals(sms, count("App.User_User.Sms"));
        put(forget, R.id.f_verification_code, StandIn.server.lastCode("15800000008"));
        put(forget, R.id.f_put_pw, "new8");
        click(forget, R.id.f_register);
        StandIn.waitFor(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The reset goes to its own endpoint, not the form-service API, and its full URL appears
        // in the request log.
        assertTrue(StandIn.server.requests().contains("https://203.0.113.10/index.php/home/user/retrieve"));
        // The stored user keeps its phone and status after the reset.
        assertEquals("15800000008", AppUtils.getUserInfo().getPhone());
        assertEquals("1", AppUtils.getUserInfo().getStatus());
        // Checks at the server that only the new password works: code 200 for the new one, 400 for
        // the old.
        assertTrue(api("service", "App.User_User.Login", "phone", "15800000008", "pwd", "new8").contains("\"code\":200"));
        assertTrue(api("service", "App.User_User.Login", "phone", "15800000008", "pwd", "old8").contains("\"code\":400"));
    }

    @Test
    public void personalTabOffersLoginThenLeadsToTheUsersScreens() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The bottom bar's third child holds the tab buttons; the fourth button in it opens the
        // personal tab.
        ViewGroup tabRow = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bottomTabBar)).getChildAt(2);
        tabRow.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.p_unlogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.p_user).getVisibility());
        // Login and register both open LRActivity and differ only in the index extra, 0 or 1; -1
        // would mean the extra is missing.
        assertEquals(0, opened(main, R.id.p_login, LRActivity.class).getIntExtra("index", -1));
        assertEquals(1, opened(main, R.id.p_register, LRActivity.class).getIntExtra("index", -1));

        // Stores a user, then pauses and resumes so the tab reads the user again and shows the
        // logged-in view.
        store("1001", "13800000001");
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.p_unlogin).getVisibility());
        // The name comes from store, not from the server.
        assertEquals("老王", text(main, R.id.p_name));
        assertEquals("13800000001", text(main, R.id.p_phone));
        opened(main, R.id.p_collect, MyCollectActivity.class);
        opened(main, R.id.p_issue, MyIssueActivity.class);
        Intent system = opened(main, R.id.p_system, SeeMoreActivity.class);
        // The intent from the system entry must leave SeeMoreActivity open once built.
        assertFalse(Robolectric.buildActivity(SeeMoreActivity.class, system).setup().get().isFinishing());
        assertEquals(0, system.getIntExtra("index", -1));
        assertEquals(1, opened(main, R.id.p_about, FIVActivity.class).getIntExtra("index", -1));
        assertEquals(2, opened(main, R.id.p_feedback, FIVActivity.class).getIntExtra("index", -1));
    }

    @Test
    public void aboutShowsItsTextAndFeedbackRefusesEmptyThenThanksAndCloses() {
        // The index extra picks the content: 1 shows the about text with the feedback field
        // hidden, and 2 shows the feedback form.
        FIVActivity about = Robolectric.buildActivity(FIVActivity.class, new Intent().putExtra("index", 1)).setup().get();
        assertEquals("关于应用", text(about, R.id.title));
        assertTrue(text(about, R.id.introduce).startsWith("【优势】"));
        assertEquals(View.GONE, about.findViewById(R.id.feedback).getVisibility());

        FIVActivity feedback = Robolectric.buildActivity(FIVActivity.class, new Intent().putExtra("index", 2)).setup().get();
        // Whitespace alone counts as no content.
        put(feedback, R.id.feedback, "  ");
        click(feedback, R.id.subsmit);
        assertEquals("请输入内容后再提交", ShadowToast.getTextOfLatestToast());
        put(feedback, R.id.feedback, "字太小");
        click(feedback, R.id.subsmit);
        assertEquals("感谢你的提议", ShadowToast.getTextOfLatestToast());
        // The screen closes on a delay: it is still open right after the thanks and finished once
        // a second of looper time has passed.
        assertFalse(feedback.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void inputChecksStopEachFormBeforeTheServer() {
        // The count before, leaving out the Bmob SDK's requests; an equal count at the end proves
        // no check reached the server.
        int asked = asked();
        LRActivity lr = lr(0);
        // Fields keep their earlier values, so each step fills in what the last check wanted and
        // reaches the next check in order.
        assertToasts(lr, R.id.l_login, "请输入帐号 ", R.id.l_put_phone, " ");
        // The second digit 2 fails the format check; the next line fails with only ten digits.
        assertToasts(lr, R.id.l_login, "请输入格式正确的号码", R.id.l_put_phone, "12800000001");
        assertToasts(lr, R.id.l_login, "请输入格式正确的号码", R.id.l_put_phone, "1380000000");
        assertToasts(lr, R.id.l_login, "请输入密码", R.id.l_put_phone, "13800000001");
        assertToasts(lr, R.id.get_key, "请输入手机号", R.id.put_phone, "");
        // Twelve digits fail the format check.
        assertToasts(lr, R.id.get_key, "请输入格式正确的手机号", R.id.put_phone, "138000000012");
        // The phone is valid but the password is empty, and the password check comes before the
        // code check.
        assertToasts(lr, R.id.register_and_login, "请输密码", R.id.put_phone, "13700000009");
        assertToasts(lr, R.id.register_and_login, "请输入验证码", R.id.put_pw, "pw9");

        ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
        assertToasts(forget, R.id.f_get_the_verification_code, "请输入手机号", R.id.f_put_account, "");
        // A number starting with 2 is refused on the reset screen as well.
        assertToasts(forget, R.id.f_register, "请输入格式正确的手机号", R.id.f_put_account, "23800000001");
        assertToasts(forget, R.id.f_register, "请输密码", R.id.f_put_account, "13800000001");
        assertToasts(forget, R.id.f_register, "请输入验证码", R.id.f_put_pw, "pw");
        assertEquals(asked, asked());
    }

    @Test
    public void refusalsChangeNothingAndALoggedOutUserStillResets() throws Exception {
        LRActivity lr = lr(1);
        put(lr, R.id.put_phone, "13700000010");
        put(lr, R.id.put_key, "111111");
        put(lr, R.id.put_pw, "pw10");
        // No code was requested for this phone, so the server refuses and the pager stays on
        // register, item 1.
        click(lr, R.id.register_and_login);
        StandIn.waitForCalls();
        assertEquals(1, ((ViewPager) lr.findViewById(R.id.lr_pager)).getCurrentItem());

        // A wrong password keeps the screen open and stores no user.
        login(lr, "13800000001", "654321");
        StandIn.waitForCalls();
        assertFalse(lr.isFinishing());
        assertNull(AppUtils.getUserInfo());

        final ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
        put(forget, R.id.f_put_account, "13800000001");
        click(forget, R.id.f_get_the_verification_code);
        StandIn.waitFor(() -> text(forget, R.id.f_get_the_verification_code).equals("60秒后可重发"));
        put(forget, R.id.f_verification_code, "000000");
        put(forget, R.id.f_put_pw, "123456");
        click(forget, R.id.f_register);
        StandIn.waitForCalls();
        // A wrong code shows the server's refusal toast and keeps the screen open.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
        // With the right code, the reset succeeds even though no user is stored, and it stores
        // none.
        put(forget, R.id.f_verification_code, StandIn.server.lastCode("13800000001"));
        click(forget, R.id.f_register);
        StandIn.waitFor(forget::isFinishing);
        assertNull(AppUtils.getUserInfo());
        // The refused registration left no account behind.
        assertTrue(api("service", "App.User_User.Login", "phone", "13700000010", "pwd", "pw10").contains("\"code\":400"));
    }

    @Test
    public void httpErrorsAndLeavingDuringTheSmsRequestCrashNothing() throws Exception {
        LRActivity lr = lr(0);
        // answerNext scripts the next reply for this service, here an HTTP 500.
        StandIn.server.answerNext("App.User_User.Login", 500, "busy");
        login(lr, "13800000001", "123456");
        StandIn.waitForCalls();
        assertFalse(lr.isFinishing());
        assertNull(AppUtils.getUserInfo());

        LRActivity register = lr(1);
        put(register, R.id.put_phone, "13700000011");
        put(register, R.id.put_key, "111111");
        put(register, R.id.put_pw, "pw11");
        StandIn.server.answerNext("App.User_User.Register", 500, "busy");
        click(register, R.id.register_and_login);
        StandIn.waitForCalls();
        // After an HTTP error on register, the pager stays on the register page.
        assertEquals(1, ((ViewPager) register.findViewById(R.id.lr_pager)).getCurrentItem());

        ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
        put(forget, R.id.f_put_account, "13800000001");
        put(forget, R.id.f_put_pw, "pw");
        put(forget, R.id.f_verification_code, "123456");
        // Keyed by the reset endpoint's path, because that request has no service name.
        StandIn.server.answerNext("/index.php/home/user/retrieve", 500, "busy");
        click(forget, R.id.f_register);
        StandIn.waitForCalls();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());

        // Destroys the screen while its code request is in flight, then waits for the server to
        // issue the code. runFor lets the late reply land on the destroyed activity; the test
        // passes if nothing throws.
        ActivityController<LRActivity> leaving = Robolectric.buildActivity(LRActivity.class, new Intent().putExtra("index", 1)).setup();
        put(leaving.get(), R.id.put_phone, "13700000012");
        click(leaving.get(), R.id.get_key);
        leaving.pause().stop().destroy();
        StandIn.waitFor(() -> StandIn.server.lastCode("13700000012") != null);
        StandIn.runFor(500);
    }

    private static int count(String service) {
        // How many times the service name appears in the server's log, duplicates included.
        return java.util.Collections.frequency(StandIn.server.services(), service);
    }

    private static LRActivity lr(int index) {
        return Robolectric.buildActivity(LRActivity.class, new Intent().putExtra("index", index)).setup().get();
    }

    private static void login(Activity lr, String phone, String password) {
        put(lr, R.id.l_put_phone, phone);
        put(lr, R.id.l_put_pw, password);
        click(lr, R.id.l_login);
    }

    /** Stores a user the way Fragment_Login does. */
    private static void store(String userId, String phone) {
        // Fills name, id, a token made from the id, status "1" and phone. insertOrReplace
        // overwrites a row with the same key.
        MyApp.getInstance().getDaoSession().getUserInfoDao().insertOrReplace(new UserInfo("老王", userId, "token" + userId,
                "seed", null, "1", null, phone, null, null, null));
    }

    private static void assertToasts(Activity activity, int button, String toast, int field, String value) {
        put(activity, field, value);
        // The toast is read after click's idle, so the newest toast is the one this click made.
        click(activity, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static Intent opened(Activity activity, int view, Class<? extends Activity> screen) {
        click(activity, view);
        // getNextStartedActivity takes the recorded intent off the queue, so each call checks the
        // screen its own click started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void put(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles after every click so posted work and toasts finish before the next step.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Requests the stand-in saw, leaving out the Bmob SDK's own from MyApp. */
    private static int asked() {
        int n = 0;
        for (String request : StandIn.server.requests()) {
            // Requests whose line contains "bmob" are left out.
            if (!request.contains("bmob")) n++;
        }
        return n;
    }

    /** Asks the stand-in directly, as the app's own forms do. */
    private static String api(String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come in name and value pairs, so an odd count would read past the end at fields[i
        // + 1].
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // Uses a new OkHttpClient, which still goes through the proxy that StandIn.start set in
        // the system properties.
        return new OkHttpClient().newCall(new Request.Builder().url("http://news.example/api/").post(form.build()).build())
                .execute().body().string();
    }
}
