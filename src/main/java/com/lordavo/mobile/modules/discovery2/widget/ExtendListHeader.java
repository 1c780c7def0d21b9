/*
 * Header for an extendable list that animates from the pull distance dy passed to onScroll. Until
 * the pull reaches contentSize, an ExpendPoint grows and follows the finger while the content
 * stays hidden above. Between contentSize and listSize, the point fades and the content slides
 * down into place. Past listSize the point hides and the container drifts down by half the
 * overshoot. A FullExtendListener is told once per gesture when the pull first reaches
 * contentSize; this re-arms when dy returns to 0 or on reset. After onArrivedListHeight the point
 * and content animation stops until reset.
 */
package com.lordavo.mobile.modules.discovery2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.utils.KeyboardUtils;

import logging.Logger2;

public class ExtendListHeader extends ExtendLayout {
    public ExpendPoint extendPoint;
    public FrameLayout containerLayout;
    public TextView titleView;
    /**
     * Both sizes are pixel dimensions read through the application resources when the header is
     * built.
     */
    public float contentSize = BaseApplication.getRealApplication().getResources().getDimensionPixelSize(R.dimen.extend_content_menu_header_size);
    public float listSize = BaseApplication.getRealApplication().getResources().getDimensionPixelSize(R.dimen.extend_content_menu_list_size);
    public boolean arrivedListHeight = false; // extend 是否已经到达封顶高度
    public FullExtendListener fullExtendListener;
    public boolean fullExtendNotified;//手势下滑确定是否已通知全屏

    public ExtendListHeader(Context context) {
        super(context);
    }

    public ExtendListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createView(Context context, AttributeSet attrs) {
        return LayoutInflater.from(context).inflate(R.layout.layout_extend_list_header, null);
    }

    @Override
    public void bindViews(View extendHeaderView) {
        extendPoint = (ExpendPoint) findViewById(R.id.header_point);
        containerLayout = (FrameLayout) findViewById(R.id.content_layout);
        titleView = (TextView) findViewById(R.id.title);
    }

    @Override
    public void onExtendStart() {

    }

    @Override
    public void onExtendEnd() {

    }

    @Override
    public void onArrivedListHeight() {
        Logger2.tag("ExtendHeader").debug("onArrivedListHeight");
        arrivedListHeight = true;
    }

    @Override
    public void onScroll(int dy) {
        if (!arrivedListHeight) {
            // Returning to the start re-arms the full-extend notification for the next pull.
            if(dy == 0){//当返回初始位置时，重新接收手势通知
                fullExtendNotified = false;
            }
            extendPoint.setVisibility(View.VISIBLE);
            // With contentSize 100, dy -50 gives percent 0.5 and dis -50; the sign of dy is
            // ignored throughout.
            float percent = Math.abs(dy) / contentSize;
            int dis = Math.abs(dy) - (int)contentSize;
            // Fires once when the pull first reaches contentSize and stays silent on further
            // scrolling in the same gesture.
            if(!fullExtendNotified && fullExtendListener != null && percent >= 1){
                fullExtendNotified = true;
                fullExtendListener.onFullExtend();
            }

            if (percent <= 1) {
                // 待扩展
                extendPoint.setPercent(percent);
                // Both halvings use integer division, so dy 51 moves the point up 25 px before the
                // half-height offset is added back.
                extendPoint.setTranslationY(-(Math.abs(dy) / 2) + extendPoint.getHeight() / 2);
                containerLayout.setTranslationY(-contentSize);
            } else {
                // With contentSize 100 and listSize 300, dy 200 gives dis 100 and percent2 0.5.
                // The point is then fully transparent and the container sits 50 px above rest.
                float percent2 = Math.min(1f, dis / (listSize - contentSize));
                extendPoint.setTranslationY(-(int)contentSize / 2 + extendPoint.getHeight()/2 + (int)contentSize*percent2 / 2);
                extendPoint.setPercent(1);
                // Alpha falls twice as fast as percent2, reaching 0 halfway to listSize.
                extendPoint.setAlpha(Math.max(1 - percent2 * 2, 0));
                containerLayout.setTranslationY(-(1- percent2)*contentSize);
            }
        }

        // This runs even after arrivedListHeight is set, so overshoot beyond listSize still moves
        // the container.
        if (Math.abs(dy) >= listSize) {
            extendPoint.setVisibility(View.INVISIBLE);
            containerLayout.setTranslationY(-(Math.abs(dy) - listSize)/2);
        }

        if (Math.abs(dy) >= KeyboardUtils.getScreenHeight(getContext()) * 2.0f/3.0f) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public FrameLayout getContainerLayout() {
        return containerLayout;
    }

    @Override
    public int getListSize() {
        return (int) listSize;
    }

    @Override
    public int getContentSize() {
        return (int) contentSize;
    }

    @Override
    public void reset() {
        // Both flags are cleared so the next gesture animates the point and notifies the listener
        // again.
        Logger2.tag("ExtendHeader").debug("onReset");
        extendPoint.setVisibility(VISIBLE);
        extendPoint.setAlpha(1);
        extendPoint.setTranslationY(0);

        containerLayout.setTranslationX(0);

        arrivedListHeight = false;
        fullExtendNotified = false;
    }

    public void setOnFullExtendPointListener(FullExtendListener listener) {
        fullExtendListener = listener;
    }

    public interface FullExtendListener {
        void onFullExtend();
    }
}
