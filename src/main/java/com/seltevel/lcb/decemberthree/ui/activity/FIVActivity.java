/*
 * Serves two screens chosen by the int extra "index": 1 shows a fixed introduction text, and 2
 * shows a feedback box with a submit button. Submitting non-blank text shows a thank-you toast and
 * clears the box. It then starts a countdown on a main-thread handler that finishes the activity
 * about one second later.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.newyear.decemberthree.R;

public class FIVActivity extends AppCompatActivity {
    private String introText = "【优势】\n" +
            "实时发布证券要闻\n" +
            "实时捕捉买卖时机\n" +
            "\n" +
            "【策略】\n" +
            "实时提供操盘必备\n" +
            "实时捕捉投资详情\n" +
            "\n" +
            "【范围】\n" +
            "实时显示资讯聚焦\n" +
            "助力实现财富自由\n";

    @BindView(R.id.title) TextView title;
    @BindView(R.id.introduce) TextView introduce;
    @BindView(R.id.feedback) EditText feedback;
    @BindView(R.id.subsmit) TextView subsmit;
    /**
     * Ticks left before finish. It is never reset, so a second submit during the wait adds a tick
     * that takes it straight to 0 and closes the screen at once.
     */
    private int countdown = 2;

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                // With the start value of 2, the immediate first tick takes it to 1 and schedules
                // another; the tick a second later takes it to 0 and finishes.
                countdown--;

                if (countdown == 0) {
                    // Drops any tick still queued so no message is handled after finish.
                    countdownHandler.removeMessages(1);
                    finish();
                } else {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fiv);
        ButterKnife.bind(this);
        setupView();
    }

    private void setupView() {
        // Defaults to -1 when the extra is missing. Any value other than 1 or 2 keeps the layout's
        // own title and visibilities.
        int index = getIntent().getIntExtra("index",-1);
        Log.e("TAG", "--------index: "+index);

        if (index == 1) {
            title.setText("关于应用");
            introduce.setText(introText);
            introduce.setVisibility(View.VISIBLE);
            subsmit.setVisibility(View.GONE);
            feedback.setVisibility(View.GONE);
        } else  if (index == 2){
            title.setText("问题反馈");
            introduce.setVisibility(View.GONE);
            subsmit.setVisibility(View.VISIBLE);
            feedback.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.go_back, R.id.subsmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.subsmit:
                String text = feedback.getText().toString();
                Log.e("TAG", "text == null ? "+(text==null&&text.trim().length() == 0) + text+text.trim().length());
                // Trimming makes whitespace-only input count as empty, which gets the prompt toast
                // instead.
                if (text.trim().length() == 0) {
                    AppUtils.showToast(this,"请输入内容后再提交");
                } else {
                    AppUtils.showToast(this,"感谢你的提议");
                    feedback.setText("");
                    // The countdown starts only after the box is cleared, so the screen closes
                    // with an empty field.
                    countdownHandler.sendEmptyMessage(1);
                }

                break;
        }
    }
}
