/*
 * Shows a picture-code dialog. The picture comes from a base64 JPEG data URL, and the user types
 * into one EditText whose text is mirrored into four character TextViews with underline and
 * blinking cursor views. When the fourth character arrives, input is locked through verifyIng, the
 * listener's onOver receives the code, and the dialog switches to its verifying look. The owner
 * then answers with updataError to unlock and clear, updatePicUrl to swap the picture, or initUI
 * to reset; tapping the picture calls onReset. Only one cursor animator runs at a time, and it is
 * cancelled on dismiss.
 */
package com.lordavo.mobile.modules.syvovo.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.EditTextUtils;
import com.lordavo.mobile.widget.dialog.BaseDialog;

public class VerifyCodeDialog extends BaseDialog implements View.OnClickListener {
    public TextView tvErrorTip;
    public ImageView ivLoading;
    public ImageView ivClose;
    private ImageView ivVerrifyCode;
    private TextView tvLoadingTip;
    public String url;
    /**
     * Prefix that marks url as inline data; only the text after it is base64-decoded.
     */
    public final String HEAD_URL = "data:image/jpeg;base64,";
    public OnVerifyListener listener;

    private EditText mEtCode;

    /**
     * Index i of these three view arrays and of the id arrays below refers to the same code
     * position, so all must stay length 4 to match the LengthFilter.
     */
    private TextView[] tvArray = new TextView[4];
    private View[] lineArray = new View[4];
    private View[] selectionArray = new View[4];

    private int[] tvIds = new int[]{R.id.tv_code_one, R.id.tv_code_two, R.id.tv_code_three, R.id.tv_code_four};
    private int[] selectionIds = new int[] { R.id.view_selection_one, R.id.view_selection_two,
            R.id.view_selection_three, R.id.view_selection_four };
    private int[] lineIds = new int[]{R.id.view_bottom_line_one, R.id.view_bottom_line_two, R.id.view_bottom_line_three, R.id.view_bottom_line_four};

    /**
     * Mirror of the EditText contents, rebuilt in afterTextChanged and read when the slots are
     * drawn.
     */
    public StringBuffer codeString = new StringBuffer();
    /**
     * While true, the input filter drops typed characters so a submitted code cannot change during
     * checking.
     */
    public boolean verifyIng = false;
    /**
     * Slot that owns the animator in mSelectionAnimator; it only matters while that animator is
     * non-null.
     */
    public int showSelectionIndex = -1;
    public ObjectAnimator mSelectionAnimator;

    private Context context;

