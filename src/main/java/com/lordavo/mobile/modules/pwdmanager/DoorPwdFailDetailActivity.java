/*
 * Shows the failure text passed in the "message" extra. PwdListActivity starts this screen with an
 * explicit Intent when a password request is refused with code 6000. An empty or absent message
 * leaves the layout's own text in place.
 */
package com.lordavo.mobile.modules.pwdmanager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.utils.StringUtils2;

public class DoorPwdFailDetailActivity extends BaseActivity {

    public TextView messageView;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.pwdmanager_activity_fail_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initImmersionBar();
        messageView = findViewById(R.id.tv_msg);

        Intent intent = getIntent();
        if (intent != null) {
            if (!StringUtils2.isEmpty(intent.getStringExtra("message")))
                messageView.setText(intent.getStringExtra("message"));
        }
    }
}
