/*
 * Shows the twelve signs in a grid and opens a detail screen for the tapped sign only after a
 * reward ad has granted its reward and been closed. Tapping a cell passes that sign's name and
 * image resource to showRewardThenOpen. Its listener records the reward in rewardGranted and calls
 * openDetails from onClose. A banner is loaded after the first layout pass so its container has a
 * size, an interstitial is shown once it loads, and both are destroyed in onDestroy.
 */
package cj.mobile.content.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import ad.banner.BannerAd;
import ad.banner.InterstitialManager;
import ad.banner.RewardAdManager;
import ads.callback.BannerCallback;
import ads.callback.InterstitialCallback;
import ads.callback.RewardCallback;
import cj.mobile.R;
import cj.mobile.loading.LoadingDialog2;
import constellation.Constellation;
import constellation.ConstellationAdapter;
import rewardvideo.bridge.RewardCallbackHolder;

import java.util.ArrayList;
import java.util.List;

public class CJHoroscopeActivity extends Activity {

    public ConstellationAdapter adapter;
    /**
     * The order here is the grid order: the adapter is built from this list, and the click handler
     * indexes it by position.
     */
    public List<Constellation> constellations;
    public GridView grid;
    public ImageView backButton;


    // 声明上下文变量和ID变量
    public String bannerId;
    public String rewardId;
    public String interstitialId;

    public String userId;

    // 广告容器 + 管理器
    public LoadingDialog2 loadingDialog;
    public FrameLayout bannerContainer;

    public RewardAdManager rewardAd = RewardAdManager.getInstance();
    /**
     * Set when a reward ad is wanted but not yet shown; onLoad shows the ad only while the flag is
     * set, and clears it first.
     */
    public boolean pendingShow;
    /**
     * Whether the current reward ad has paid out; it is reset at the start of each
     * showRewardThenOpen call, so an earlier reward cannot open details for a new tap.
     */
    public boolean rewardGranted;

    public InterstitialManager interstitialAd = new InterstitialManager();
    public BannerAd bannerAd = new BannerAd();
    public Activity activity;

