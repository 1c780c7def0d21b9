/*
 * Shows a three-page swipeable guide and then sends the user on. initData builds one full-size
 * ImageView per drawable into the shared guideImageViews list, which is the page source for
 * guideAdapter, so the list must be filled before the adapter is attached. While swiping,
 * onPageScrolled cross-fades the current and next pages and the three indicator icons from the
 * scroll offset; onPageSelected switches between the indicator row and the experience button.
 * Tapping that button calls navigateAfterGuide, which opens the main or login screen depending on
 * login state.
 */
package com.lordavo.mobile.modules;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.KeyboardUtils;
import app.session2.UserManager;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/guide/act")
public class GuideActivity extends BaseActivity {
    @BindView(R.id.guide_viewPager)
    public ViewPager guideViewPager;
    @BindView(R.id.guid_experience)
    public Button guidExperience;
    @BindView(R.id.iv_icon_1)
    public ImageView ivIcon1;
    @BindView(R.id.iv_icon_2)
    public ImageView ivIcon2;
    @BindView(R.id.iv_icon_3)
    public ImageView ivIcon3;
    /**
     * Drawable ids for the pages in order; its length sets how many views are built and so how
     * many pages the adapter reports.
     */
    public int[] guideImageIds;
    @BindView(R.id.ll_guide_icon)
    public LinearLayout llGuideIcon;
    /**
     * One view per page, indexed by page position; the adapter adds and removes these same
     * instances instead of creating new views.
     */
    public List<ImageView> guideImageViews = new ArrayList<ImageView>();

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        guideImageIds = new int[]{
                R.drawable.g_1,
                R.drawable.g_2,
                R.drawable.g_3};

        ImageView imgv;
        for (int i = 0; i < guideImageIds.length; i++) {
            imgv = new ImageView(this);
            TableRow.LayoutParams params = new TableRow.LayoutParams();
            // -1 is the MATCH_PARENT value, so each page fills the pager both ways, and FIT_XY
            // below stretches the image to that size.
            params.height = -1;
            params.width = -1;
            imgv.setLayoutParams(params);
            imgv.setScaleType(ImageView.ScaleType.FIT_XY);
            imgv.setBackgroundResource(guideImageIds[i]);

            guideImageViews.add(imgv);
        }

        guideViewPager = findViewById(R.id.guide_viewPager);
        Log.i("aaaaaa", " --- guideViewPager-2222 --- ");
        guideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both controls are hidden first so that only one ends up visible: the indicator
                // row on pages 0 and 1, the button on page 2, and neither for any other position.
                llGuideIcon.setVisibility(View.GONE);
                guidExperience.setVisibility(View.GONE);
                switch (position) {
                    case 0:
                        llGuideIcon.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        llGuideIcon.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        guidExperience.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int pos, float positionOffset, int pixels) {
                // pixels is how far the current page has moved off screen, so dividing by the
                // screen width gives the fraction scrolled and the page fades from 1 toward 0;
                // with a 1080-pixel screen and 270 pixels its alpha becomes 0.75.
                guideImageViews.get(pos).setAlpha(1 - (float) pixels / KeyboardUtils.getScreenWidth(GuideActivity.this));
                Logger2.tag("GuideActivity").log("position = " + pos + "---positionOffset = " + positionOffset + "---positionOffsetPixels = " + pixels + "(int) positionOffset = " + (int) positionOffset);
                // Only pages 0 and 1 have a next page in the three-item list; at position 2 this
                // would read index 3 and throw.
                if (pos < 2) {
                    guideImageViews.get(pos + 1).setAlpha((float) pixels / (float) KeyboardUtils.getScreenWidth(GuideActivity.this));
                }
                float alph = (float) pixels / (float) KeyboardUtils.getScreenWidth(GuideActivity.this);

                // Each icon is clamped to at least 0.5 so inactive ones stay half visible; from
                // page 0 with alph 0.25, icon 1 gets 0.75, icon 2 gets 0.5 and icon 3 stays 0.5.
                switch (pos) {
                    case 0:
                        ivIcon1.setAlpha((1 - alph) < 0.5f ? 0.5f : 1 - alph);
                        ivIcon2.setAlpha(alph < 0.5f ? 0.5f : alph);
                        ivIcon3.setAlpha(0.5f);
                        break;
                    case 1:
                        ivIcon2.setAlpha((1 - alph) < 0.5f ? 0.5f : 1 - alph);
                        ivIcon3.setAlpha(alph < 0.5f ? 0.5f : alph);
                        break;
                    case 2:
                        ivIcon3.setAlpha((1 - alph) < 0.5f ? 0.5f : 1 - alph);
                        break;
                    default:
                        break;
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        guideViewPager.setAdapter(guideAdapter);
        guideAdapter.notifyDataSetChanged();
    }

    /**
     * instantiateItem returns the view itself as the page key, which is why isViewFromObject
     * compares by identity.
     */
    public PagerAdapter guideAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view must leave the container here because instantiateItem adds the same
            // instance again when the page returns, and Android refuses to add a view that still
            // has a parent.
            container.removeView(guideImageViews.get(position));
        }

        @Override
        public int getCount() {
            return guideImageViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 当前视图
            container.addView(guideImageViews.get(position));
            return guideImageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    @OnClick(R.id.guid_experience)
    public void onViewClicked() {
        navigateAfterGuide();
    }


    /**
     * Logged-in users reach the main screen with this activity's extras passed on; others reach
     * the login screen. The guide is then closed through AppUtils.finishDelayed with 200, not
     * finish().
     */
    public void navigateAfterGuide() {
        if(UserManager.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/home/main/act")
                    .with(getIntent().getExtras())
                    .navigation();
        } else {
            ARouter.getInstance().build("/login/loginact")
                    .navigation();
        }
        AppUtils.finishDelayed(this, 200);
    }
}
