// Stand-in for Matisse (com.zhihu.matisse): the options of one pick, then forResult starts the picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse mMatisse;
    private final SelectionSpec mSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        mMatisse = matisse;
        mSpec = SelectionSpec.getCleanInstance();
        // This stub ignores mediaTypeExclusive, while Matisse stores it in the spec.
        mSpec.mimeTypeSet = mimeTypes;
    }

    /** Numbers the picked items in the order they were picked. */
    public SelectionCreator countable(boolean countable) {
        mSpec.countable = countable;
        return this;
    }

    /** Lists only the chosen media types. */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        mSpec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    /** Offers to send the original file (not offered here). */
    public SelectionCreator originalEnable(boolean enable) {
        mSpec.originalable = enable;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        mSpec.themeId = themeId;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // This stub has no check here, while Matisse throws IllegalArgumentException below 1.
        mSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        // This stub adds a null filter, while Matisse throws IllegalArgumentException.
        mSpec.filters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        mSpec.gridExpectedSize = size;
        return this;
    }

    /** The stand-in's picker offers no camera cell. */
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        // This stub has no check here, while Matisse throws IllegalArgumentException below 1.
        mSpec.spanCount = spanCount;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mSpec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        // This stub has no range check, while Matisse throws outside (0, 1].
        mSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mSpec.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator autoHideToolbar(boolean enable) {
        mSpec.autoHideToolbar = enable;
        return this;
    }

    /** Largest original file in MB. */
    public SelectionCreator maxOriginalSize(int size) {
        mSpec.originalMaxSize = size;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity != null) {
            activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
        }
    }
}
