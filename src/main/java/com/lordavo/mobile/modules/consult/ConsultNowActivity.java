/*
 * Shows a consultation screen with two images that Glide loads from remote addresses. Tapping the
 * back image launches a mini program page through WxShareHelper, and the top bar's left button
 * closes the screen. onCreate must set binding before initViews runs, because initViews reads the
 * binding's views.
 */
package com.lordavo.mobile.modules.consult;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.databinding.ActivityConsultNowBinding;
import com.lordavo.mobile.web.WxShareHelper;
import com.lordavo.mobile.widget.view.BTopBar;
import com.bumptech.glide.Glide;

import statusbar.StatusBarUtils;

@Route(path = "/consult/now")
public class ConsultNowActivity extends AppCompatActivity {

    public ActivityConsultNowBinding binding;

    /**
     * @param view 打开详情页面
     */
    private void openDetailPage(View view){
        // Fixed mini program page path, passed unchanged to WxShareHelper.launchMiniProgram with
        // this activity as the context; the clicked view is ignored.
        final String PATH = "pages/fa/detail";
        WxShareHelper.launchMiniProgram(this, PATH);
    }

    public final void initViews(){
        StatusBarUtils.with(this).init();
        binding.topBar.setOnTopBarClickListener(new BTopBar.OnTopBarClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Left button closes the screen; the right button has no action.
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });

        // The click handler opens the detail page, and the next two lines let the image take taps
        // and focus.
        binding.backImage.setOnClickListener(this::openDetailPage);
        binding.backImage.setClickable(true);
        binding.backImage.setFocusable(true);
        Glide.with(this).load("https://cdn.app.example/applet_img/falv/001.png").into(binding.callImage);
        Glide.with(this).load("https://cdn.app.example/applet_img/falv/02.png").into(binding.backImage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets binding before initViews, which would otherwise dereference a null binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_consult_now);
        initViews();
    }
}
