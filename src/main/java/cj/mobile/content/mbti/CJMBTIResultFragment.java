/*
 * Shows a personality-type result screen and an ad below it. When its view is created, it finds
 * its views and requests the result for the stored answer string. It turns the returned JSON into
 * an MbtiResult, or uses a built-in fallback JSON when the request fails, the body cannot be
 * parsed, or the body has no "result" object. Parsing then posts a message to a main-looper
 * Handler, which fills the text views and inflates one row per characteristic. Separately, each
 * onStart loads a native express ad sized to the container's width. setParams must be called
 * before the view is created, because inflation, the request URL and the ad all read its fields.
 */
package cj.mobile.content.mbti;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cj.mobile.R;

import ad.banner.NativeExpressAd;

import ads.core.AdReporter;
import ads.core.ApiConfig;
import ads.core.HttpCallback;
import ads.core.Logger2;

import ads.callback.NativeExpressCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import model.MbtiResult;

public class CJMBTIResultFragment extends Fragment {

    /**
     * Set only by setParams: activity is the inflation context and ad host, answer becomes the
     * request query value, and posId selects the ad placement.
     */
    public Activity activity;
    public String answer;
    public String posId;

    public TextView alphabetView;
    public TextView occupationView;
    public TextView summarizeView;
    public TextView descView;
    public LinearLayout characteristicLayout;
    public FrameLayout nativeContainer;

    /**
     * Written by parseResult and read by uiHandler; the message is sent only after every field is
     * set, so the handler never renders a half-built result.
     */
    public MbtiResult resultData;
    public NativeExpressAd adLoader = new NativeExpressAd();

    /**
     * Bound to the main looper, so the views are updated on the UI thread whichever thread
     * delivers the HTTP callback; the message contents are not read.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            alphabetView.setText(resultData.getAlphabet() + "");
            occupationView.setText(resultData.getOccupation());
            // Each paragraph is indented by four spaces and a newline goes between paragraphs but
            // not after the last; for example, ["a", "b"] gives "    a\n    b", and an empty list
            // gives "".
            String s  = "";
            for (int i = 0; i < resultData.getSummarize().size(); i++) {
                s = s + "    " + resultData.getSummarize().get(i);
                if (i + 1 != resultData.getSummarize().size()) {
                    s = s + "\n";
                }
            }
            summarizeView.setText(s);

            s = "";
            for (int i = 0; i < resultData.getDesc().size(); i++) {
                s = s + "    " + resultData.getDesc().get(i);
                if (i + 1 != resultData.getDesc().size()) {
                    s = s + "\n";
                }
            }
            descView.setText(s);

            // Rows are appended after any already in the layout, one inflated view per
            // characteristic.
            for (int i = 0; i < resultData.getCharacteristics().size(); i++) {
                View view = LayoutInflater.from(activity).inflate(R.layout.ly_item_mbti_characteristic, null);
                TextView titleView = view.findViewById(R.id.tv_title);
                // This local hides the field of the same name, so the text below goes into the
                // row's own description view, not the page's.
                TextView descView = view.findViewById(R.id.tv_desc);
                titleView.setText(resultData.getCharacteristics().get(i).getTitle());

                s = "";
                for (int j = 0; j < resultData.getCharacteristics().get(i).getDesc().size(); j++) {
                    s = s + "    " + resultData.getCharacteristics().get(i).getDesc().get(j);
                    if (j + 1 != resultData.getCharacteristics().get(i).getDesc().size()) {
                        s = s + "\n";
                    }
                }
                descView.setText(s);

                characteristicLayout.addView(view);
            }
        }
    };

    /**
     * Returns this so the fragment can be created and configured in one expression.
     */
    public CJMBTIResultFragment setParams(Activity activity, String answer, String posId) {
        this.activity = activity;
        this.answer = answer;
        this.posId = posId;
        return this;
    }

