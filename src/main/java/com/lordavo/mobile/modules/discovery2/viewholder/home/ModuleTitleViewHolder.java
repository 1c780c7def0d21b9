/*
 * Renders a module header: a title, an optional subtitle prefixed with "·", and an optional
 * right-hand button whose text comes from summary. Empty subtitle or summary text hides its view.
 * bindView remembers the last data it drew and skips redrawing equal data. onClickMore reads that
 * remembered data, so it does nothing before the first bind. The right button posts a
 * HouseRefreshEvent on the default EventBus; the "more" area either opens imageUrl as a link or
 * navigates to the more-page container.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import com.lordavo.mobile.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.bean.ModuleTitleData;
import com.lordavo.mobile.utils.ClickUtils;

import app.scheme.RouteHelper;

import org.greenrobot.eventbus.EventBus;

import event.HouseRefreshEvent;

public class ModuleTitleViewHolder extends BaseHomeViewHolder {

    public ModuleTitleData boundData;
    @BindView(R.id.tv_module_name)
    public TextView tvModuleName;
    @BindView(R.id.tv_module_desc)
    public TextView tvModuleDesc;
    @BindView(R.id.tv_right_button)
    public TextView tvRightButton;

    public ModuleTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(final IHomeViewData viewData){
        ModuleTitleData tmpData = (ModuleTitleData) viewData;
        if(tmpData.equals(boundData)) return;
        tvModuleName.setText(tmpData.title);
        // The text is cleared as well as hidden, so a reused view does not keep the previous
        // subtitle.
        if(TextUtils.isEmpty(tmpData.subtitle)){
            tvModuleDesc.setVisibility(View.GONE);
            tvModuleDesc.setText(null);
        } else {
            tvModuleDesc.setVisibility(View.VISIBLE);
            // A subtitle of "Hot", for example, shows as "·Hot".
            tvModuleDesc.setText("·" + tmpData.subtitle);
        }
        if(TextUtils.isEmpty(tmpData.summary)){
            tvRightButton.setVisibility(View.GONE);
            tvRightButton.setText(null);
        } else {
            tvRightButton.setVisibility(View.VISIBLE);
            tvRightButton.setText(tmpData.summary);
        }
        boundData = tmpData;
    }

    @OnClick
    public void onClickRightButton(){
        // ClickUtils.isRepeatClick with a 1000 ms window filters repeats; only a click it does not
        // count as a repeat posts the refresh event.
        if(!ClickUtils.isRepeatClick(-1, 1000L)) {
            EventBus.getDefault().post(new HouseRefreshEvent());
        }
    }

    @OnClick
    public void onClickMore(){
        if(ClickUtils.isFastClick()) return;
        if(boundData != null) {
            // A non-null imageUrl takes precedence: it is opened through RouteHelper with the
            // title, and the route navigation below is skipped.
            if(boundData.imageUrl != null){
                Context context = itemView.getContext();
                RouteHelper.openUrl(context, boundData.imageUrl, boundData.title, false);
                return;
            }
            // Otherwise count is passed as the "type" extra and title as "title_name".
            ARouter.getInstance().build("/home/morePageContainer")
                    .withInt("type", boundData.count)
                    .withString("title_name", boundData.title).navigation();
        }
    }

}
