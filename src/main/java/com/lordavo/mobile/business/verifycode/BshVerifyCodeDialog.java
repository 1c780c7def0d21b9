/*
 * Shows a picture captcha decoded from a base64 JPEG data URL and collects a four-character code
 * typed into one hidden EditText, copying each character into four boxes with a blinking cursor on
 * the first empty box. When the fourth character arrives, the code goes to the listener through
 * onOver. An input filter then drops new typing while verifyIng is true, and the dialog shows its
 * verifying look until updataError or initUI restores it. Tapping the picture calls onReset, and
 * updatePicUrl swaps the picture in place. The single cursor animator is shared state; it is
 * cancelled before a new one starts and again on dismiss.
 */
package com.lordavo.mobile.business.verifycode;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.EditTextUtils;
import com.lordavo.mobile.widget.dialog.BaseDialog;

/**
 * 短信图形验证码弹窗
 *
 */
public class BshVerifyCodeDialog extends BaseDialog implements View.OnClickListener
{
    /**
     * Used to load colors, the fallback picture and the vibrator service.
     */
    private Context context;

    public ImageView ivClose;

    public ImageView ivLoading;

    public TextView tvErrorTip;

    private EditText mEtCode;

    private TextView tvLoadingTip;

    private ImageView ivVerrifyCode;

    public String url;

    /**
     * Only one cursor blinks at a time, because showSelection cancels this animator before
     * starting another and the dismiss listener cancels it too.
     */
    public ObjectAnimator mSelectionAnimator;

    /**
     * A url must start with this prefix to be decoded; any other url falls back to the bundled
     * default picture.
     */
    public final String HEAD_URL = "data:image/jpeg;base64,";

    /**
     * The three view arrays are parallel, indexed 0-3 per box, and initView fills them from the
     * matching id arrays below.
     */
    private TextView tvArray[] = new TextView[4];

    private View lineArray[] = new View[4];

    private View selectionArray[] = new View[4];

    /**
     * The box ids are in display order, and initView relies on that order to pair each text view
     * with its line and cursor views.
     */
    private int[] tvIds = new int[] {R.id.tv_code_1,R.id.tv_code_2,R.id.tv_code_3,R.id.tv_code_4};

    private int[] selectionIds = new int[] {R.id.cursor_1,R.id.cursor_2,R.id.cursor_3,R.id.cursor_4};

    private int[] lineIds = new int[] {R.id.line_1,R.id.line_2,R.id.line_3,R.id.line_4};

    /**
     * 输入的验证码集合
     */
    public StringBuffer codeString = new StringBuffer();

    /**
     * Set when four characters go to the listener and cleared by updataError and dismiss; while it
     * is set, the input filter drops inserted text.
     */
    public boolean verifyIng = false;

    /**
     * 显示游标的光标[0-3] showSelectionIndex
     */
    public int showSelectionIndex = -1;

    /**
     * 监听（输入完成或刷新验证码）
     */
    public VerifyCodeListener listener;

    public BshVerifyCodeDialog(@NonNull Context context, String url) {
        super(context, R.style.Dialog_NoTitle);
        this.context = context;
        this.url = url;
        setCanceledOnTouchOutside(false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_sms_graph_vertify, null));
        setConfig(context);

