/*
 * Shows one way of opening a door as a vertical run of texts and pictures. The index in the
 * opendoor_item extra picks the ITEMS key, and every string or mipmap whose name derives from that
 * key is added to the steps layout if the app has it.
 */
package com.lordavo.mobile.modules.opendoorguide;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;

/**
 * 开门指南详情：一种开门方式的说明，逐步的标题、说明和图片
 */
@Route(path = "/oppendoor/guide/detail")
public class OpenDoorGuideDetailAct extends BaseActivity {

    public LinearLayout steps;

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_open_door_guide_detail;
    }

    @Override
    public void initViews() {
        // With no extra the index is 0 ("net"); a value outside 0 to 7 throws on this array read.
        String item = OpenDoorGuideAct.ITEMS[getIntent().getIntExtra("opendoor_item", 0)];
        String key = "open_door_guide_" + item;
        topBar.setTitle(getString(resId(this, "string", key)));
        // Must be set before the first addText, which adds its views into this layout.
        steps = findViewById(R.id.ll_open_door_guide_steps);
        addText(key + "_subtitle");
        // Each step has a title, one or two lines under it and, for most, a picture.
        for (int n = 1; n <= 5; n++) {
            addText(key + "_title" + n);
            addText(key + "_title" + n + "_sub");
            addText(key + "_title" + n + "_sub1");
            addText(key + "_title" + n + "_sub2");
            // For "pwd" and n = 2 this looks up opendoor_pwd2; the texts follow the same pattern,
            // such as open_door_guide_pwd_title2_sub.
            int picture = resId(this, "mipmap", "opendoor_" + item + n);
            if (picture != 0) {
                ImageView image = new ImageView(this);
                image.setImageResource(picture);
                steps.addView(image);
            }
        }
        addText(key + "_title_call_tv");
    }

    /**
     * Names the app lacks are skipped, so a step can show any subset of its four texts.
     */
    public final void addText(String name) {
        int text = resId(this, "string", name);
        if (text != 0) {
            TextView view = new TextView(this);
            view.setText(text);
            steps.addView(view);
        }
    }

    /** The id of the app's resource of that type and name, 0 if it has none. */
    public static int resId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, R.class.getPackage().getName());
    }
}