    // ========== Banner ==========
    public final void loadBanner() {
        // 宽高 = 容器当前尺寸
        bannerAd.load(this, bannerId,
                bannerContainer.getWidth(), bannerContainer.getHeight(),
                new BannerCallback() {
                    // The banner is requested at the container's current width and height, which
                    // are non-zero only after layout. It is put into the container as soon as it
                    // loads, and other events are ignored.
                    @Override
                    public void onLoad() {
                        // 显示到容器
                        bannerAd.show(bannerContainer);
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onClick() {
                    }

                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onError(String code, String message) {
                    }
                }
        );
    }


    // ========== 进入具体星座详情 ==========
    public final void openDetails(String name, int drawable) {
        // The "name" and "drawable" extras are the keys CJHoroscopeDetailsActivity reads back.
        Intent i = new Intent(activity, CJHoroscopeDetailsActivity.class);
        i.putExtra("name", name);
        i.putExtra("drawable", drawable);

        startActivity(i);
    }


    // ========== Interstitial ==========
    public final void loadInterstitial() {
        // Shows the interstitial as soon as it loads; a failed load shows nothing.
        interstitialAd.load(this, interstitialId, new InterstitialCallback() {
            @Override
            public void onLoad() {
                interstitialAd.show(activity);
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onError(String code, String message) {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
            }
        });
    }

    // ========== Reward ==========
    public final void showRewardThenOpen(final String name, final int icon) {
        // The loading dialog stays up until the ad is shown or fails.
        loadingDialog.show();
        rewardGranted = false;

        rewardAd.setListener(new RewardCallback() {
            @Override
            public void onLoad() {
                if (pendingShow) {
                    pendingShow = false;
                    rewardAd.showAd(activity);
                }
            }

            @Override
            public void onShow() {
                loadingDialog.dismiss();
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onReward(String requestId) {
                // 标记已领取激励
                rewardGranted = true;
                RewardCallback callback = RewardCallbackHolder.rewardListener;
                if (callback != null) {
                    callback.onReward(requestId);
                }
            }

            @Override
            public void onClick() {
            }

            // Details open only if onReward came before the close; closing early leaves the user
            // on the grid.
            @Override
            public void onClose() {
                // 关闭时再决策
                if (rewardGranted) openDetails(name, icon);
            }

            @Override
            public void onError(String code, String message) {
                // A load failure dismisses the dialog and shows a short retry message, and nothing
                // opens.
                loadingDialog.dismiss();
                Toast.makeText(activity, "请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });

        // If isPlatformValid() is true, the app id comes from the userId extra and the ad is shown
        // at once. Otherwise pendingShow is set so onLoad shows the ad, and a new load for
        // rewardId is requested only when isReady() is false.
        if (rewardAd.isPlatformValid()) {
            rewardAd.setAppId(userId);
            rewardAd.showAd(this);
        } else {
            if (rewardAd.isReady()) {
                pendingShow = true;
            } else {
                pendingShow = true;
                rewardAd.setContext(activity);
                // 开始加载广告
                rewardAd.requestRewardAd(rewardId);

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_activity_constellatory);

        activity = this;
        loadingDialog = new LoadingDialog2(activity);

        // 绑定列表
        grid = findViewById(R.id.gv_dial);
        bannerContainer= findViewById(R.id.fl_banenr);


        // 绑定按钮
        backButton = findViewById(R.id.oset_iv_back);

        // 从Intent中获取Activity传递过来的ID和app
        bannerId = getIntent().getStringExtra("bannerId");
        // A missing extra leaves its id null, and the ids are passed to the ad managers as they
        // are.
        interstitialId = getIntent().getStringExtra("interstitialId");
        rewardId = getIntent().getStringExtra("rewardId");
        userId = getIntent().getStringExtra("userId");

        constellations = new ArrayList<>();
        constellations.add(new Constellation("白羊座", R.mipmap.ly_constellatory_baiyang));
        constellations.add(new Constellation("金牛座", R.mipmap.ly_constellatory_jinniu));
        constellations.add(new Constellation("双子座", R.mipmap.ly_constellatory_shuangzi));
        constellations.add(new Constellation("巨蟹座", R.mipmap.ly_constellatory_juxie));
        constellations.add(new Constellation("狮子座", R.mipmap.ly_constellatory_shizi));
        constellations.add(new Constellation("处女座", R.mipmap.ly_constellatory_chunv));
        constellations.add(new Constellation("天秤座", R.mipmap.ly_constellatory_tiancheng));
        constellations.add(new Constellation("天蝎座", R.mipmap.ly_constellatory_tianxie));
        constellations.add(new Constellation("射手座", R.mipmap.ly_constellatory_sheshou));
        constellations.add(new Constellation("摩羯座", R.mipmap.ly_constellatory_mojie));
        constellations.add(new Constellation("水瓶座", R.mipmap.ly_constellatory_shuiping));
        constellations.add(new Constellation("双鱼座", R.mipmap.ly_constellatory_shuangyu));

        adapter = new ConstellationAdapter(this, constellations);
        grid.setAdapter(adapter);

        // 点击item - 看完激励视频后打开详情
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1, for example, gives "金牛座" and R.mipmap.ly_constellatory_jinniu, which
                // reach the detail screen only after the reward.
                String name = constellations.get(position).getName();
                int drawable = constellations.get(position).getImageRes();

                showRewardThenOpen(name, drawable);
            }
        });

        // 返回键
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The container has its size only after the first layout pass.
        bannerContainer.post(this::loadBanner);
        // Requested on every creation, so each opening of the screen may show an interstitial.
        loadInterstitial();
    }

    @Override
    public void onDestroy() {
        // Only the interstitial and banner managers are destroyed here; the reward manager
        // obtained from getInstance() is left as it is.
        super.onDestroy();
        // 销毁广告资源
        interstitialAd.destroy();
        bannerAd.destroy();
    }

}
