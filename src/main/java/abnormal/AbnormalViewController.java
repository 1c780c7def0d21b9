/*
 * Shows an empty-data or load-error notice inside a root view and hides the page content while the
 * notice is up. The factory finds the root by id. On first use, show builds either a default
 * column (image, text and reload label) or an inflated custom layout, then fills it and switches
 * visibility. Text, image and reload label are filled only in the default column. Every step skips
 * views that are null, so a controller without a root still runs. The hide methods undo the
 * switch.
 */
package abnormal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordavo.mobile.R;

/**
 * 在异常根布局（fl_abnormal_root）中显示空数据或出错提示，同时隐藏内容视图
 */
public class AbnormalViewController implements AbnormalController {

    /**
     * Groups the views that show fills, so they are built once and reused across shows.
     */
    public static class EmptyViewHolder {
        public final View itemView;
        public final ImageView imageView;
        public final TextView textView;
        public final TextView clickView;

        public EmptyViewHolder(View itemView, ImageView imageView, TextView textView, TextView clickView) {
            this.itemView = itemView;
            this.imageView = imageView;
            this.textView = textView;
            this.clickView = clickView;
        }
    }

    public final View abnormalRoot;
    public View contentView;
    public View.OnClickListener reloadListener;
    /**
     * Built lazily by getEmptyView. setEmptyResourceLayout resets it to null, so the next show
     * rebuilds the notice.
     */
    public EmptyViewHolder holder;
    public boolean emptyTextBold;
    /**
     * 0 means the built-in column is used instead of an inflated layout.
     */
    public int emptyLayoutId;

    public AbnormalViewController(View abnormalRoot) {
        this(abnormalRoot, null);
    }

    public AbnormalViewController(View abnormalRoot, View contentView) {
        this.abnormalRoot = abnormalRoot;
        this.contentView = contentView;
    }

    /**
     * 在给定的根视图或 Activity 中查找异常根布局
     */
    public static AbnormalController createAbnormalController(View root, Activity activity) {
        View abnormalRoot = null;
        // The root view wins over the activity. When neither is given, or the id is not found, the
        // controller gets a null root, and its show and hide calls skip the root.
        if (root != null) {
            abnormalRoot = root.findViewById(R.id.fl_abnormal_root);
        } else if (activity != null) {
            abnormalRoot = activity.findViewById(R.id.fl_abnormal_root);
        }
        return new AbnormalViewController(abnormalRoot);
    }

    public boolean hasAbnormalView() {
        return abnormalRoot != null;
    }

    public void setEmptyTextBold(boolean bold) {
        emptyTextBold = bold;
    }

    public void setEmptyResourceLayout(int layoutId) {
        emptyLayoutId = layoutId;
        holder = null;
    }

    public EmptyViewHolder getEmptyView() {
        // Only a ViewGroup root can host the notice. Any other root leaves holder null, so show
        // only switches visibility.
        if (holder == null && abnormalRoot instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) abnormalRoot;
            Context context = group.getContext();
            // Clears whatever the root already holds, so the notice becomes its only content.
            group.removeAllViews();
            if (emptyLayoutId != 0) {
                View view = LayoutInflater.from(context).inflate(emptyLayoutId, group, true);
                // With attachToRoot true, inflate returns the root group itself, so itemView is
                // the root. imageView and textView stay null, which makes show skip filling.
                // clickView is a new TextView that is never added to a layout.
                holder = new EmptyViewHolder(view, null, null, new TextView(context));
            } else {
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                ImageView imageView = new ImageView(context);
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                TextView reload = new TextView(context);
                // Gives the reload label a fixed id, so it can be found from the root by id.
                reload.setId(R.id.tvReload);
                reload.setGravity(Gravity.CENTER);
                layout.addView(imageView);
                layout.addView(textView);
                layout.addView(reload);
                group.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                holder = new EmptyViewHolder(layout, imageView, textView, reload);
            }
        }
        return holder;
    }

    @Override
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public void setOnReloadClickListener(View.OnClickListener listener) {
        reloadListener = listener;
    }

    @Override
    public void setBackground(Drawable background) {
        if (abnormalRoot != null) {
            abnormalRoot.setBackground(background);
        }
    }

    /**
     * Order: fill the notice, hide the content, then show the root. A null or empty reloadText
     * hides the label. For example, showEmpty passes null, so no reload label appears, while
     * showError() passes the reload string.
     */
    public void show(CharSequence text, Drawable image, CharSequence reloadText) {
        EmptyViewHolder holder = getEmptyView();
        if (holder != null && holder.textView != null) {
            holder.textView.setText(text);
            // The typeface is applied on every show, so a setEmptyTextBold call takes effect on
            // the next show.
            holder.textView.setTypeface(null, emptyTextBold ? Typeface.BOLD : Typeface.NORMAL);
            holder.imageView.setImageDrawable(image);
            holder.imageView.setVisibility(image == null ? View.GONE : View.VISIBLE);
            holder.clickView.setText(reloadText);
            holder.clickView.setVisibility(TextUtils.isEmpty(reloadText) ? View.GONE : View.VISIBLE);
            // The listener is bound at show time, so a listener set afterwards only takes effect
            // on the next show.
            holder.clickView.setOnClickListener(reloadListener);
        }
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (abnormalRoot != null) {
            abnormalRoot.setVisibility(View.VISIBLE);
        }
    }

    public Context getContext() {
        // Uses the root's context first, then the content's, and returns null when both views are
        // missing.
        return abnormalRoot != null ? abnormalRoot.getContext() : contentView != null ? contentView.getContext() : null;
    }

    @Override
    public void showEmpty() {
        Context context = getContext();
        // With no context this still shows the notice with null text, unlike the other overloads,
        // which do nothing.
        show(context == null ? null : context.getString(R.string.common_empty_never), null, null);
    }

    @Override
    public void showEmpty(int textResId, int imageResId) {
        Context context = getContext();
        if (context != null) {
            // 0 for either id means none, so showEmpty(0, img) shows only the image and leaves the
            // text empty. Without a context nothing happens at all and the root keeps its
            // visibility.
            show(textResId == 0 ? null : context.getString(textResId), imageResId == 0 ? null : context.getResources().getDrawable(imageResId), null);
        }
    }

    @Override
    public void showEmpty(CharSequence text, Drawable image) {
        show(text, image, null);
    }

    @Override
    public void showError() {
        Context context = getContext();
        if (context != null) {
            // Without a context the page is left unchanged.
            show(context.getString(R.string.common_error_network_error), null, context.getString(R.string.common_error_reload));
        }
    }

    @Override
    public void showError(String text, Drawable image, boolean reloadable) {
        Context context = getContext();
        // Still shows without a context, but then the reload label is left out even when
        // reloadable is true.
        show(text, image, reloadable && context != null ? context.getString(R.string.common_error_reload) : null);
    }

    @Override
    public void hide() {
        // The root is hidden before the content is made visible again.
        hideAbnormalOnly();
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideAbnormalOnly() {
        if (abnormalRoot != null) {
            abnormalRoot.setVisibility(View.GONE);
        }
    }
}
