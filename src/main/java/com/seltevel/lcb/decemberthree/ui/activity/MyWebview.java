/*
 * Displays a web page whose address comes in the launching Intent, inside the WebView from the
 * com.tencent.smtt.sdk library. Depending on the extras, the page has either a title bar or a
 * draggable floating button that opens a panel of browser actions. onCreate binds the views, then
 * loadIntentData reads the url and title and starts loading, setupWebView configures the view, and
 * setupMenuListeners wires up the floating button. The touch handler and the click handler share
 * the dragged flag, so a drag ends without opening the panel. Links with the listed app schemes go
 * to the system; all other links stay in this view.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltevel.lcb.decemberthree.util.ShareHelper;
import com.seltevel.lcb.newyear.decemberthree.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class MyWebview extends AppCompatActivity {


    @BindView(android.support.coreui.R.id.title)
    TextView title;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.waebview)
    WebView webview;
    @BindView(R.id.loading)
    TextView loading;

    @BindView(R.id.menu_bt)
    Button menuBt;
    @BindView(R.id.menu)
    LinearLayout menu;
    @BindView(R.id.clear_menu)
    Button clearButton;
    @BindView(R.id.share_menu)
    Button shareButton;
    @BindView(R.id.left_menu)
    Button leftButton;
    @BindView(R.id.qq_menu)
    Button qqButton;
    @BindView(R.id.right_menu)
    Button rightButton;
    @BindView(R.id.home_menu)
    Button homeButton;
    @BindView(R.id.refresh_menu)
    Button refreshButton;

    @BindView(R.id.web_title)
    RelativeLayout webTitle;
    //屏幕宽高
    private int screenWidth;
    /**
     * Read once in setupMenuListeners from the display metrics, in raw pixels. The drag clamp and
     * the edge snapping use them as the bounds for the floating button.
     */
    private int screenHeight;
    //手指的坐标
    private int touchStartX;
    /**
     * Last raw touch position: reset on ACTION_DOWN and again after every ACTION_MOVE, so each
     * move is measured from the previous event. The dragged flag below becomes true once a move
     * changes the position during the gesture, and the button's click handler checks it.
     */
    private int touchStartY;
    //触摸检测
    private boolean dragged;
    //标题和url
    private String url;
    private String pageTitle;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        // loadIntentData must run before setupWebView, because setupWebView reads url to decide
        // whether to hide the floating menu.
        loadIntentData();
        setupWebView();
        setupMenuListeners();
        Log.e("TAG", "        width: " + getResources().getDisplayMetrics().widthPixels + "     height: "
                + getResources().getDisplayMetrics().heightPixels);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupMenuListeners() {
        //获取屏幕宽高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        menu = findViewById(R.id.menu);

        //menu按钮点击
        menuBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "------------bt click");
                // Clicks still arrive after touches because the touch listener returns false. A
                // click that ends a drag is ignored; otherwise the panel is shown with the
                // scale-up animation and the button is hidden.
                if (!dragged) {
                    setMenuVisible(false);
                    Animation scaleUp = AnimationUtils.loadAnimation(getApplication(), R.anim.menu_anim);
                    menu.startAnimation(scaleUp);
                }
            }
        });
        //menu点击
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "------------menu click");
                // Tapping the panel collapses it with the scale-down animation, which setFillAfter
                // keeps in place after it ends, and brings back the floating button.
                Animation animation = AnimationUtils.loadAnimation(getApplication(), R.anim.menu_scale_down);
                animation.setFillAfter(true);
                menu.startAnimation(animation);
                setMenuVisible(true);
            }
        });
        //menu添加触摸事件
        menuBt.setOnTouchListener(new View.OnTouchListener() {
            //menu按钮的高度
            private int menuHeight;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    //手指按下
                    case MotionEvent.ACTION_DOWN:
                        dragged = false;
                        touchStartX = (int) event.getRawX();
                        touchStartY = (int) event.getRawY();
                        // The button's height, taken when the finger goes down. The snap step uses
                        // it as the height and, when docking to a side, also as the width.
                        menuHeight = menuBt.getHeight();
                        break;

                    //手指抬起
                    case MotionEvent.ACTION_UP:
                        // Offset from the last recorded position to the release point. touchStartX
                        // and touchStartY were updated on every move, so this is usually only the
                        // final small step.
                        int lastX = (int) event.getRawX() - touchStartX;
                        int lastY = (int) event.getRawY() - touchStartY;

                        // 以当前左上角为起始点，左移，上移，则需减小此点坐标
                        int left = v.getLeft() + lastX;
                        int top = v.getTop() + lastY;

                        int right = v.getRight() + lastX;
                        int bottom = v.getBottom() + lastY;

                        // 按钮在屏幕左半边
                        if (left < screenWidth / 2) {
                            // Both halves use the same bands: top below 100 docks to the top,
                            // bottom beyond screenHeight minus 200 docks to the bottom, and
                            // anything else docks to the side. Example with a 1080 by 1920 screen
                            // and a 150 pixel button: left 300, top 800, bottom 950 is in the left
                            // half and in neither band, so the button is laid out at 0, 800, 150,
                            // 950.
                            if (top < 100) {
                                // 置顶
                                v.layout(left, 0, right, menuHeight);
                            } else if (bottom > screenHeight - 200) {
                                // 置底
                                v.layout(left, screenHeight - menuHeight, right,
                                        screenHeight);
                            } else {
                                // 左边框
                                v.layout(0, top, menuHeight, bottom);
                            }
                        } else {
                            if (top < 100) {
                                // 置顶
                                v.layout(left, 0, right, menuHeight);
                            } else if (bottom > screenHeight - 200) {
                                // 置底
                                v.layout(left, screenHeight - menuHeight, right,
                                        screenHeight);
                            } else {
                                // 右边框
                                v.layout(screenWidth - menuHeight, top, screenWidth,
                                        bottom);
                            }
                        }
                        break;
                    //手指移动
                    case MotionEvent.ACTION_MOVE:

                        // 计算移动的距离
                        int offX = (int) event.getRawX() - touchStartX;
                        int offY = (int) event.getRawY() - touchStartY;
                        //位置未变则不算拖动
                        if (touchStartX == (int) event.getRawX() && touchStartY == (int) event.getRawY()) {
                            // Only an event at exactly the starting raw position keeps dragged
                            // false; a change of even one pixel counts as a drag.
                            dragged = false;
                        } else {
                            dragged = true;
                        }
                        // 移动后的位置
                        int l = v.getLeft() + offX;
                        int t = v.getTop() + offY;

                        int r = v.getRight() + offX;
                        // The clamping below keeps the button fully on screen without changing its
                        // size; for example, l of -20 with a width of 150 becomes l 0 and r 150.
                        int b = v.getBottom() + offY;

                        // 判断是否越界
                        if (l < 0) {//左边界
                            l = 0;
                            r = l + v.getWidth();
                        }

                        if (r > screenWidth) {//右边界
                            r = screenWidth;
                            l = r - v.getWidth();
                        }

                        if (t < 0) {//上边界
                            t = 0;
                            b = t + v.getHeight();
                        }

                        if (b > screenHeight) {//下边界
                            b = screenHeight;
                            t = b - v.getHeight();

                        }

                        // 开始更新视图
                        v.layout(l, t, r, b);

                        // Re-anchoring here makes the next move event measure only new motion, so
                        // the button follows the finger without piling up offsets.
                        touchStartX = (int) event.getRawX();
                        touchStartY = (int) event.getRawY();
                        break;
                }
                // Returning false lets the button run its own click handling, which is how the
                // click listener gets the gesture.
                return false;
            }
        });
    }

    /**
     * A true argument hides the panel, makes its buttons unclickable and shows the floating
     * button; false does the opposite. After each call exactly one of the panel and the button is
     * visible.
     */
    private void setMenuVisible(boolean collapsed) {
        if (collapsed) {//不可见
            menu.setVisibility(View.GONE);
            menu.setClickable(false);
            clearButton.setClickable(false);
            shareButton.setClickable(false);
            leftButton.setClickable(false);
            qqButton.setClickable(false);
            rightButton.setClickable(false);
            homeButton.setClickable(false);
            refreshButton.setClickable(false);
            menuBt.setVisibility(View.VISIBLE);
            menuBt.setClickable(true);
        } else {//可见
            menu.setVisibility(View.VISIBLE);
            menu.setClickable(true);

            menu.setClickable(true);
            clearButton.setClickable(true);
            shareButton.setClickable(true);
            leftButton.setClickable(true);
            qqButton.setClickable(true);
            rightButton.setClickable(true);
            homeButton.setClickable(true);
            refreshButton.setClickable(true);
            menuBt.setVisibility(View.GONE);
            menuBt.setClickable(false);
        }

    }

    /**
     * If the url extra is missing, null or empty, the activity finishes. finish only schedules the
     * close, so with an empty url the title and menu steps below still run.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent.hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            if (url != null && !url.isEmpty()) {
                Log.e("TAG", "--------------------url: " + url);
                webview.loadUrl(url);
            } else {
                finish();
            }
            if (intent.hasExtra("title")) {
                pageTitle = getIntent().getStringExtra("title");
                if (pageTitle != null && !pageTitle.isEmpty()) {
                    title.setText(pageTitle);
                }
            }
            // With from_bmob present, the title bar is hidden and the collapsed floating button is
            // shown. Without it, both the button and the panel are hidden and only the title bar
            // remains.
            if (intent.hasExtra("from_bmob")) {
                //隐藏头部标题并显示浮动按钮
                webTitle.setVisibility(View.GONE);
                setMenuVisible(true);
            } else {
                //隐藏浮动按钮
                menuBt.setVisibility(View.GONE);
                menu.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void setupWebView() {
        WebSettings webSettings = webview.getSettings();   //管理浏览器属性
        webSettings.setUseWideViewPort(true);   //扩大比例缩放
        if (url != null && (url.contains("http://203.0.113.7/index.php?c=Interface&a=news&id=")
                || url.contains("http://203.0.113.7/index.php?c=Interface&a=news"))) {
        }

        //如果是行情链接 隐藏菜单
        if (url != null && url.contains("http://203.0.113.7/index.php/home/index/hq/channel/hq_inner2.html")) {
            // This runs after loadIntentData, so for a url containing the fixed address above it
            // hides the button and panel whatever the extras asked for.
            menuBt.setVisibility(View.GONE);
            menu.setVisibility(View.GONE);
        }

        //支持js操作
        webSettings.setJavaScriptEnabled(true);
        //设置webView的加载方式
        webSettings.setLoadWithOverviewMode(true);
        //设置WebView渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadsImagesAutomatically(true);
        //支持自动打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //支持中文
        webSettings.setDefaultTextEncodingName("utf-8");
        // 页面加载回调
        webview.setWebViewClient(new WebViewClient() {

            // After each page finishes, a script passes the document body's height to App.resize;
            // then the web view is shown and the progress bar and loading text are hidden.
            @Override
            public void onPageFinished(WebView webView, String s) {
                //html加载完成之后，调用js方法保证webview自适应高度对齐屏幕
                webview.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(webView, s);
                webview.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
            }

            // The four listed schemes open through an ACTION_VIEW Intent so another app can handle
            // them. If starting it throws, for example when no app handles the scheme, false is
            // returned and the WebView handles the URL itself. Every other URL loads into this
            // same view and true is returned, so navigation never leaves it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("intent://") //Intent 跳转
                            || url.startsWith("mqqapi://")) //QQ
                    {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    //没有安装应用
                    return false;
                }
                view.loadUrl(url);
                return true;
            }


        });
        //判断webview是否支持X5内核
        Log.e("TAG", "------------webview的getX5WebViewExtension(): " + webview.getX5WebViewExtension());
    }

    /**
     * Home reloads the url field, which still holds the address from the Intent. The arrow actions
     * move through the WebView history only when a step in that direction exists.
     */
    @OnClick({R.id.go_back, R.id.clear_menu, R.id.refresh_menu, R.id.share_menu, R.id.left_menu,
            R.id.right_menu, R.id.home_menu, R.id.qq_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.clear_menu:
                Toast.makeText(getApplication(), "已清除", Toast.LENGTH_SHORT).show();
                break;
            case R.id.refresh_menu:
                webview.reload();
                break;
            case R.id.left_menu:
                if (webview.canGoBack()) {
                    webview.goBack();

                }
                break;
            case R.id.right_menu:
                if (webview.canGoForward()) {
                    webview.goForward();

                }
                break;
            case R.id.home_menu:
                webview.loadUrl(url);
                break;
            case R.id.share_menu:
                // Shares the text from ShareHelper as plain text through the system chooser.
                Intent intentshare = new Intent(Intent.ACTION_SEND);
                intentshare.setType("text/plain");
                Log.e("TAG", "-----------share: " + ShareHelper.getInstance(this).getShareText());
                intentshare.putExtra(Intent.EXTRA_TEXT, ShareHelper.getInstance(this).getShareText());
                startActivity(Intent.createChooser(intentshare, "分享"));
                break;
            case R.id.qq_menu:
                // Opens the chat link only when the package check finds the app; otherwise a toast
                // asks the user to install it.
                if (isQqInstalled(getApplication())) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=1")));

                } else {
                    Toast.makeText(getApplication(), "请安装QQ客户端", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    //判断返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and finishes the activity only when there is
        // no history. All other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return true;
    }


    /**
     * 判断QQ是否已安装
     */
    public static boolean isQqInstalled(Context context) {
        // Goes through every installed package and stops at the first whose name matches the one
        // checked; a null list or no match returns false.
        PackageManager pm = context.getPackageManager();
        boolean flag = false;
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mobileqq")) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed right after the activity's own teardown, so its resources are
        // released together with the screen.
        super.onDestroy();
        webview.destroy();
    }
}
