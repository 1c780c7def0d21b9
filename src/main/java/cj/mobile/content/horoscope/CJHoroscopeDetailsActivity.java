/*
 * Shows one sign's fortune. It reads the name and image extras, posts the name and
 * AdConfig2.channel to a remote endpoint, and stores the reply in a Constellation under
 * differently named properties, such as the "all" score going into dateRange. A handler then runs
 * refreshData on the main thread. refreshData fills the texts and sizes four bars in proportion to
 * scores out of 100, waiting one layout pass if the background bar has no width yet.
 */
package cj.mobile.content.horoscope;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cj.mobile.R;
import constellation.Constellation;
import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.ApiConfig;
import ads.core.HttpCallback;
import ads.core.Logger2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CJHoroscopeDetailsActivity extends Activity {
    public Activity activity;
    public ImageView icon;
    public TextView nameText;

    public TextView allText,
            workText,
            moneyText,
            loveText,
            colorText,
            summaryText,
            numberText;

    public View progressAllBar,
            moneyBar,
            loveBar,
            workBar;

    public View progressBgBar;

    public Constellation horoscope;
    public String constellationName;
    public int imageRes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_activity_constellatory_details);
        activity = this;

        constellationName = getIntent().getStringExtra("name");
        imageRes = getIntent().getIntExtra("drawable", R.mipmap.ly_constellatory_baiyang); // 未传入时使用白羊座图标

        bindViews();
        loadData();
    }

    {
        // 用于弹出提示的 Handler，当前没有被使用
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it uses the main
     * looper and refreshData runs on the UI thread whatever thread delivers the response.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshData();
        }
    };

    // 工具：把分数字符串转为数值，解析失败时返回100
    public final double parseScore(String s) {
        // "85" gives 85.0; empty or non-numeric text gives 100, which draws a full-width bar.
        try {
            double v = Double.parseDouble(s);
            return v;
        } catch (Exception e) {
            return 100;
        }
    }

    // 工具：设置 View 宽度（单位 px）
    public final void setProgressWidth(View v, int px) {
        // Changes only the width, keeping the view's other layout settings; setLayoutParams then
        // asks for a new layout.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = px;
        v.setLayoutParams(lp);
    }

    public final void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("cons", constellationName);
        params.put("appKey", AdConfig2.channel);
        // An unreadable body leaves horoscope null and sends no message, so the screen is never
        // filled; network failures are ignored as well.
        AdReporter.postWithCallback(this, ApiConfig.orderPath, params, new HttpCallback() {


            @Override
            public void onSuccess(String body) {
                Logger2.logVerbose("cons", body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // The fields map as follows: "all" to dateRange, "love" to element, "work" to
                    // fortune, "money" to trait, "summary" to compatibility and "number" to
                    // startDay. refreshData reads them back under the same names.
                    horoscope = new Constellation();
                    String allStr = jsonObject.optString("all");
                    String colorStr = jsonObject.optString("color");
                    String elementStr = jsonObject.optString("love");
                    String fortuneStr = jsonObject.optString("work");
                    String luckyStr = jsonObject.optString("money");
                    String nameStr = jsonObject.optString("name");
                    String summaryStr = jsonObject.optString("summary");


                    horoscope.setDateRange(allStr);
                    horoscope.setLuckyColor(colorStr);
                    horoscope.setElement(elementStr);
                    horoscope.setFortune(fortuneStr);
                    horoscope.setTrait(luckyStr);
                    horoscope.setName(nameStr);
                    horoscope.setImageRes(imageRes);
                    // optInt gives 0 when "number" is missing or not numeric.
                    horoscope.setStartDay(jsonObject.optInt("number"));


                    horoscope.setCompatibility(summaryStr);
                    refreshHandler.sendEmptyMessage(1);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    public final void bindViews() {
        // 顶部卡片
        icon = findViewById(R.id.iv_constellatory);
        nameText = findViewById(R.id.tv_name);

        // 进度条
        progressBgBar = findViewById(R.id.v_progress_all_bg);// 背景的容器 View，用测量它宽度
        progressAllBar = findViewById(R.id.v_progress_all);
        workBar = findViewById(R.id.v_progress_work);
        moneyBar = findViewById(R.id.v_progress_money);
        loveBar = findViewById(R.id.v_progress_love);

        // 数值文本
        allText = findViewById(R.id.tv_num_all);
        workText = findViewById(R.id.tv_num_work);
        moneyText = findViewById(R.id.tv_num_money);
        loveText = findViewById(R.id.tv_num_love);

        // 文字区块
        colorText = findViewById(R.id.tv_color);
        summaryText = findViewById(R.id.tv_summary);
        numberText = findViewById(R.id.tv_number);

        // 返回
        View back = findViewById(R.id.oset_iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    // —— 真正做数据绑定的方法 —— //
    public final void refreshData() {
        // 基本信息
        icon.setImageResource(imageRes);
        // The title uses the name from the intent, not the "name" field of the reply.
        nameText.setText(constellationName);

        // 文本
        allText.setText(horoscope.getDateRange());
        workText.setText(horoscope.getFortune());    // fortune 用于“工作”
        moneyText.setText(horoscope.getTrait());     // trait 用于“金钱”
        loveText.setText(horoscope.getElement());    // element 用于“爱情”
        colorText.setText(horoscope.getLuckyColor());
        summaryText.setText(horoscope.getCompatibility());
        // Concatenation turns the int into text, so a missing number shows 0.
        numberText.setText(horoscope.getStartDay() + "");

        // 进度条：从 Model 取分数 -> 计算像素宽度 -> 设置
        if (progressBgBar.getWidth() == 0) {
            // The background bar has width 0 before its first layout, so posting defers the bars
            // until after that pass; otherwise they would all be sized to zero.
            progressBgBar.post(new Runnable() {
                @Override
                public void run() {
                    updateProgressBars();
                }
            });
        } else {
            updateProgressBars();
        }

    }

    public final void updateProgressBars() {
        // The background bar's width stands for a score of 100.
        int fullWidth = progressBgBar.getWidth(); // 父容器可用宽度

        // With a background 600 px wide and an "all" score of "85", the bar gets (600 / 100.0) *
        // 85 = 510 px. The cast truncates, so 333 px and 87.5 give 291 px, and scores above 100
        // make a bar wider than the background.
        double all = parseScore(horoscope.getDateRange());
        double love = parseScore(horoscope.getElement());
        double money = parseScore(horoscope.getTrait());
        double work = parseScore(horoscope.getFortune());

        // 满分按100计算
        setProgressWidth(progressAllBar, (int) ((fullWidth / 100.0) * all));
        setProgressWidth(loveBar, (int) ((fullWidth / 100.0) * love));
        setProgressWidth(moneyBar, (int) ((fullWidth / 100.0) * money));
        setProgressWidth(workBar, (int) ((fullWidth / 100.0) * work));
    }

}
