// Stand-in for PopupMenu3 (android.support.v7.widget), a support-library popup menu that opens at a point
// beside its anchor, here built on AppCompat's menu popup.
package android.support.v7.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

@SuppressLint("RestrictedApi")
public class PopupMenu3 {
    private final Context mContext;
    private final MenuBuilder mMenu;
    private MenuPopupHelper mPopup;
    private OnMenuItemClickListener mMenuItemClickListener;
    private OnDismissListener mOnDismissListener;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public interface OnDismissListener {
        void onDismiss(PopupMenu3 menu);
    }

    public PopupMenu3(Context context) {
        mContext = context;
        mMenu = new MenuBuilder(context);
        mMenu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                return mMenuItemClickListener != null && mMenuItemClickListener.onMenuItemClick(item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
    }

    public Menu getMenu() {
        return mMenu;
    }

    public MenuInflater getMenuInflater() {
        return new MenuInflater(mContext);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    /** Opens the menu at (x, y) from the anchor's bottom-left corner. */
    public void show(View anchor, int x, int y) {
        mPopup = new MenuPopupHelper(mContext, mMenu, anchor);
        mPopup.setOnDismissListener(() -> {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss(this);
            }
        });
        mPopup.show(x, y);
    }

    public void dismiss() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }
}
