/*
 * Shows a dialog where the user types a four-character code read from a picture that arrives as a
 * base64 JPEG data URI. A hidden EditText takes the input, and a text watcher copies it into
 * codeString and redraws four character slots, each with an underline and a blinking caret. When
 * the fourth character arrives, the listener gets the code, input is blocked and a loading state
 * shows. The caller then either calls updataError to clear the code, mark the underlines as wrong
 * and vibrate, or calls updatePicUrl or initUI to load a new picture or return to the idle state.
 * Tapping the picture asks the listener for a new one.
 */
package com.lordavo.mobile.modules.login.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.KeyboardUtils;

public class VertifyCodeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * The view arrays and the id arrays all have four entries, one per code character, and index i
     * refers to the same slot in each of them.
     */
    private TextView[] tvArray;
    private View[] lineArray;
    private View[] selectionArray;
    private int[] tvIds;
    private int[] selectionIds;
    private int[] lineIds;
    private EditText mEtCode;
    public StringBuffer codeString;
    public String url;
    private ImageView ivVerrifyCode;
    public ObjectAnimator mSelectionAnimator;
    public TextView tvErrorTip;
    private TextView tvLoadingTip;
    public ImageView ivClose;
    public ImageView ivLoading;
    /**
     * While true, the input filter drops every typed character, so the code cannot change while a
     * check is running; updataError and dismiss set it back to false.
     */
    public boolean verifyIng;

    /**
     * Slot whose caret is blinking, or -1 before any caret has been shown.
     */
    public int showSelectionIndex;

    public final String HEAD_URL = "data:image/jpeg;base64,";

    /**
     * The arrays and id tables are filled before setContentView and initView, because initView
     * reads them by index and looks the views up in the inflated layout.
     */
    public VertifyCodeDialog(@NonNull Context context, String url) {
        super(context, R.style.BaseDialogTheme);
        tvArray = new TextView[4];
        lineArray = new View[4];
        selectionArray = new View[4];
        tvIds = new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
        selectionIds = new int[]{R.id.tvCaret1, R.id.tvCaret2, R.id.tvCaret3, R.id.tvCaret4};
        lineIds = new int[]{R.id.tvLine1, R.id.tvLine2, R.id.tvLine3, R.id.tvLine4};
        codeString = new StringBuffer();
        showSelectionIndex = -1;
        verifyIng = false;
        this.context = context;
        this.url = url;
        setCanceledOnTouchOutside(false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.view_vertify_code_layout, null));
        setConfig(context);
        initView();
        // Stops the endless caret animation when the dialog closes, so it does not keep running on
        // a hidden view.
        setOnDismissListener(di -> {
            if (mSelectionAnimator != null) {
                mSelectionAnimator.cancel();
                mSelectionAnimator = null;
            }
        });
    }

    public void setGraphListener(VerifyCodeListener listener) {
        this.listener = listener;
    }

    public VerifyCodeListener listener;

    /**
     * Centres the window, uses the scale animation style and sets its width and height to wrap
     * content.
     */
    public void setConfig(Context context) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.BaseDialogScaleAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(context.getApplicationContext().WINDOW_SERVICE);
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.setCancelable(true);
    }

    public void initView() {
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.ivVerrifyCode).setOnClickListener(this);
        findViewById(R.id.etBg).setOnClickListener(this);
        ivVerrifyCode = findViewById(R.id.ivVerrifyCode);
        tvErrorTip = findViewById(R.id.tvErrorTip);
        ivLoading = findViewById(R.id.ivLoading);
        ivClose = findViewById(R.id.ivClose);
        tvLoadingTip = findViewById(R.id.tvLoadingTip);
        mEtCode = findViewById(R.id.etCode);
        for (int i = 0; i < tvIds.length; i++) {
            tvArray[i] = findViewById(tvIds[i]);
            lineArray[i] = findViewById(lineIds[i]);
            selectionArray[i] = findViewById(selectionIds[i]);
            // Every caret starts fully transparent, and updateTextView or show then picks the one
            // to blink.
            selectionArray[i].setAlpha(0f);
        }
        // LengthFilter caps the text at four characters, and the second filter swaps any insertion
        // for an empty string while verifyIng is set.
        mEtCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return verifyIng ? "" : source;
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
                // The buffer is rebuilt from the whole Editable on each change, so deletions and
                // pastes are mirrored as well as single keystrokes.
                codeString.delete(0, codeString.length());
                codeString.append(s);
                updateTextView();
                // Only an exact length of four, with a listener set, starts a check; without a
                // listener a full code just sits in the slots.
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

    /**
     * The caret index must be 0 to 3, and any other value returns at once; for example, show()
     * passes a length of 4 when the code is already full, so no caret blinks. Hiding cancels the
     * animator only when it belongs to this slot, and then zeroes the slot's alpha.
     */
    private void showSelection(int index, boolean hide) {
        if (index < 0 || index > 3) return;
        if (hide) { // 隐藏
            if (index == showSelectionIndex) {
                if (mSelectionAnimator != null) {
                    mSelectionAnimator.cancel();
                    mSelectionAnimator = null;
                }
            }
            selectionArray[index].setAlpha(0f);
            return;
        }
        // Any caret already blinking is stopped first, so at most one slot blinks at a time.
        if (mSelectionAnimator != null) {
            mSelectionAnimator.cancel();
            mSelectionAnimator = null;
        }
        // Fades alpha from 0 to 1 and back every 400 ms, repeating until it is cancelled.
        ObjectAnimator mSelectionAnimator = ObjectAnimator.ofFloat(selectionArray[index], "alpha", 0, 1f);
        mSelectionAnimator.setDuration(400);
        mSelectionAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        mSelectionAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mSelectionAnimator.start();
        // 记录当前显示的选择框
        showSelectionIndex = index;
        this.mSelectionAnimator = mSelectionAnimator;
    }

    /**
     * For a code of "12", slots 0 and 1 show their characters with the correct underline colour
     * and no caret, slot 2 gets the blinking caret, and slot 3 is empty with its caret hidden.
     */
    private void updateTextView() {
        boolean showSelection = true;
        for (int i = 0; i < tvArray.length; i++) {
            if (i < codeString.length()) {
                tvArray[i].setText(String.valueOf(codeString.charAt(i)));
                if (context != null)
                    lineArray[i].setBackgroundColor(context.getResources().getColor(R.color.vertifyCodeLineCorrect));
                showSelection(i, true);
            } else {
                tvArray[i].setText("");
                // 光标在尾部且仅显示一个
                if (showSelection) {
                    showSelection(i, false);
                    showSelection = false;
                } else {
                    showSelection(i, true);
                }

                if (context != null)
                    lineArray[i].setBackgroundColor(context.getResources().getColor(R.color.vertifyCodeLineTxt));
            }
        }
        // Any new input hides an error message left over from an earlier failure.
        if (tvErrorTip.getVisibility() == View.VISIBLE) {
            tvErrorTip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.ivVerrifyCode:
                if (listener != null) {
                    listener.onReset();
                    // Puts the dialog into the loading state while the listener fetches a new
                    // picture.
                    updataReset();
                }
                break;
            case R.id.etBg:
                // Posting defers the keyboard call until the view's message queue runs it.
                ivVerrifyCode.post(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(context, ivVerrifyCode);
                    }
                });
                break;
        }
    }

    /**
     * Clearing the EditText also fires afterTextChanged, which empties codeString again and
     * redraws the slots.
     */
    public void updataReset() {
        if (codeString != null) {
            codeString.setLength(0);
            mEtCode.getText().clear();
        }
        updateTextView();
        updataVertifingUI(true);
    }

    /**
     * True hides the close button, disables taps on the picture and shows the loading image; false
     * restores them and shows the error and hint text.
     */
    public void updataVertifingUI(boolean vertifing) {
        if (vertifing) {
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
     * The text is cleared before the slots are painted, because clearing fires afterTextChanged
     * and its redraw would otherwise reset the underline colours and hide the error tip. Every
     * underline gets the wrong colour, and only the first slot's caret blinks.
     */
    public void updataError(String errorMess) {
        verifyIng = false;
        if (codeString != null) {
            codeString.setLength(0);
            mEtCode.getText().clear();
        }
        boolean first = true;
        for (int i = 0; i < tvArray.length; i++) {
            tvArray[i].setText("");
            if (context != null)
                lineArray[i].setBackgroundColor(context.getResources().getColor(R.color.vertifyCodeLineWrong));
            if (first) {
                showSelection(i, false);
                first = false;
            } else {
                showSelection(i, true);
            }
        }
        // The error view is made visible again by updataVertifingUI(false) on the next line.
        tvErrorTip.setText(errorMess);
        updataVertifingUI(false);
        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
            // Vibrates for 200 ms.
            vibrator.vibrate(200);
        }
    }

    /**
     * Returns to the idle input state, like updataVertifingUI(false) but with the error tip
     * hidden, and empties the code.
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

    @Override
    public void show() {
        super.show();
        // Posted after super.show() so the keyboard request runs after the dialog window is shown.
        ivVerrifyCode.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(context, ivVerrifyCode);
            }
        });
        // Decodes the current url again each time the dialog opens, because dismiss() drops the
        // bitmap.
        ivVerrifyCode.setImageBitmap(base64ToBitmap());
        showSelection(codeString.length(), false);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The clear happens only when a listener is set, and it again goes through
        // afterTextChanged, which redraws the empty slots.
        verifyIng = false;
        if (listener != null) {
            codeString.setLength(0);
            mEtCode.getText().clear();
        }
        ivVerrifyCode.setImageBitmap(null);
    }

    /**
     * Swaps in a new data URI and shows its picture at once.
     */
    public void updatePicUrl(String url) {
        this.url = url;
        ivVerrifyCode.setImageBitmap(base64ToBitmap());
    }

    /**
     * onReset asks the caller for a new picture, and onOver passes the four-character code for
     * checking.
     */
    public interface VerifyCodeListener {
        void onReset();

        void onOver(String code);
    }

    /**
     * 将 base64 图片转化成 bitmap
     */
    public Bitmap base64ToBitmap() {
        // Only a string that starts with the JPEG data-URI prefix is decoded, without its prefix;
        // url keeps it, so a later call on the same url decodes the picture again. Any other
        // value, including null or empty, gives the default drawable.
        if (!TextUtils.isEmpty(url) && url.startsWith(HEAD_URL)) {
            String data = url;
            if (url.startsWith(HEAD_URL)) {//去掉头
                // The base64 payload is taken from after the prefix, so
                // "data:image/jpeg;base64,ABC" gives "ABC".
                data = url.substring(url.indexOf(HEAD_URL) + HEAD_URL.length(), url.length());
            }
            // Base64.decode throws IllegalArgumentException on malformed input, and
            // decodeByteArray returns null when the bytes are not an image.
            byte[] decode = Base64.decode(data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            return bitmap;
        } else {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.shape_default_bg);
        }
    }
}
