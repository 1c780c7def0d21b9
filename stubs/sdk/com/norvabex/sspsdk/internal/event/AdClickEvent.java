// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.internal.event;

import android.view.View;

import com.norvabex.sspsdk.constant.ClickArea;

/** One click on an ad: where, on which view, and the touch points, as the view reported them. */
public class AdClickEvent {

    /** The builder both builder styles share; build() makes the event of the name the caller uses. */
    public abstract static class Base<E extends AdClickEvent> {
        public final E event;

        protected Base(E event) {
            this.event = event;
        }

        public Base<E> setView(View view) { event.view = view; return this; }
        public Base<E> clickView(View view) { return setView(view); }
        public Base<E> setClickView(View view) { return setView(view); }
        public Base<E> adView(View view) { event.adView = view; return this; }
        public Base<E> setClickArea(ClickArea area) { event.clickArea = area; return this; }
        public Base<E> clickArea(ClickArea area) { return setClickArea(area); }
        public Base<E> setCoordinate(String coordinate) { event.coordinate = coordinate; return this; }
        public Base<E> setViewInfo(String info) { event.viewInfo = info; return this; }
        public Base<E> viewInfo(String info) { return setViewInfo(info); }
        public Base<E> viewBounds(String bounds) { event.viewBounds = bounds; return this; }
        public Base<E> setTouchInfo(String info) { event.touchInfo = info; return this; }
        public Base<E> setClickPosition(String position) { event.clickPosition = position; return this; }
        public Base<E> setRawPoint(float x, float y) { event.setRawTouchPoint((int) x, (int) y); return this; }
        public Base<E> setTouchPoints(float downX, float downY, float upX, float upY) {
            event.setTouchPoints(downX, downY, upX, upY);
            return this;
        }

        public E build() {
            return event;
        }
    }

    public static class AdClickEventBuilder extends Base<AdClickEvent> {
        public AdClickEventBuilder() {
            super(new AdClickEvent());
        }
    }

    public static class Builder extends Base<AdClickEvent> {
        public Builder() {
            super(new AdClickEvent());
        }
    }

    public View view;
    public View adView;
    public ClickArea clickArea;
    public String coordinate;
    public String viewInfo;
    public String viewBounds;
    public String touchInfo;
    public String clickPosition;
    public int rawX, rawY;
    public float downX, downY, upX, upY;
    public int downloadProgress;
    public String downloadStatus;

    public void setRawTouchPoint(int x, int y) {
        rawX = x;
        rawY = y;
    }

    public void setTouchPoints(float downX, float downY, float upX, float upY) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
    }

    public void setDownloadProgress(int progress) { downloadProgress = progress; }
    public void setDownloadStatus(String status) { downloadStatus = status; }
    public View getView() { return view; }
    public ClickArea getClickArea() { return clickArea; }
}
