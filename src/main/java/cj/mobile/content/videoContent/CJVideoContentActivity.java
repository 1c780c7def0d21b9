/*
 * Hosts a content fragment requested for the slot id in the intent and overlays a countdown button
 * that offers reward ads. A main-looper handler ticks every 50 ms. While counting is true and
 * countdown is positive, each tick lowers remainTime, showing whole seconds and a progress ring
 * until it reaches zero, and then enables a claim button. Otherwise the handler just re-posts
 * itself. Tapping the button shows a reward ad through the shared manager, and each reward raises
 * the watched count, restores the full wait and forwards the ecpm to a static listener. The loop
 * stops once all ads are watched or on destroy.
 */
package cj.mobile.content.videoContent;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cj.mobile.R;
import cj.mobile.loading.LoadingDialog2;
import cj.mobile.view.CircularProgressView;

import ad.banner.AdLoader;
import ad.banner.RewardAdManager;

import ads.callback.FragmentAdListener;
import ads.callback.RewardCallback;

import rewardvideo.bridge.RewardCallbackHolder;

public class CJVideoContentActivity extends FragmentActivity {

    // 广告位ID
    public String videoContentId;
    // 激励广告位ID
    public String rewardId;
    // 倒计时
    public int remainTime;
    /**
     * Wait length in seconds; remainTime holds the same span in milliseconds.
     */
    public int rewardTimeSeconds;
    /**
     * Milliseconds of ticks during which remainTime advances: 5000 / 50 gives 100 ticks.
     */
    public int countdown = 5 * 1000;
    // 广告播放次数
    public int rewardCount;
    // 已播放次数
    public int rewardCountNow;
    public boolean counting;
    /**
     * Set when an ad must be fetched or waited on; onLoad shows it once and clears the flag.
     */
    public boolean pendingAdShow;
    public Activity activity;
    public LinearLayout downLayout;
    public CircularProgressView progressView;
    public TextView downText;
    public TextView countText;

    /**
     * Shared singleton; each call to loadRewardAd replaces its listener.
     */
    public RewardAdManager adManager = RewardAdManager.getInstance();

    // 每50毫秒刷新一次倒计时
    public Handler timerHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (counting && countdown > 0) {
                // 时间减少
                countdown -= 50;
                // With rewardCount defaulting to 0, 0 < 0 fails on the first counting tick and the
                // button is hidden.
                if (rewardCountNow < rewardCount) {
                    // 当已观看次数 < 总次数
                    downLayout.setVisibility(View.VISIBLE);
                    // 时间减少
                    remainTime -= 50;
                    // 底部文字更新
                    countText.setText(rewardCountNow + "/" + rewardCount);
                    // The text uses integer division, so 29950 ms shows "29".
                    if (remainTime > 0) {
                        // 按钮显示 在不断计时
                        downText.setText(remainTime / 1000 + "");
                        // 按钮不可点击
                        downLayout.setEnabled(false);
                        // 50毫秒后 减少一次
                        timerHandler.sendEmptyMessageDelayed(1, 50);
                        // 进度条循环程度
                        progressView.setProgress((int) (((rewardTimeSeconds * 1000.0 - remainTime) / (rewardTimeSeconds * 1000) * 10000)));
                    } else {
                        // 按钮显示 可以领取
                        downText.setText("领取");
                        // 按钮可点击
                        downLayout.setEnabled(true);
                        // 50毫秒后 减少一次
                        timerHandler.sendEmptyMessageDelayed(1, 50);
                    }
                } else {
                    // 广告已经看完了
                    downLayout.setVisibility(View.GONE);
                }

            } else {
                timerHandler.sendEmptyMessageDelayed(1, 50);
            }
        }
    };

    public void loadRewardAd(String rewardId) {
        // A new dialog is made on each tap; it is closed only by onShow or onError.
        LoadingDialog2 loadingDialog = new LoadingDialog2(activity);
        loadingDialog.show();
        adManager.setListener(new RewardCallback() {
            @Override
            public void onLoad() {
                if (pendingAdShow) {
                    pendingAdShow = false;
                    adManager.showAd(activity);
                }
            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onShow() {
                loadingDialog.dismiss();
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onReward(String ecpm) {
                // Each reward restores the full wait and disables the button, so the next ad can
                // be claimed only after another countdown.
                rewardCountNow += 1;
                remainTime = rewardTimeSeconds * 1000;
                downText.setText(remainTime / 1000 + "");
                downLayout.setEnabled(false);
                // The static holder may be empty; the ecpm is forwarded only when a listener is
                // registered.
                RewardCallback rewardListener = RewardCallbackHolder.rewardListener;
                if (rewardListener != null) {
                    rewardListener.onReward(ecpm);
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onError(String adPlatform, String errorMessage) {
                loadingDialog.dismiss();
                Toast.makeText(activity, "暂无广告，请稍后再试~", Toast.LENGTH_SHORT).show();
            }
        });
        // Three cases: show at once; the ad is ready, so flag it and wait for onLoad; or flag it,
        // set the context and request a new ad with this.rewardId.
        if (adManager.isPlatformValid()) {
            adManager.showAd(activity);
        } else {
            if (adManager.isReady()) {
                pendingAdShow = true;
            } else {
                pendingAdShow = true;
                adManager.setContext(activity);
                adManager.requestRewardAd(this.rewardId);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_activity_video_content);
        downLayout = (LinearLayout) findViewById(R.id.ll_down);
        progressView = (CircularProgressView) findViewById(R.id.cpv);
        downText = (TextView) findViewById(R.id.tv_down);
        countText = (TextView) findViewById(R.id.tv_count);
        activity = this;
        videoContentId = getIntent().getStringExtra("videoContentId");
        rewardId = getIntent().getStringExtra("rewardId");
        // The same "rewardTime" extra (default 30) is read twice: here it is converted to
        // milliseconds, and below it is kept as seconds.
        remainTime = getIntent().getIntExtra("rewardTime", 30);
        remainTime = remainTime * 1000;
        rewardTimeSeconds = getIntent().getIntExtra("rewardTime", 30);
        rewardCount = getIntent().getIntExtra("rewardCount", 0);
        rewardCountNow = getIntent().getIntExtra("rewardCountNow", 0);
        AdLoader adLoader = new AdLoader();
        adLoader.requestAd(this, videoContentId, new FragmentAdListener() {
            @Override
            public void onFragmentReady(Fragment fragment) {
                // commitAllowingStateLoss avoids an IllegalStateException if the fragment arrives
                // after the activity's state was saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
            }

            @Override
            public void onError(String repCode, String repMsg) {
                Toast.makeText(activity, "视频加载失败，请重试", Toast.LENGTH_SHORT).show();
                // A failed content load closes the screen, since there is nothing to show.
                finish();
            }
        });
        // Starts the 50 ms loop; it keeps polling until the flags allow counting.
        timerHandler.sendEmptyMessageDelayed(1, 50);
        downLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRewardAd(rewardId);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears all pending ticks so the handler stops re-posting and no longer touches this
        // activity's views after destruction.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
