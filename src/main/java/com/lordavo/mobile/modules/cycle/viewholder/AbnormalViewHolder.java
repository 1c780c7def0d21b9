/*
 * Shows one of several panels inside a list row, chosen by a numeric state on the bound item. It
 * also routes taps on two child views either to a route navigation or to a login-request event.
 * bind picks a panel id, hides the panel the previous bind showed, and shows the new one, so a
 * recycled row drops the panel left over from its earlier bind.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.view.View;
import android.widget.TextView;

import circle.DetailRow;
import circle.PlainItem;

import com.alibaba.android.arouter.launcher.ARouter;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.ClickUtils;

import event.LoginRequiredEvent;

import org.greenrobot.eventbus.EventBus;

public class AbnormalViewHolder extends BaseViewHolder {
    public TextView statusText;
    /**
     * Panel shown by the last bind. It is null until the first bind, and it is hidden whenever a
     * later bind picks a different panel.
     */
    public View visibleView;
    public AbnormalViewHolder(View itemView) {
        super(itemView);
        statusText = itemView.findViewById(R.id.textView5);
        itemView.findViewById(R.id.textView2).setOnClickListener(this::onRealNameClick);
        itemView.findViewById(R.id.textView11).setOnClickListener(this::onLoginClick);
    }

    @Override
    public void bind(DetailRow item) {
        // bind assumes the row is a PlainItem; any other DetailRow fails this cast.
        byte state = ((PlainItem) item).state;
        int content;
        switch (state) {
            case 1:
                content = R.id.uncertified;
                break;
            case 2:
                content = R.id.unlogin;
                break;
            // States 3 and 4 share the authing panel and differ only in the status text. For
            // example, going from 3 to 4 keeps the panel visible and only swaps the text.
            case 3:
                statusText.setText(R.string.authing);
                content = R.id.authing;
                break;
            case 4:
                statusText.setText(R.string.failed);
                content = R.id.authing;
                break;
            case 5:
                content = R.id.success;
                break;
            // Any state outside 1 to 5, including 0, falls back to temp_view.
            default:
                content = R.id.temp_view;
        }
        View view = itemView.findViewById(content);
        if (visibleView != null && visibleView != view) {
            visibleView.setVisibility(View.GONE);
        }
        visibleView = view;
        visibleView.setVisibility(View.VISIBLE);
    }

    public void onRealNameClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ARouter.getInstance()
                .build("/syvovo/selfauthauthact")
                .navigation();
    }

    public void onLoginClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        EventBus.getDefault().post(new LoginRequiredEvent());
    }

}