        initView();
        // Stops the infinitely repeating blink once the dialog goes away, so it does not keep
        // running on a hidden view.
        setOnDismissListener(di -> {
            if (mSelectionAnimator != null) {
                mSelectionAnimator.cancel();
                mSelectionAnimator = null;
            }
        });
    }

    /**
     * 验证码输入结果的监听器
     */
    public interface VerifyCodeListener {

        /**
         * 验证码输入完成
         *
         * @param input String
         */
        void onOver(String input);

        /**
         * 重置验证码
         */
        void onReset();
    }

    /**
     * 显示或隐藏页面游标
     * @param index 游标的位置[0-3]
     * @param isHide true隐藏 false显示
     */
    private void showSelection(int index,boolean isHide) {
        // Indices outside 0-3 are ignored. For example, show() passes codeString.length(), which
        // is 4 when a full code is held, so no cursor appears then.
        if (index < 0 || index > 3){
            return;
        }
        if (isHide){
            // The shared animator is cancelled only when hiding the box that owns it; hiding any
            // other box just resets that box's alpha to 0.
            if (index == showSelectionIndex){
                if (mSelectionAnimator != null){
                    mSelectionAnimator.cancel();
                    mSelectionAnimator = null;
                }
            }
            selectionArray[index].setAlpha(0);
        }
        else{
            if (mSelectionAnimator != null){
                mSelectionAnimator.cancel();
                mSelectionAnimator = null;
            }
            // Fades the cursor from 0 to 1 over 400 ms and back again forever, giving an 800 ms
            // blink cycle.
            ObjectAnimator selectionAnimator = ObjectAnimator.ofFloat(selectionArray[index], "alpha", 0f, 1f);
            selectionAnimator.setDuration(400);
            selectionAnimator.setRepeatMode(Animation.REVERSE);
            selectionAnimator.setRepeatCount(Animation.INFINITE);
            selectionAnimator.start();
            showSelectionIndex = index;
            mSelectionAnimator = selectionAnimator;

        }

    }

    /**
     * 设置输入框的状态
     */
    private void updateTextView() {
        // Filled boxes show their character, use line color 1 and hide their cursor. The first
        // empty box gets the blinking cursor, and any later empty box stays hidden with line color
        // 2. For example, with "12" typed, boxes 0-1 show 1 and 2, box 2 blinks and box 3 is
        // blank.
        boolean showSelection = true;
        for (int i = 0; i < tvArray.length; i++) {
            if (i < codeString.length()) {
                tvArray[i].setText(String.valueOf(codeString.charAt(i)));
                if (context != null){
                    lineArray[i].setBackgroundColor(context.getResources().getColor(R.color.bsh_sms_code_input_text_line_color_1));
                }
                showSelection(i,true);
            } else {
                tvArray[i].setText("");
                if (showSelection) {
                    showSelection(i,false);
                    showSelection = false;
                }
                else {
                    showSelection(i,true);
                }
                if (context != null){
                    lineArray[i].setBackgroundColor(context.getResources().getColor(R.color.bsh_sms_code_input_text_line_color_2));
                }

            }
        }
        // Any edit clears a visible error tip but keeps its layout space by making it INVISIBLE
        // rather than GONE.
        if (tvErrorTip.getVisibility() == View.VISIBLE){
            tvErrorTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException for malformed base64, which reaches the
     * caller, while BitmapFactory returns null for bytes it cannot turn into an image.
     */
    public Bitmap base64ToBitmap() {
        if (TextUtils.isEmpty(url) || !url.startsWith(HEAD_URL)){
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.verify_default_pic);
        }
        String data = url;
        if (url.startsWith(HEAD_URL)) {
            // Decodes only the bare Base64 payload; url keeps its prefix so later calls on the
            // same url still decode the real picture.
            data = url.substring(url.indexOf(HEAD_URL) + HEAD_URL.length(), url.length());
        }
        byte[] decode = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }




    /**
     * Clears verifyIng so a reopened dialog accepts input again. Clearing the EditText also runs
     * afterTextChanged, which empties codeString and redraws the boxes; this only happens when a
     * listener is set.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        verifyIng = false;
        if (listener != null) {
            codeString.setLength(0);
            mEtCode.getText().clear();
        }
        // Drops the picture so the next show() draws a fresh one from url.
        ivVerrifyCode.setImageBitmap(null);
    }

    /**
     * Returns the dialog to its idle input state for a new picture: close icon shown, picture tap
     * enabled, spinner and error tip hidden, boxes empty.
     */
    public void initUI(){
        ivClose.setVisibility(View.VISIBLE);
        ivVerrifyCode.setEnabled(true);
        ivLoading.setVisibility(View.GONE);
        tvErrorTip.setVisibility(View.GONE);
        tvLoadingTip.setVisibility(View.VISIBLE);
        codeString.setLength(0);
        mEtCode.getText().clear();
        updateTextView();
    }

    /**
     * Wires clicks for the close icon, the picture and the box row, binds the views and starts
     * every cursor hidden.
     */
    public void initView(){
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.ivVerifyCode).setOnClickListener(this);
        findViewById(R.id.ll_code).setOnClickListener(this);

        ivVerrifyCode = findViewById(R.id.ivVerifyCode);
        tvErrorTip = findViewById(R.id.tvErrorTip);
        ivLoading = findViewById(R.id.ivLoading);
        ivClose = findViewById(R.id.iv_close);
        tvLoadingTip = findViewById(R.id.tvLoadingTip);
        mEtCode = findViewById(R.id.etCode);

        for (int i = 0; i < tvIds.length; i++) {
            tvArray[i] = findViewById(tvIds[i]);
            lineArray[i] = findViewById(lineIds[i]);
            selectionArray[i] = findViewById(selectionIds[i]);
            selectionArray[i].setAlpha(0);
        }


        // LengthFilter caps the field at four characters. The second filter replaces inserted text
        // with an empty string while verifyIng is true, which drops typing during a check but
        // still lets deletions through.
        mEtCode.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4),new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (verifyIng){
                    return "";
                }
                return source;
            }
        }});

        mEtCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The EditText is the single source of the code, so codeString is rebuilt from its
                // full contents on every change before the boxes are redrawn.
                if (codeString == null) {
                    codeString = new StringBuffer();
                }
                codeString.delete(0, codeString.length());
                codeString.append(s);

                updateTextView();
                // On the fourth character, if a listener is set, the code is sent through onOver
                // and the verifying look is shown; without a listener, the four characters simply
                // stay.
                if (codeString.length() == 4) {
                    if (listener != null) {
                        verifyIng = true;
                        listener.onOver(codeString.toString());
                        updataVertifingUI(true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close){
            dismiss();
        }
        // A picture tap does nothing without a listener. With one, it calls onReset and then
        // empties the boxes and shows the verifying look until a new picture or an error arrives.
        if (view.getId() == R.id.ivVerifyCode){
            if (listener != null){
                listener.onReset();
                updataReset();
            }
        }
        if (view.getId() == R.id.ll_code){
            // Posts the keyboard request so it runs after the current click handling finishes.
            ivVerrifyCode.post(new Runnable() {
                @Override
                public void run() {
                    EditTextUtils.showSoftInput2(context,mEtCode);
                }
            });
        }
    }

    /**
     * 弹窗配置
     *
     * @param context
     */
    public void setConfig(Context context) {
        // Called from the constructor before initView: centers the window, sets its animation
        // style and lets the back key cancel the dialog.
        Window window = getWindow();
        window.setWindowAnimations(R.style.MyDialogStyleBottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(context.getApplicationContext().WINDOW_SERVICE);
        wl.x = 0;
        wl.y = 0;
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
    }

    public void setGraphListener(VerifyCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Requests the keyboard 200 ms after the dialog appears, decodes the picture from the
        // current url on every show, and places the cursor on the box after the typed characters.
        ivVerrifyCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtils.showSoftInput2(context,mEtCode);
            }
        },200);
        ivVerrifyCode.setImageBitmap(base64ToBitmap());
        showSelection(codeString.length(),false);
    }

    /**
     * 验证失败时清空输入，显示错误提示并振动
     * @param tips
     */
    public void updataError(String tips) {
        // Unblocks input, empties the field and boxes, paints every line in the error color and
        // puts the cursor on the first box, then shows the tip, restores the idle controls and
        // vibrates for 200 ms.
        verifyIng = false;
        if (codeString != null) {
            codeString.setLength(0);
            mEtCode.getText().clear();
        }
        boolean showSelection = true;
        for (int i = 0; i < tvArray.length; i++) {
            tvArray[i].setText("");
            if (context != null){
                lineArray[i].setBackgroundColor(context.getResources().getColor(R.color.bsh_sms_code_input_text_line_error));
            }
            if (showSelection){
                showSelection(i,false);
                showSelection = false;
            }
            else{
                showSelection(i,true);
            }

        }
        tvErrorTip.setText(tips);
        // This call must come after the clear above, because that clear runs updateTextView, which
        // hides the error tip; the false branch here makes the tip visible again.
        updataVertifingUI(false);
        if (context != null){
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

    /**
     * Passing true hides the close icon and error tip, disables the picture tap and shows the
     * spinner. Passing false restores them and always shows the error tip with whatever text it
     * last held.
     */
    public void updataVertifingUI(boolean vertifying) {
        if (vertifying) {
            ivClose.setVisibility(View.GONE);
            ivVerrifyCode.setEnabled(false);
            ivLoading.setVisibility(View.VISIBLE);
            tvErrorTip.setVisibility(View.GONE);
            tvLoadingTip.setVisibility(View.INVISIBLE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
            ivVerrifyCode.setEnabled(true);
            ivLoading.setVisibility(View.GONE);
            tvErrorTip.setVisibility(View.VISIBLE);
            tvLoadingTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 面向用户点一下刷新
     */
    public void updataReset(){
        // After a picture-tap refresh, clears the code and shows the verifying look until initUI
        // or updataError restores the idle state.
        if (codeString != null) {
            codeString.setLength(0);
            mEtCode.getText().clear();
        }
        updateTextView();
        updataVertifingUI(true);
    }


    /**
     * Replaces the url and redraws the picture immediately, without showing the dialog again.
     */
    public void updatePicUrl(String url){
        this.url = url;
        ivVerrifyCode.setImageBitmap(base64ToBitmap());
    }
}
