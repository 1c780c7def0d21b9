/*
 * A top bar built on AppBarLayout that inflates its content from getLayoutId into itself. It then
 * styles the left view, centred title, right view, status-bar placeholder and bottom divider from
 * XML attributes. Taps on the left and right views go through onClick to a single
 * OnTopBarClickListener. onDraw paints a shadow drawable in a band just below the bar, and
 * setDrawBottomShadow switches both that flag and whether onDraw runs at all. The setters used
 * after construction change the inflated views directly, so the layout must contain the ids looked
 * up in initViews.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lordavo.mobile.utils.TextViewUtils;
import com.lordavo.mobile.widget.R;
import com.google.android.material.appbar.AppBarLayout;

public class BTopBar extends AppBarLayout implements View.OnClickListener {

    /**
     * Set only from the titleText attribute. setTitle changes the text view and leaves this field
     * as it is.
     */
    public CharSequence title;
    public TextView titleTextView;
    public TextView leftTextView;
    public TextView rightTextView;
    public FullStatusBar fullStatusBar;
    public View dividerView;
    public OnTopBarClickListener clickListener;
    /**
     * Nonzero only when the fullStatusBarBackground attribute names a resource.
     */
    public int statusBarBackgroundResourceId;
    /**
     * Loaded on the first draw with the shadow enabled, together with shadowHeight.
     */
    public Drawable shadowDrawable;
    public boolean drawBottomShadow = true;
    public int shadowHeight;

    public BTopBar(@NonNull Context context) {
        super(context);
        // This path applies no attributes and does not zero the elevation.
        initViews(null, 0);
    }

    public BTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0);
        // Elevation is zeroed in both ways AppBarLayout offers, so the platform casts no elevation
        // shadow. The visible shadow is the one onDraw paints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(0);
        }
        setTargetElevation(0);
    }

    public final void initViews(AttributeSet attrs, int defStyle) {
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below find them.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        // ViewGroups skip onDraw by default; without this call the bottom shadow would never be
        // painted.
        setWillNotDraw(false);

        //此处对四个控件进行初始化
        leftTextView = findViewById(R.id.tv_topbar_left);
        rightTextView = findViewById(R.id.tv_topbar_right);
        titleTextView = findViewById(R.id.tv_topbar_title);
        fullStatusBar = findViewById(R.id.status_bar_place_holder);
        dividerView = findViewById(R.id.view_topbar_line);
        // The listeners are attached before any null check, so the layout must provide both side
        // views.
        leftTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        //此处对四个控件设置属性
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BTopBar);
            // 是否显示状态栏占位布局
            int statusBarVisibility = typedArray.getInt(R.styleable.BTopBar_fullStatusBarVisibility, View.VISIBLE);
            int statusBarBackgroundResId = typedArray.getResourceId(R.styleable.BTopBar_fullStatusBarBackground, 0);
            if (statusBarBackgroundResId != 0) {
                this.statusBarBackgroundResourceId = statusBarBackgroundResId;
            }
            if (fullStatusBar != null) {
                fullStatusBar.setVisibility(statusBarVisibility);
                if (statusBarBackgroundResId != 0) {
                    fullStatusBar.setBackgroundResource(statusBarBackgroundResId);
                }
            }
            // 底部分割线
            if (dividerView != null) {
                int dividerVisibility = typedArray.getInt(R.styleable.BTopBar_bottomDividerVisibility, View.GONE);
                int dividerBackgroundId = typedArray.getResourceId(R.styleable.BTopBar_bottomDividerBackground, 0);
                dividerView.setVisibility(dividerVisibility);
                if (dividerBackgroundId != 0) {
                    dividerView.setBackgroundResource(dividerBackgroundId);
                }
            }
            // 左边区域
            if (leftTextView != null) {
                // getDimension returns pixels, which is why the text sizes below use
                // COMPLEX_UNIT_PX.
                int leftTextColor = typedArray.getColor(R.styleable.BTopBar_leftTextColor,
                        getResources().getColor(R.color.topbar_title_second_text_color));
                float leftTextSize = typedArray.getDimension(R.styleable.BTopBar_leftTextSize,
                        getResources().getDimensionPixelSize(R.dimen.topbar_title_text_second_size));
                // Without a leftImage attribute, the left view shows the common left arrow.
                int leftImageId = typedArray.getResourceId(R.styleable.BTopBar_leftImage, R.drawable.common_arrow_left);
                if (typedArray.hasValue(R.styleable.BTopBar_lefText)) {
                    String leftText = typedArray.getString(R.styleable.BTopBar_lefText);
                    leftTextView.setText(leftText);
                }
                leftTextView.setTextColor(leftTextColor);
                leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
                if (leftImageId != 0) {
                    Drawable leftDrawable = ContextCompat.getDrawable(getContext(), leftImageId);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to its minimum size first. setLeftIcon and setRightIcon expect callers
                    // to do the same.
                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                    leftTextView.setCompoundDrawables(leftDrawable, null, null, null);
                }
            }
            // 居中区域
            if (typedArray.hasValue(R.styleable.BTopBar_titleText)) {
                String titleText = typedArray.getString(R.styleable.BTopBar_titleText);
                title = titleText;
            }
            if (titleTextView != null) {
                // With no titleText attribute, title is null and the text view shows empty text.
                titleTextView.setText(title);
                int titleColor = typedArray.getColor(R.styleable.BTopBar_titleColor,
                        getResources().getColor(R.color.topbar_title_text_color));
                float titleSize = typedArray.getDimension(R.styleable.BTopBar_titleSize,
                        getResources().getDimensionPixelSize(R.dimen.topbar_title_text_size));
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
                titleTextView.setTextColor(titleColor);
                int titleLeftImageId = typedArray.getResourceId(R.styleable.BTopBar_titleLeftImage, 0);
                int titleRightImageId = typedArray.getResourceId(R.styleable.BTopBar_titleRightImage, 0);
                Drawable titleLeftDrawable = titleLeftImageId == 0 ? null : ContextCompat.getDrawable(getContext(), titleLeftImageId);
                if (titleLeftDrawable != null) {
                    titleLeftDrawable.setBounds(0, 0, titleLeftDrawable.getMinimumWidth(), titleLeftDrawable.getMinimumHeight());
                }
                Drawable titleRightDrawable = titleRightImageId == 0 ? null : ContextCompat.getDrawable(getContext(), titleRightImageId);
                if (titleRightDrawable != null) {
                    titleRightDrawable.setBounds(0, 0, titleRightDrawable.getMinimumWidth(), titleRightDrawable.getMinimumHeight());
                }
                // Compound drawables are replaced only when at least one title image is given;
                // otherwise any drawables from the layout stay.
                if (titleLeftDrawable != null || titleRightDrawable != null) {
                    titleTextView.setCompoundDrawables(titleLeftDrawable, null, titleRightDrawable, null);
                }
                if (typedArray.hasValue(R.styleable.BTopBar_titleImagePadding)) {
                    int imagePadding = typedArray.getDimensionPixelSize(R.styleable.BTopBar_titleImagePadding, 0);
                    titleTextView.setCompoundDrawablePadding(imagePadding);
                }
            }
            // 右边区域
            if (rightTextView != null) {
                // A ColorStateList keeps per-state colours such as pressed or disabled, and the
                // fallback is loaded the same way.
                ColorStateList rightTextColor = typedArray.getColorStateList(R.styleable.BTopBar_rightTextColor);
                if (rightTextColor == null) {
                    rightTextColor = getResources().getColorStateList(R.color.topbar_title_second_text_color);
                }
                float rightTextSize = typedArray.getDimension(R.styleable.BTopBar_rightTextSize,
                        getResources().getDimensionPixelSize(R.dimen.topbar_title_text_second_size));
                int rightImageId = typedArray.getResourceId(R.styleable.BTopBar_rightImage, 0);
                if (typedArray.hasValue(R.styleable.BTopBar_rightText)) {
                    String rightText = typedArray.getString(R.styleable.BTopBar_rightText);
                    rightTextView.setText(rightText);
                }
                rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
                rightTextView.setTextColor(rightTextColor);
                if (rightImageId != 0) {
                    Drawable rightDrawable = ContextCompat.getDrawable(getContext(), rightImageId);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    rightTextView.setCompoundDrawables(null, null, rightDrawable, null);
                }
            }
            // Every attribute read must come before this recycle.
            typedArray.recycle();
        }
        // Runs on both constructor paths and after the XML sizes and colours, so its styling is
        // applied last.
        if (titleTextView != null) {
            TextViewUtils.applyTitleStyle(titleTextView);
        }
    }

    public View getDividerView() {
        return dividerView;
    }

    public FullStatusBar getFullStatusBar() {
        return fullStatusBar;
    }

    public int getLayoutId() {
        return R.layout.common_layout_topbar;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public int getStatusBarBackgroundResourceId() {
        return statusBarBackgroundResourceId;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; with no listener set, the tap does nothing further.
        if (v.getId() == R.id.tv_topbar_left) {
            if (clickListener != null) {
                clickListener.onLeftClick(v);
            }
        } else if (v.getId() == R.id.tv_topbar_right) {
            if (clickListener != null) {
                clickListener.onRightClick(v);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawBottomShadow) {
            if (shadowDrawable == null) {
                // shadowHeight is only read here, so it stays 0 before the first draw.
                shadowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.top_bar_shadow);
                shadowHeight = getResources().getDimensionPixelSize(R.dimen.dp_8);
            }
            // The band runs from the bar's bottom edge down by shadowHeight, outside the bar's own
            // bounds, so it shows only where the parent does not clip its children.
            shadowDrawable.setBounds(0, getHeight(), getWidth(), getHeight() + shadowHeight);
            shadowDrawable.draw(canvas);
        }
    }

    public void setBottomDividerShow(boolean show) {
        if (dividerView != null) {
            dividerView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setDrawBottomShadow(boolean drawBottomShadow) {
        this.drawBottomShadow = drawBottomShadow;
        // Turning the shadow off also marks the view as not drawing, so onDraw is skipped
        // entirely.
        setWillNotDraw(!drawBottomShadow);
    }

    /**
     * setCompoundDrawables uses the drawable's bounds as they are, so they must be set beforehand;
     * null removes the left icon.
     */
    public void setLeftIcon(Drawable iconDrawable) {
        getLeftTextView().setCompoundDrawables(iconDrawable, null, null, null);
    }

    public void setLeftText(CharSequence leftText) {
        getLeftTextView().setText(leftText);
    }

    public void setLeftTextViewVisible(int visibility) {
        getLeftTextView().setVisibility(visibility);
    }

    public void setOnTopBarClickListener(OnTopBarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRightBackground(@DrawableRes int resId) {
        getRightTextView().setBackgroundResource(resId);
    }

    public void setRightIcon(Drawable iconDrawable) {
        getRightTextView().setCompoundDrawables(null, null, iconDrawable, null);
    }

    public void setRightText(CharSequence rightText) {
        getRightTextView().setText(rightText);
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setRightTextColor(int colorId) {
        getRightTextView().setTextColor(getResources().getColor(colorId));
    }

    public void setTitle(CharSequence title) {
        getTitleTextView().setText(title);
    }

    public void setTitleTextVisible(int visibility) {
        titleTextView.setVisibility(visibility);
    }

    /**
     * Receives taps on the left and right views; each method is handed the tapped view.
     */
    public interface OnTopBarClickListener {
        void onLeftClick(View view);

        void onRightClick(View view);
    }

}
