/*
 * Fetches dated history entries from a remote endpoint, merges neighbouring entries that share a
 * date into group items, and lists the groups. It also shows an interstitial once one loads, and a
 * reward ad when the reward view is tapped. The adapter wraps the days list itself, so loadHistory
 * refreshes the screen by refilling that list and asking the main-looper handler to notify the
 * adapter. The pendingShow flag links showRewardAd to the listener it installs.
 */
package cj.mobile.content.history;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ad.banner.InterstitialManager;
import ad.banner.RewardAdManager;
import ads.callback.InterstitialCallback;
import ads.callback.RewardCallback;
import cj.mobile.R;
import cj.mobile.loading.LoadingDialog2;
import ads.core.AdReporter;
import ads.core.ApiConfig;
import ads.core.HttpCallback;
import ads.core.Logger2;
import app.history.HistoryAdapter;
import app.history.HistoryItem;
import rewardvideo.bridge.RewardCallbackHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CJHistoryDayActivity extends Activity {
    /**
     * The adapter's backing list: it is filled with raw entries and then replaced in place by the
     * groups, so it must not be reassigned.
     */
    public List<HistoryItem> days = new ArrayList<>();
    public List<HistoryItem> groupedDays = new ArrayList<>();
    /**
     * Set when a reward ad is wanted but not yet shown; onLoad shows the ad only while the flag is
     * set, and clears it first.
     */
    public boolean pendingShow;

    public ListView listView;
    public TextView rewardView;
    public HistoryAdapter adapter;
    public InterstitialManager interstitialAd = new InterstitialManager();
    public RewardAdManager rewardAd = RewardAdManager.getInstance();

    public LoadingDialog2 loadingDialog;

    // 声明上下文变量和ID变量
    public String rewardId;
    public String interstitialId;
    public String userId;

    public Activity activity;

    /**
     * Parse errors are caught and dropped, leaving the list unchanged; this includes a response
     * with no "result" array, where optJSONArray returns null. Network failures are ignored too.
     */
    public final void loadHistory() {
        AdReporter.getAsync(ApiConfig.searchPath, new HttpCallback() {
            @Override
            public void onSuccess(String body) {
                Logger2.logVerbose("history", body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    JSONArray jsonArray = jsonObject.optJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HistoryItem item = new HistoryItem();
                        item.setRemark(jsonArray.optJSONObject(i).optString("day"));
                        item.setDate(jsonArray.optJSONObject(i).optString("date"));
                        item.setText(jsonArray.optJSONObject(i).optString("title"));
                        item.setSubtitle(jsonArray.optJSONObject(i).optString("e_id"));
                        days.add(item);
                    }
                    // Only consecutive entries merge: dates A, A, B, A give three groups (A with
                    // two entries, B with one, A with one), so the server order decides the
                    // grouping.
                    for (int i = 0; i < days.size(); i++) {
                        if (groupedDays.size() > 0 && days.get(i).getDate().equals(groupedDays.get(groupedDays.size() - 1).getDate())) {
                            groupedDays.get(groupedDays.size() - 1).getEntries().add(days.get(i));
                        } else {
                            List<HistoryItem> tempDay = new ArrayList<>();
                            tempDay.add(days.get(i));
                            HistoryItem newDay = new HistoryItem(days.get(i).getDate(), tempDay);
                            groupedDays.add(newDay);
                        }
                    }
                    days.clear();
                    days.addAll(groupedDays);
                    // Notifies through the main-looper handler so the adapter is refreshed on the
                    // UI thread, whatever thread ran this callback.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
        }
    };

    public void back(View view) {
        finish();
    }

    /**
     * Shows the interstitial as soon as it loads; errors and other events are ignored, so a failed
     * load shows nothing.
     */
    public final void loadInterstitial() {
        interstitialAd.load(activity, interstitialId, new InterstitialCallback() {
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


    /**
     * Shows the loading dialog and installs the listener before any show or load call; the dialog
     * is dismissed only by onShow or onError.
     */
    public final void showRewardAd() {
        loadingDialog.show();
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
            public void onReward(String success) {
                // Passes the reward on to the listener held in RewardCallbackHolder when one is
                // set, then hides the reward view.
                RewardCallback callback = RewardCallbackHolder.rewardListener;
                if (callback != null) {
                    callback.onReward(success);
                }
                rewardView.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {
            }

            @Override
            public void onError(String code, String message) {
                // 广告加载失败的代码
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
        setContentView(R.layout.ly_activity_history);
        activity = this;

        loadingDialog = new LoadingDialog2(activity);
        // 从Intent中获取Activity传递过来的ID和app
        rewardId = getIntent().getStringExtra("rewardId");
        interstitialId = getIntent().getStringExtra("interstitialId");
        userId = getIntent().getStringExtra("userId");


        listView = findViewById(R.id.lv);
        rewardView = findViewById(R.id.tv_reward);
        // The adapter gets the days list before loadHistory runs, so the list stays empty until
        // the response is processed.
        adapter = new HistoryAdapter(activity, days);
        listView.setAdapter(adapter);
        loadHistory();
        rewardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardAd();
            }
        });
        loadInterstitial();

    }

}
