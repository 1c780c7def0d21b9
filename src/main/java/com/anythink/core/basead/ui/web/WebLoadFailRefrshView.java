/*
 * Shows a vertically centered panel built from a layout resource that is looked up by name at
 * runtime, and forwards clicks on its refresh control to a listener that can be set after
 * construction.
 */
package com.anythink.core.basead.ui.web;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.anythink.core.common.utils.ResourceUtil;

public class WebLoadFailRefrshView extends LinearLayout {
    /**
     * Null until setOnRefreshListener is called, so clicks before then do nothing.
     */
    OnClickListener refreshListener;
    public WebLoadFailRefrshView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(ResourceUtil.getResourceId(getContext(), "web_load_fail_refresh", "layout"), this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The view with id "web_load_fail_refresh" must exist in the inflated layout, or
        // findViewById returns null and this call throws.
        findViewById(ResourceUtil.getResourceId(getContext(), "web_load_fail_refresh", "id")).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set or replaced later still takes
                // effect.
                if (refreshListener != null) {
                    refreshListener.onClick(v);
                }
            }
        });
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(ResourceUtil.getResourceId(getContext(), "web_load_fail_refresh", "layout"), this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        findViewById(ResourceUtil.getResourceId(getContext(), "web_load_fail_refresh", "id")).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshListener != null) {
                    refreshListener.onClick(v);
                }
            }
        });
    }

    /**
     * Passing null stops clicks from being forwarded.
     */
    public void setOnRefreshListener(OnClickListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
