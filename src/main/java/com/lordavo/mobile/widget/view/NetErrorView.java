/*
 * Network-error view that inflates view_net_error and forwards clicks on its refresh button to a
 * listener that can be set or replaced at any time.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;

import com.lordavo.mobile.base.R;

public class NetErrorView extends RelativeLayout {

    public final RelativeLayout rootLayout;
    public View.OnClickListener refreshClickListener;

    public NetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_net_error, this);
        findViewById(R.id.btn_net_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after construction is used, and a null one
                // makes the click do nothing.
                if(refreshClickListener != null){
                    refreshClickListener.onClick(v);
                }
            }
        });
        rootLayout = findViewById(R.id.rl_net_error_root);
    }

    public void setNetErrorBackground(@ColorRes int resId) {
        // Takes a color resource id, resolved here, not a color value.
        rootLayout.setBackgroundColor(getResources().getColor(resId));
    }

    public void setRefreshBtnClickListener(View.OnClickListener refreshClickListener){
        this.refreshClickListener = refreshClickListener;
    }
}
