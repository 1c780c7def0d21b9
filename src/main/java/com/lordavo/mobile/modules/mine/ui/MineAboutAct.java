package com.lordavo.mobile.modules.mine.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.constants2.WebUrls;

import app.scheme.RouteHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.jalnelix.sdk.systemrom.SystemParm;

/**
 * desc   : 关于我们
 */
@Route(path = "/main/mineaboutact")
public class MineAboutAct extends BaseActivity {


    @BindView(R.id.tv_version_id)
    public TextView tvVersionId;
    @BindView(R.id.tv_copy_id)
    public TextView tvCopyId;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.mine_about_act;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The version name from SystemParm is prefixed with "v"; for example, "1.0" is shown as
        // "v1.0".
        tvVersionId.setText("v" + SystemParm.instance().getVersionName());
        // fromHtml turns the &copy; entity into the © sign.
        tvCopyId.setText(Html.fromHtml("&copy;2018 examplecorp, lnc."));
    }

    /**
     * One handler serves both links and branches on the clicked view's id.
     */
    @OnClick({R.id.tv_agreement_id, R.id.tv_policy_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement_id:
                // The agreement URL is the project domain joined with the agreement path, while
                // the policy URL is used as it stands.
                String agreementUrl = BSHConfig.getProjectDomain() + WebUrls.agreementPage;
                String agreementTitle = getString(R.string.mine_agreement);
                Bundle aBundle = new Bundle();
                // The bundle carries the page title and sets isnot_share to true.
                aBundle.putString("title_name", agreementTitle);
                aBundle.putBoolean("isnot_share", true);
                RouteHelper.openWebPage(this, agreementUrl, aBundle);
                break;
            case R.id.tv_policy_id:
                String policyUrl = WebUrls.privacyUrl;
                String policyTitle = getString(R.string.mine_policy);
                Bundle pBundle = new Bundle();
                pBundle.putString("title_name", policyTitle);
                // Same bundle keys and flag as the agreement link, so both pages open the same
                // way.
                pBundle.putBoolean("isnot_share", true);
                RouteHelper.openWebPage(this, policyUrl, pBundle);
                break;
            default:
                break;
        }
    }
}
