/*
 * Shows an image ad described by a Bean in a dialog that only the close icon can dismiss, and
 * reports exposures and clicks to the ad server. Each time the dialog starts, it sends an exposure
 * and calls the listener's onStatus. A tap on the image is handled only for clickable ad types.
 * Both reports go through sendEvent with the same request and ad ids.
 */
package cj.mobile.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cj.mobile.R;
import cj.mobile.ad.supply.Bean;

import ads.core.AdReporter;
import ads.core.ApiConfig;
import app.splash.SplashAdListener;

import adutils.AdUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * describe:插屏
 */

public class InterstitialDialog extends Dialog {
    public ImageView imageView;
    public Bean bean;
    public SplashAdListener listener;
    public String requestId;
    public String advId;

    public InterstitialDialog(@NonNull Context context, Bean bean, String advId, String requestId, SplashAdListener listener) {
        super(context, R.style.CJStyle_Dialog);
        this.bean = bean;
        this.requestId = requestId;
        this.advId = advId;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_interstitial_dialog);
        // The back key and outside touches are both disabled, so the close icon is the only way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        imageView = (ImageView) findViewById(R.id.iv_one);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
                dismiss();
            }
        });
        AdUtils.loadImage(getContext(), imageView, bean.getUrl());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a non-clickable type does nothing: no click report and no warning
                // callback.
                if (AdUtils.isClickable(bean.getTp())) {
                    AdUtils.handleClick(getContext(), bean);
                    sendEvent(ApiConfig.clickUrl);
                    listener.onWarning(bean.getTp(), bean.getT_url());
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        listener.onStatus(bean.getTp(),bean.getT_url());
        sendEvent(ApiConfig.exposureUrl);
    }

    /**
     * Posts a JSON body asynchronously to url with the request id, ad id and the bean's uid;
     * userID and extend are always sent empty.
     */
    public final void sendEvent(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("requestId", requestId);
        map.put("advId", advId);
        map.put("userID", "");
        map.put("uid", bean.getUid());
        map.put("extend", "");
        AdReporter.postJsonAsync(getContext(), url, map);
    }
}
