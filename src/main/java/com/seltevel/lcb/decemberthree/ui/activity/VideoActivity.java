/*
 * Plays one video given by the "url" extra, with the "thumb" image shown before playback and the
 * "title" extra shown in a header bar. The player is set up again in each onResume because onPause
 * releases every video. A self-repeating handler message hides the header in landscape and shows
 * it otherwise, checking every 500 ms until onDestroy removes it. Back presses go to the player
 * first.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.newyear.decemberthree.R;

public class VideoActivity extends AppCompatActivity {

    @BindView(R.id.jiaozi)
    JZVideoPlayerStandard jiaozi;
    @BindView(R.id.video_title)
    RelativeLayout videoTitle;
    @BindView(R.id.video_tv)
    TextView mtitle;
    private String videoUrl;
    private String thumbUrl;
    private Configuration configuration;
    private int orientation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        AppUtils.log("------------------oncreate");
        initData();
        orientationHandler.sendEmptyMessage(1);
    }

    private void initData() {
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("url");
        thumbUrl = intent.getStringExtra("thumb");
        String videoTitle = intent.getStringExtra("title");
        mtitle.setText(videoTitle);
        // The orientation poll reads this Configuration object captured once here, and does not
        // fetch the configuration again.
        configuration = getResources().getConfiguration();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.log("------------------onresume");
        jiaozi.setUp(videoUrl, 0);
        // Glide loads the thumbnail as a bitmap into the player's own thumbnail view.
        Glide.with(VideoActivity.this).asBitmap().load(thumbUrl).into(jiaozi.thumbImageView);
    }

    @OnClick(R.id.video_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }
    @SuppressLint("HandlerLeak")
    private Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                orientation = configuration.orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    videoTitle.setVisibility(View.GONE);
                } else {
                    videoTitle.setVisibility(View.VISIBLE);
                }
                // Each message queues the next one, so the check repeats every 500 ms until
                // onDestroy removes the pending message.
                orientationHandler.sendEmptyMessageDelayed(1, 500);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orientationHandler.removeMessages(1);
    }
}
