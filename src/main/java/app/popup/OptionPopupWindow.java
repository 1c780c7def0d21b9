/*
 * Shows a drop-down list of key and label options with a single check mark. It fades a separate
 * anchor view in while the window is up and out when it closes. The constructor chooses the
 * options, sizes the list and installs itself as both the item click and dismiss listener. The
 * selection lives in selectedTag, which selectTag and onItemClick write and the adapter reads, so
 * recycled rows show the right check. Callers register through setItemClickListener and
 * setDismissListener, and this class's own handlers call them.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.kwad.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class OptionPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener {
    public View.OnClickListener itemClickListener;
    public OnDismissListener onDismissListener;
    public View anchorView;
    public List<Pair<String, String>> options;
    public ListView listView;
    public Object selectedTag;

    public OptionPopupWindow(Activity activity, View anchorView, List<Pair<String, String>> options) {

        // Inflated without a parent, sized to its content and focusable, so the window takes key
        // events while it is shown.
        super(activity.getLayoutInflater().inflate(R.layout.visitor_photo_option_popup, null, false),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        this.anchorView = anchorView;

        View contentView = getContentView();
        listView = contentView.findViewById(R.id.list_option);
        Resources resources = contentView.getResources();
        boolean shouldMakeWidth;
        // Null or empty options fall back to seven built-in choices whose keys are the tags that
        // selectTag matches; only a caller-supplied list triggers the width pass below.
        if (options == null || options.isEmpty()) {
            shouldMakeWidth = false;
            this.options = new ArrayList<>(6);
            this.options.add(new Pair<>("0", resources.getString(R.string.visitor_photo_all_text)));
            this.options.add(new Pair<>("1", resources.getString(R.string.visitor_photo_ic_open_text)));
            this.options.add(new Pair<>("2", resources.getString(R.string.visitor_photo_app_open_text)));
            this.options.add(new Pair<>("3", resources.getString(R.string.visitor_photo_call_open_text)));
            this.options.add(new Pair<>("4", resources.getString(R.string.visitor_photo_pwd_open_text)));
            this.options.add(new Pair<>("7", resources.getString(R.string.visitor_photo_not_open_text)));
            this.options.add(new Pair<>("26", resources.getString(R.string.visitor_photo_ble_text)));
        } else {
            shouldMakeWidth = true;
            this.options = options;
        }

        // Widen the list so the longest custom option and the check mark fit.
        if (shouldMakeWidth) {
            // The width mirrors the row layout in OptionAdapter: the same text size dimension, the
            // padding on both sides and the check icon. Example: a 48 px icon, 16 px padding and a
            // longest text of 120.4 px give 200.4, stored as 201 after ceil.
            TextPaint tempPaint = new TextPaint();
            Resources popResources = activity.getResources();
            tempPaint.setTextSize(popResources.getDimension(R.dimen.search_list_adapter2_dimen_2));
            float maxTextWidth = 0;
            for (int i = 0; i < this.options.size(); i++) {
                Pair<?, ?> option = this.options.get(i);
                float textWidth = tempPaint.measureText((String) option.second);
                if (textWidth > maxTextWidth) {
                    maxTextWidth = textWidth;
                }
            }

            float popPaddingEnd = popResources.getDimension(R.dimen.new_my_room_fragment_dimen);
            float width = BitmapFactory.decodeResource(popResources, R.mipmap.ic_check)
                    .getWidth() + popPaddingEnd * 2;
            width += maxTextWidth;

            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Keeps the layout's own width when it is larger; WRAP_CONTENT and MATCH_PARENT are
            // negative constants, so a measured width always beats them.
            width = Math.max(layoutParams.width, width);
            layoutParams.width = (int) Math.ceil(width);
            listView.setLayoutParams(layoutParams);
        }

        listView.setOnItemClickListener(this);
        listView.setAdapter(new OptionAdapter());

        setAnimationStyle(R.style.VisitorPhoto_PopupScaleAnimation);
        // The transparent background gives PopupWindow a background drawable without changing the
        // look; with outside touches enabled, tapping outside dismisses the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setTouchable(true);

        // Routes dismissal through onDismiss below; callers must use setDismissListener, because
        // calling setOnDismissListener again would replace the fade-out handling.
        setOnDismissListener(this);
    }

    /**
     * Lasts 200 ms; fillAfter keeps the end alpha after the animation finishes instead of snapping
     * back to the start value.
     */
    public Animation createFadeAnimation(float fromAlpha, float toAlpha) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(200);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Only rows the adapter has already created can be found by tag, but selectedTag is stored
     * either way, so rows bound later pick up the check in getView. Returns this for chaining.
     */
    public OptionPopupWindow selectTag(String tag) {
        CheckedTextView selectedView = listView.findViewWithTag(tag);
        if (selectedView != null && !selectedView.isChecked()) {
            // Clears the old row's check so that at most one visible row stays checked.
            if (selectedTag != null) {
                CheckedTextView oldSelectedView = listView.findViewWithTag(selectedTag);
                if (oldSelectedView != null) {
                    oldSelectedView.setChecked(false);
                }
            }
            selectedView.setChecked(true);
        }
        this.selectedTag = tag;
        return this;
    }

    public OptionPopupWindow setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public void setDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Fades anchorView out and sets it to GONE when the fade ends, then forwards to the listener
     * given through setDismissListener.
     */
    @Override
    public void onDismiss() {
        if (anchorView != null) {
            Animation animation = createFadeAnimation(1f, 0f);
            anchorView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    anchorView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * The external listener runs first and receives the row view, whose tag is the option key.
     * Then the previous row is unchecked, the new tag is stored and the row is checked before the
     * window closes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onClick(view);
        }
        // Skipped when the same row is tapped again, so its check is not cleared and then set
        // again.
        if (selectedTag != null && !selectedTag.equals(view.getTag())) {
            CheckedTextView selectedView = listView.findViewWithTag(selectedTag);
            if (selectedView != null) {
                selectedView.setChecked(false);
            }
        }
        selectedTag = view.getTag();
        ((CheckedTextView) view).setChecked(true);
        dismiss();
    }

    /**
     * The window is placed against the anchor argument, while the fade-in applies to the
     * anchorView given to the constructor, which may be a different view.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        if (anchorView != null) {
            anchorView.setVisibility(View.VISIBLE);
            Animation animation = createFadeAnimation(0f, 1f);
            anchorView.startAnimation(animation);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // If the gravity overload throws, the plain overload is used instead, and the fade-in is
        // repeated here because the override above did not finish.
        try {
            showAsDropDown(anchor, 0, 0, Gravity.END | Gravity.TOP);
        } catch (Throwable t) {
            t.printStackTrace();
            super.showAsDropDown(anchor);
            if (anchorView != null) {
                anchorView.setVisibility(View.VISIBLE);
                Animation animation = createFadeAnimation(0f, 1f);
                anchorView.startAnimation(animation);
            }
        }
    }

    public class OptionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Pair<String, String> getItem(int position) {
            return options.get(position);
        }

        /**
         * Ids are not used: every row reports 0, and rows are identified by their tags.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView textView;
            // Rows are built in code on first use and reused afterwards, so the styling below runs
            // only for new views.
            if (convertView == null) {
                Context context = parent.getContext();
                Resources resources = parent.getResources();
                textView = new CheckedTextView(parent.getContext());
                int height = resources.getDimensionPixelSize(R.dimen.cycle_portrait_size);
                int paddingLeft = resources.getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
                int textSize = resources.getDimensionPixelSize(R.dimen.search_list_adapter2_dimen_2);
                int textColor = ContextCompat.getColor(context, R.color.white);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.visitor_photo_option_check);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textView.setTextColor(textColor);
                textView.setPadding(paddingLeft, 0, paddingLeft, 0);

                textView.setCheckMarkDrawable(drawable);

                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                convertView = textView;
            } else {
                textView = (CheckedTextView) convertView;
            }
            // Text, tag and checked state are bound again on every call, so a recycled row never
            // keeps another option's check. With a null selectedTag, equals returns false and no
            // row is checked.
            Pair<String, String> option = getItem(position);
            textView.setText(option.second);
            textView.setTag(option.first);
            textView.setChecked(option.first.equals(selectedTag));
            return convertView;
        }
    }
}
