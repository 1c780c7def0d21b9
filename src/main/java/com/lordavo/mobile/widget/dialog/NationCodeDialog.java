/*
 * Shows a bottom-sliding, non-cyclic wheel of entries from the nation_code_array string resource.
 * The wheel listener or setSelect tracks the chosen position in selectIndex. Tapping the button
 * sends the listener the entry's text from its first "+" onward, together with the index, and then
 * dismisses the dialog. getNationDialogIndex maps a dialing code string to a wheel position.
 */
package com.lordavo.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.R;
import com.contrarywind.view.WheelView;

import nationcode.NationCodeSelectListener;

import java.util.Arrays;
import java.util.List;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class NationCodeDialog extends Dialog {
    public Context context;

    public WheelView wheelview;
    public List<String> datas = null;
    public int selectIndex;
    public NationCodeSelectListener iVertifyCodeDialog;
    /**
     * Strips spaces and every "+" before matching, so "+ 852" becomes "852" and yields 2. Empty,
     * null or unlisted codes all yield 0.
     */
    public static int getNationDialogIndex(String s) {
        int i = 0;
        if(TextUtils.isEmpty(s)){
            return 0;
        }else{
            String tem = s.replaceAll(" ","").replace("+","");
            if(tem.equals("86")){
                i = 0;
            } else if(tem.equals("853")){
                i = 1;
            } else if(tem.equals("852")){
                i = 2;
            } else if(tem.equals("886")){
                i = 3;
            } else if(tem.equals("65")){
                i = 4;
            }else{
                i = 0;
            }
        }
        return i;
    }
    public NationCodeDialog(Context context, NationCodeSelectListener iVertifyCodeDialog) {
        super(context, R.style.Dialog);
        setContentView(R.layout.common_dialog_wheel_nation_code1);
        wheelview = findViewById(R.id.wheelview);
        // The button is wired by hand with a method reference, so it does not depend on the
        // ButterKnife binding that follows.
        findViewById(R.id.wheel_btn).setOnClickListener(this::onViewClicked);
        ButterKnife.bind(this);
        // context is assigned only after setContentView, but initData reads it, so initData must
        // stay after this assignment.
        this.context = context;
        this.iVertifyCodeDialog = iVertifyCodeDialog;
        initData();
        initView();
    }

    private void initData() {
        // Arrays.asList gives a fixed-size list backed by the resource array.
        datas = Arrays.asList(context.getResources().getStringArray(R.array.nation_code_array));
    }

    private void initView() {
        wheelview.setCyclic(false);
        wheelview.setAdapter(new ArrayWheelAdapter<>(datas));
        wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // selectIndex starts at 0 and changes only through this callback or setSelect.
                selectIndex = index;
            }
        });
        wheelview.setLineSpacingMultiplier(2);
        wheelview.setDividerColor(BaseApplication.getInstance().getResources().getColor(R.color.white));//中间线颜色
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 设置显示动画
        window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    /**
     * Keeps everything from the first "+", e.g. "Name +86" gives "+86". An entry with no "+" makes
     * indexOf return -1, and substring then throws.
     */
    private String subString(String content){
        return content.substring(content.indexOf("+"));
    }



    public void onViewClicked(View view) {
        if (iVertifyCodeDialog != null) {
            // selectIndex must be a valid position in datas, which also applies to values passed
            // to setSelect.
            iVertifyCodeDialog.selectItem(subString(datas.get(selectIndex)),selectIndex);
        }
        dismiss();
    }

    public void setListener(NationCodeSelectListener iVertifyCodeDialog) {
        this.iVertifyCodeDialog = iVertifyCodeDialog;
    }

    public void setSelect(int index) {
        // The field is updated together with the wheel so that OK reports this index even if the
        // user never scrolls.
        selectIndex = index;
        wheelview.setCurrentItem(index);
    }



}
