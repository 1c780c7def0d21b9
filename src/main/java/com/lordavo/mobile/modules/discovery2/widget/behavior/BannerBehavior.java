/*
 * Keeps a BannerView lined up with the top of the HomeSmartRefreshLayout it depends on, and moves
 * it vertically with the list inside that layout. Layout and dependency-change callbacks put the
 * banner at the refresh layout's top. Those callbacks, and a scroll listener on the layout's first
 * RecyclerView child, then set the banner's translation from computeTranslation. The banner and
 * list are cached in fields: the banner is captured in onLayoutChild. The list is looked up only
 * while the field is null, so the scroll listener is added once, when the list is first found.
 */
package com.lordavo.mobile.modules.discovery2.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.banner.BannerView;
import com.lordavo.mobile.modules.discovery2.widget.HomeSmartRefreshLayout;

import java.util.List;

public class BannerBehavior extends CoordinatorLayout.Behavior<BannerView> {
    /**
     * Assigned only in onLayoutChild; the scroll listener checks it for null because a scroll can
     * arrive before the first layout pass.
     */
    public BannerView banner;
    public RecyclerView recyclerView;

    public BannerBehavior() {
    }

    public BannerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing unless the view is a HomeSmartRefreshLayout and no list is cached yet. A null
     * view fails the instanceof test, so a null result from findRefreshLayout is harmless here.
     * Only direct children are scanned, and the first RecyclerView wins.
     */
    public final void findRecyclerView(View view) {
        if (view instanceof HomeSmartRefreshLayout && recyclerView == null) {
            ViewGroup layout = (ViewGroup)view;
            for (int i = 0; i < layout.getChildCount(); ++i) {
                View child = layout.getChildAt(i);
                if (child instanceof RecyclerView) {
                    recyclerView = (RecyclerView)child;
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            if (banner != null) {
                                // Runs on every list scroll, so the banner follows the first row's
                                // top as it moves.
                                banner.setTranslationY(computeTranslation());
                            }
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Returns the first HomeSmartRefreshLayout among the banner's dependencies, or null when there
     * is none.
     */
    public HomeSmartRefreshLayout findRefreshLayout(List<View> views) {
        for (int i = 0, z = views.size(); i < z; i++) {
            final View view = views.get(i);
            if (view instanceof HomeSmartRefreshLayout) {
                return (HomeSmartRefreshLayout)view;
            }
        }
        return null;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull BannerView child, @NonNull View dependency) {
        return dependency instanceof HomeSmartRefreshLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull BannerView child, @NonNull View dependency) {
        findRecyclerView(dependency);
        int translation = computeTranslation();
        // Moves the banner so its top meets the refresh layout's top. For example, a layout top of
        // 400 and a banner top of 380 give an offset of 20. The scroll translation is then applied on top
        // of that offset.
        ViewCompat.offsetTopAndBottom(child, dependency.getTop() - child.getTop());
        child.setTranslationY(translation);
        return true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull BannerView child,
            int layoutDirection) {
        banner = child;
        HomeSmartRefreshLayout layout = findRefreshLayout(parent.getDependencies(child));
        findRecyclerView(layout);
        // With no refresh layout among the dependencies, the banner is laid out from top 0 at its
        // measured size.
        int top = layout != null ? layout.getTop() : 0;
        int bottom = top + child.getMeasuredHeight();
        child.layout(0, top, child.getMeasuredWidth(), bottom);
        return true;
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull BannerView child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        return true;
    }

    public int computeTranslation() {
        if (recyclerView == null) {
            return 0;
        }
        // Returns null when item 0 is not laid out, for example after it has scrolled off screen.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (holder == null) {
            // 第一项不可见时，将banner向上移出
            return -recyclerView.getResources().getDimensionPixelSize(R.dimen.cycle_image_min_size);
        }
        // For example, if the first row has scrolled up so its top is at -120, the banner is
        // translated up by 120 px to stay level with it.
        return holder.itemView.getTop();
    }
}