    public final void requestResult() {
        String url = ApiConfig.mbtiResultUrl;
        // The answer is appended unchanged as the only query parameter.
        url = url + "?answer=" + answer;
        AdReporter.getAsync(url, new HttpCallback() {

            @Override
            public void onSuccess(String content) {
                Logger2.logVerbose("mbti_result", content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // A body that parses but has no "result" object falls back to the default
                    // JSON; a body that is not JSON at all reaches the catch and does the same.
                    if (jsonObject.optJSONObject("result") == null) {
                        parseResult(defaultResultJson);
                    } else {
                        parseResult(content);
                    }
                } catch (Exception e) {
                    parseResult(defaultResultJson);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Network failures also render the fallback, so the screen always gets some result
                // to show.
                parseResult(defaultResultJson);
            }
        });
    }

    public void bindViews(View view) {
        alphabetView = view.findViewById(R.id.tv_alphabet);
        occupationView = view.findViewById(R.id.tv_occupation);
        summarizeView = view.findViewById(R.id.tv_summarize);
        descView = view.findViewById(R.id.tv_desc);
        characteristicLayout = view.findViewById(R.id.ll_characteristic);
        nativeContainer = view.findViewById(R.id.fl_native_express);

        // The request starts only after every view is found, so the handler's targets are set
        // before its message can arrive.
        requestResult();
    }

    /**
     * getJSONObject throws when "result" is missing. A missing array makes optJSONArray return
     * null, so the length call throws. Any such exception is swallowed, no message is sent, and
     * the views keep their inflated contents.
     */
    public final void parseResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject resultObject = jsonObject.getJSONObject("result");
            resultData = new MbtiResult();
            resultData.setAlphabet(resultObject.optString("alphabet"));
            resultData.setOccupation(resultObject.optString("occupation"));
            List<String> summarizeList = new ArrayList<>();
            for (int i = 0; i < resultObject.optJSONArray("summarize").length(); i++) {
                summarizeList.add(resultObject.optJSONArray("summarize").optString(i));
            }
            resultData.setSummarize(summarizeList);
            List<String> descList = new ArrayList<>();
            for (int i = 0; i < resultObject.optJSONArray("desc").length(); i++) {
                descList.add(resultObject.optJSONArray("desc").optString(i));
            }
            resultData.setDesc(descList);
            List<MbtiResult.Characteristic> characteristicList = new ArrayList<>();
            // Each characteristic needs a "title" and its own "desc" array; the inner array is
            // read the same way as the top-level ones.
            for (int i = 0; i < resultObject.optJSONArray("characteristic").length(); i++) {
                MbtiResult.Characteristic characteristic = new MbtiResult.Characteristic();
                characteristic.setTitle(resultObject.optJSONArray("characteristic").optJSONObject(i).optString("title"));
                List<String> charDescList = new ArrayList<>();
                for (int j = 0; j < resultObject.optJSONArray("characteristic").optJSONObject(i).optJSONArray("desc").length(); j++) {
                    charDescList.add(resultObject.optJSONArray("characteristic").optJSONObject(i).optJSONArray("desc").optString(j));
                }
                characteristic.setDesc(charDescList);
                characteristicList.add(characteristic);
            }
            resultData.setCharacteristics(characteristicList);

            // Any message triggers a full render, because the handler does not check this what
            // value.
            uiHandler.sendEmptyMessage(1);
        } catch (Exception e) {}
    }

    // Fallback result shown when the request fails or returns no result
    public String defaultResultJson = "{\"reason\":\"success\",\"result\":{\"alphabet\":\"ENFJ\",\"vocabulary\":\"Protagonist\",\"occupation\":\"主角\",\"summarize\":[\"主角（ENFJ）是具有外向、直觉、感觉和判断人格特征的人。这些热情、直率的人喜欢帮助别人，他们往往有强烈的想法和价值观。他们用创造性的能量来支持他们的观点，以实现他们的目标。\\t\"],\"desc\":[\"主角 (ENFJ) 感到被召唤为生活中的更大目标服务。这些性格类型深思熟虑和理想主义，努力对其他人和周围的世界产生积极影响。他们很少回避做正确事情的机会，即使这样做绝非易事。\",\"主角是天生的领导者，这就解释了为什么在许多著名的政治家、教练和教师中都能找到这些个性。他们的热情和魅力让他们不仅在他们的职业生涯中，而且在他们生活的每一个领域，包括他们的人际关系中，都能激励他人。很少有事情能比引导朋友和亲人成长为最好的自己更能带给主角们更深的快乐和满足感。\"],\"characteristic\":[{\"title\":\"为正确的事发声\",\"desc\":[\"主角倾向于直言不讳地表达他们的价值观，包括真实性和利他主义。当某件事让他们觉得不公正或错误时，他们会直言不讳。但他们很少给人以傲慢或咄咄逼人的印象，因为他们的敏感性和洞察力引导他们以能引起他人共鸣的方式说话。\",\"这些人格类型具有不可思议的能力，可以了解人们的潜在动机和信念。有时，他们甚至可能不明白自己是如何如此迅速地抓住另一个人的思想和心灵。这些瞬间的洞察力可以使主角成为令人难以置信的有说服力和鼓舞人心的沟通者。\",\"主角的秘密武器是他们的纯洁意图。一般来说，他们的动机是真诚地希望做正确的事，而不是渴望操纵或控制他人。即使他们不同意某人，主角也会寻找共同点。结果是，具有这种性格类型的人可以以几乎无法忽视的口才和敏感进行交流——尤其是当他们谈论他们内心深处的事情时。\"]},{\"title\":\"卷入\",\"desc\":[\"当主角关心某人时，他们想帮助解决那个人的问题——有时不惜一切代价。好消息是很多人都感谢主角的帮助和建议。毕竟，这些人在帮助他人改善生活方面享有盛誉是有原因的。\",\"但卷入他人的问题并不总是成功的秘诀。主角往往对人们可以或应该做什么以改善自己有清晰的认识，但并不是每个人都准备好做出这些改变。如果主角过于用力，他们的亲人可能会感到不满或受到不公平的评判。虽然这种性格类型以洞察力着称，但即使是最聪明的主角有时也可能误读情况或不经意间给出糟糕的建议。\"]},{\"title\":\"一路领先\",\"desc\":[\"具有这种性格类型的人是忠诚的利他主义者，随时准备面对挑战，以捍卫他们所相信的人和思想。这种信念的力量增强了主角与生俱来的领导能力，尤其是他们引导人们一起工作的能力为更大的利益服务。\",\"但他们最大的天赋实际上可能是以身作则。在他们的日常生活中，主角们揭示了如何以同情、奉献和关怀来处理看似普通的情况。对于这些人来说，即使是最小的日常选择和行动——从他们如何度过周末到他们对正在苦苦挣扎的同事说的话——都可以成为引领通往更光明未来的机会。\"]}]},\"error_code\":0}\n";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the stored activity and no parent, so the supplied inflater and container
        // are not used.
        View view = LayoutInflater.from(activity).inflate(R.layout.ly_fragment_mbti_result, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A zero width means the container has not been laid out yet. The listener waits for the
        // first layout pass, loads once, then removes itself so later layouts do not request
        // again.
        if (nativeContainer.getWidth() == 0) {
            nativeContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    loadAd();

                    nativeContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            loadAd();
        }
    }

    public void loadAd() {
        // The height of 0 is passed with the measured width. onStart can run again, so each time
        // it may request another ad, which replaces the view already in the container.
        adLoader.loadAd(activity, nativeContainer.getWidth(), 0, posId, new NativeExpressCallback() {
            @Override
            public void loadSuccess(View view) {
                nativeContainer.removeAllViews();
                nativeContainer.addView(view);
            }

            // Errors, shows, clicks and closes are ignored, so a failed load leaves the container
            // as it was.
            @Override
            public void onError(String code, String message) {
            }

            @Override
            public void onShow(View view) {
            }

            @Override
            public void onClick(View view) {
            }

            @Override
            public void onClose(View view) {
            }
        });
    }
}