    public VerifyCodeDialog(@NonNull Context context, String picUrl) {
        super(context, R.style.NobackDialog);
        this.context = context;
        this.url = picUrl;

        // Outside taps do not close the dialog, although setConfig still makes it cancelable.
        setCanceledOnTouchOutside(false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.self_dialog_verify_code_select, null));
        setConfig(context);
        initView();
        // Stops the endless cursor animation so it does not keep running after the dialog goes
        // away.
        setOnDismissListener(di -> {
            if (mSelectionAnimator != null) {
                mSelectionAnimator.cancel();
                mSelectionAnimator = null;
            }
        });
    }

    /**
     * Indexes outside 0 to 3 are ignored, which covers show() with a full four-character code.
     * With delay true, the slot's cursor is hidden, and the animator is stopped only if it belongs
     * to this slot. With delay false, any running animator is cancelled and an endless 400 ms fade
     * starts on this slot.
     */
    private void showSelection(int index, boolean delay) {
        if (index < 0 || index > 3) {
            return;
        }
        if (delay) {
            if (showSelectionIndex == index && mSelectionAnimator != null) {
                mSelectionAnimator.cancel();
                mSelectionAnimator = null;
            }
            selectionArray[index].setAlpha(0f);
        } else {
            if (mSelectionAnimator != null) {
                mSelectionAnimator.cancel();
                mSelectionAnimator = null;
            }
            ObjectAnimator animation = ObjectAnimator.ofFloat(selectionArray[index], "alpha", 0f, 1f);
            animation.setDuration(400);
            animation.setRepeatMode(ObjectAnimator.REVERSE);
            animation.setRepeatCount(ValueAnimator.INFINITE);
            animation.start();
            showSelectionIndex = index;
            mSelectionAnimator = animation;
        }
    }

    /**
     * Filled slots show their character with the minor_text underline and no cursor, the first
     * empty slot gets the blinking cursor, and later empty slots stay hidden. Example: for code
     * "12", slots 0 and 1 show 1 and 2, slot 2 blinks and slot 3 stays blank. Redrawing also hides
     * a visible error tip.
     */
    private void updateTextView() {
        boolean Selected = true;
        for (int i = 0; i < tvArray.length; i++) {
            if (i < codeString.length()) {
                tvArray[i].setText(String.valueOf(codeString.charAt(i)));
                if (context != null) {
                    lineArray[i].setBackgroundColor(context.getResources().getColor(R.color.minor_text));
                }
                showSelection(i, true);
            } else {
                tvArray[i].setText("");
                if (Selected) {
                    showSelection(i, false);
                    Selected = false;
                } else {
                    showSelection(i, true);
                }
                if (context != null) {
                    lineArray[i].setBackgroundColor(context.getResources().getColor(R.color.line_color));
                }
            }
        }
        if (tvErrorTip.getVisibility() == View.VISIBLE) {
            tvErrorTip.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 接口回调
     */
    public interface OnVerifyListener {
        void onOver(String msg);

        void onReset();
    }

    public Bitmap base64ToBitmap() {
        Bitmap bitmap = null;
        // An empty url, or one lacking the prefix, falls back to the bundled placeholder drawable.
        if (TextUtils.isEmpty(url) || !url.startsWith(HEAD_URL)) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.img_verification_code);// 底层图片
        } else {
            byte[] decodeByte = null;
            String data = url;
            if (url.startsWith(HEAD_URL)) {
                // Only the payload is decoded; url keeps its prefix, so a later show() on the same
                // url decodes the picture again.
                data = url.substring(url.indexOf(HEAD_URL) + HEAD_URL.length(), url.length());
            }
            // Base64.decode throws IllegalArgumentException on malformed input, and
            // decodeByteArray returns null if the bytes are not an image.
            decodeByte = Base64.decode(data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
        }
        return bitmap;
    }

    /**
     * Clears the code only when a listener is set and always releases the picture; show() sets the
     * picture again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        verifyIng = false;
        if (listener != null) {
            codeString.setLength(0);
            mEtCode.getText().clear();
        }
        ivVerrifyCode.setImageBitmap(null);
    }

    /**
     * Returns the dialog to its input state: close and picture are enabled, spinner and error are
     * hidden, the code is cleared and the first cursor starts.
     */
    public void initUI() {
        ivClose.setVisibility(View.VISIBLE);
        ivVerrifyCode.setEnabled(true);
        ivLoading.setVisibility(View.GONE);
        tvErrorTip.setVisibility(View.GONE);
        tvLoadingTip.setVisibility(View.VISIBLE);
        codeString.setLength(0);
        mEtCode.getText().clear();
        updateTextView();
    }

    public void initView() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_pic).setOnClickListener(this);
        findViewById(R.id.tv_say_again).setOnClickListener(this);
        ivVerrifyCode = findViewById(R.id.iv_pic);
        tvErrorTip = findViewById(R.id.tv_error_tip);
        ivLoading = findViewById(R.id.iv_loading);
        ivClose = findViewById(R.id.iv_close);
        tvLoadingTip = findViewById(R.id.tv_loading_tip);

        mEtCode = findViewById(R.id.et_code);
        for (int i = 0; i < tvIds.length; i++) {
            tvArray[i] = (TextView) findViewById(tvIds[i]);
            lineArray[i] = findViewById(lineIds[i]);
            selectionArray[i] = findViewById(selectionIds[i]);
            selectionArray[i].setAlpha(0f);
        }

        // LengthFilter caps input at four characters. The second filter returns "" while
        // verifyIng, so insertions are dropped; deletions, whose source is already empty, are
        // unaffected.
        mEtCode.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(4),
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (verifyIng) {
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
                if (codeString == null) {
                    codeString = new StringBuffer();
                }
                // Rebuilds the mirror from scratch so that deletions and pasted text are reflected
                // exactly.
                codeString.delete(0, codeString.length());
                codeString.append(s);

                updateTextView();
                // The code is submitted only when a listener is set; without one, a full code just
                // stays in the slots.
                if (codeString.length() == 4) {
                    if (listener != null) {
                        // Set before onOver so that nothing typed during the callback is accepted.
                        verifyIng = true;
                        listener.onOver(codeString.toString());
                        updataVertifingUI(true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_say_again:
                // Posting to the picture view's queue defers opening the keyboard until after the
                // click is handled.
                ivVerrifyCode.post(new Runnable() {
                    @Override
                    public void run() {
                        //选择的唤起键盘
                        EditTextUtils.showSoftInput2(context, mEtCode);
                    }
                });
                break;
            // Without a listener the tap does nothing. With one, onReset asks for a new picture,
            // and the dialog clears and enters its verifying look.
            case R.id.iv_pic:
                // 重置验证码图片
                if (listener != null) {
                    listener.onReset();
                    updataReset();
                }
                break;

            default:
                break;
        }

    }


    /**
     * Centers the window, applies the alpha window animation and enables cancellation.
     */
    public void setConfig(Context context) {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.popup_style_alpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(context.getApplicationContext().WINDOW_SERVICE);

        lp.x = 0;// 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        this.setCancelable(true);
    }


    public void setGraphListener(OnVerifyListener graphListener) {
        this.listener = graphListener;
    }


    /**
     * The keyboard is requested 200 ms after showing through the picture view. The picture is
     * decoded on each show, and the cursor starts at the first empty slot.
     */
    @Override
    public void show() {
        super.show();
        ivVerrifyCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                //选择的唤起键盘
                EditTextUtils.showSoftInput2(context, mEtCode);
            }
        }, 200);
        ivVerrifyCode.setImageBitmap(base64ToBitmap());
        showSelection(codeString.length(), false);
    }


    // 验证失败
    public void updataError(String str) {
        // Unlocking first lets the clear, and the user's next input, pass the filter.
        verifyIng = false;
        if (codeString != null) {
            codeString.setLength(0);
            mEtCode.getText().clear();
        }
        // Unlike updateTextView, this colours all underlines hint_text to mark the failed attempt.
        boolean Selected = true;
        for (int i = 0; i < tvArray.length; i++) {
            tvArray[i].setText("");
            if (context != null) {
                lineArray[i].setBackgroundColor(context.getResources().getColor(R.color.hint_text));
            }
            if (Selected) {
                showSelection(i, false);
                Selected = false;
            } else {
                showSelection(i, true);
            }
        }
        // Set after the clear, because clearing triggers afterTextChanged, whose redraw hides a
        // visible tip; updataVertifingUI(false) then shows the tip.
        tvErrorTip.setText(str);
        updataVertifingUI(false);
        // A short vibration gives feedback on the failure.
        if (context != null) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
    }

    // 重置标签
    public void updataReset() {
        // verifyIng is not reset here; the dialog stays in its verifying look until initUI or
        // updataError switches it back.
        if (codeString != null) {
            codeString.setLength(0);
            mEtCode.getText().clear();
        }
        updateTextView();
        updataVertifingUI(true);
    }

    /**
     * true hides close, disables the picture and shows the spinner; false restores them and shows
     * the error tip. The loading tip becomes INVISIBLE rather than GONE, so its space in the
     * layout is kept.
     */
    public void updataVertifingUI(boolean vertifing) {
        if (vertifing) {
            ivClose.setVisibility(View.GONE);
            ivVerrifyCode.setEnabled(false);
            ivLoading.setVisibility(View.VISIBLE);
            tvErrorTip.setVisibility(View.GONE);
            tvLoadingTip.setVisibility(View.INVISIBLE);//invisble
        } else {
            ivClose.setVisibility(View.VISIBLE);
            ivVerrifyCode.setEnabled(true);
            ivLoading.setVisibility(View.GONE);
            tvErrorTip.setVisibility(View.VISIBLE);
            tvLoadingTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the picture immediately and leaves the code slots and the verifying look as they
     * are.
     */
    public void updatePicUrl(String picUrl) {
        this.url = picUrl;
        ivVerrifyCode.setImageBitmap(base64ToBitmap());
    }
}
