/*
 * Shows a circle member's profile in two steps: it first fills the name and avatar from the
 * launching Intent's extras, then asks CycleApiDelivery.friendInfo for the member by userNo and
 * overwrites the name, avatar, gender icon and constellation with the reply. Both avatar loads
 * share one Glide RequestOptions and draw through a CornerImageTarget whose radius is half the
 * photo size, which makes the picture round. The stream's Subscription is kept in a field while
 * the request runs, cleared on error or completion, and cancelled in onDestroy if it is still set.
 */
package com.lordavo.mobile.modules.cycle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.modules.cycle.api.CycleApiDelivery;
import com.lordavo.mobile.modules.discovery2.widget.CornerImageTarget;
import com.lordavo.mobile.utils.OssImageUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.StringUtils;
import com.bumptech.glide.request.RequestOptions;

import circle.CircleMeta;
import app.error.ErrorMapper;
import image.ImageLoader;
import ui.tophint.ToastUtils;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

@Route(path = "/cycle/user/detail")
public class CircleUserInfoActivity extends BaseActivity {
    /**
     * Set in onSubscribe and reset to null in onError and onComplete, so a non-null value means
     * the friendInfo request is still running and onDestroy should cancel it.
     */
    public Subscription subscription;

    @BindView(R.id.tv_constellation)
    public TextView tvConstellation;
    @BindView(R.id.tv_username)
    public TextView tvUserName;
    @BindView(R.id.iv_gender)
    public ImageView ivGender;
    @BindView(R.id.iv_head_portrait)
    public ImageView ivHeadPortrait;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.cycle_activity_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // userNo goes to friendInfo without a null check; userName and headPortraitUrl only fill
        // the screen until the server reply arrives.
        final String userNo = intent.getStringExtra("userNo");
        String userName = intent.getStringExtra("userName");
        final String headPortraitUrl = intent.getStringExtra("headPortraitUrl");

        tvUserName.setText(userName);

        // One size drives the Glide override, the resize request and the corner radius; for
        // example a 120 px dimen gives a 120x120 request and a 60 px radius, which is a full
        // circle.
        final int photoSize = getResources().getDimensionPixelSize(R.dimen.cycle_user_photo_size);
        // The same stock avatar drawable serves as both placeholder and error image, so a slow or
        // failed load still shows it.
        final RequestOptions requestOptions = RequestOptions.centerCropTransform()
                .override(photoSize)
                .error(com.lordavo.mobile.utils.ImageLoader.loadDrawable(getApplication(), R.mipmap.user_img_circle_large))
                .placeholder(com.lordavo.mobile.utils.ImageLoader.loadDrawable(getApplication(), R.mipmap.user_img_circle_large));
        // Set directly, so the stock avatar also shows when headPortraitUrl is empty and no Glide
        // load runs.
        ivHeadPortrait.setImageDrawable(com.lordavo.mobile.utils.ImageLoader.loadDrawable(getApplication(), R.mipmap.user_img_circle_large));

        if (!TextUtils.isEmpty(headPortraitUrl)) {
            // OssImageUtils returns a URL sized to photoSize on both sides, so the download
            // matches the view instead of the full image.
            String resizedUrl = OssImageUtils.getResizedUrl(headPortraitUrl, photoSize, photoSize);
            ImageLoader.with(CircleUserInfoActivity.this)
                    .asBitmap()
                    .load(resizedUrl)
                    .apply(requestOptions)
                    .into(new CornerImageTarget(ivHeadPortrait, photoSize / 2));
        }


        // Errors pass through ErrorMapper's transformer, and the stream is tied to this activity's
        // lifecycle by LifecycleUtils before subscribing.
        CycleApiDelivery.instance.friendInfo(userNo)
                .compose(ErrorMapper.createTransformer())
                .compose(LifecycleUtils.bindToLifecycle(CircleUserInfoActivity.this))
                .subscribe(new FlowableSubscriber<CircleMeta>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Only one item is requested, so only the first CircleMeta is handled.
                        s.request(1);
                        subscription = s;
                    }

                    @Override
                    public void onNext(CircleMeta circleMeta) {
                        // A null reply changes nothing, and the Intent values stay on screen.
                        if (circleMeta != null) {
                            tvUserName.setText(circleMeta.nickName);
                            String smallHeadPortraitUrl = circleMeta.headPortraitUrl;
                            if (!TextUtils.isEmpty(smallHeadPortraitUrl)) {
                                // The server's URL is loaded unresized and with
                                // skipMemoryCache(true), so Glide does not reuse a bitmap held in
                                // memory; the result replaces the picture loaded from the Intent.
                                ImageLoader.with(CircleUserInfoActivity.this)
                                        .asBitmap()
                                        .load(smallHeadPortraitUrl)
                                        .apply(requestOptions)
                                        .skipMemoryCache(true)
                                        .into(new CornerImageTarget(ivHeadPortrait, photoSize / 2));

                            }

                            // "1" picks the male icon and any other non-empty value picks the
                            // female icon; an empty sex leaves the layout's default image.
                            if (!TextUtils.isEmpty(circleMeta.sex)){
                                ivGender.setImageResource("1".equals(circleMeta.sex) ? R.mipmap.cycle_icon_male : R.mipmap.cycle_icon_female);
                            }

                            // An empty birthday clears the text by setting null; otherwise
                            // StringUtils derives the constellation from the birthday string.
                            tvConstellation.setText(TextUtils.isEmpty(circleMeta.birthday) ? null : StringUtils.getConstellation(circleMeta.birthday));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Cleared so that onDestroy does not cancel a stream that has already
                        // ended.
                        subscription = null;
                        // The error is mapped to BshCustomException, and its message is shown as a
                        // short red tip.
                        BshCustomException ex = ErrorMapper.toCustomException(t);
                        ToastUtils.showRedTipShort(CircleUserInfoActivity.this, ex.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        subscription = null;
                    }
                });

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending friendInfo request, so its callbacks do not touch views after the
        // activity is destroyed.
        if (subscription != null) {
            subscription.cancel();
        }
    }
}
