// Stand-in for Matisse (com.zhihu.matisse): what the running picker was asked for.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {
    private static SelectionSpec sSpec = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean countable;
    public boolean originalable;
    public boolean showSingleMediaType;
    public int themeId;
    public int maxSelectable = 1;
    public final List<Filter> filters = new ArrayList<>();
    public int gridExpectedSize;
    public int spanCount;
    public int orientation = -1;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    public boolean autoHideToolbar;
    public int originalMaxSize = Integer.MAX_VALUE;

    public static SelectionSpec getInstance() {
        return sSpec;
    }

    /**
     * Swaps in a fresh object here instead of resetting the old one, so a reference taken earlier
     * keeps its old settings, whereas Matisse resets its one instance in place.
     */
    public static SelectionSpec getCleanInstance() {
        sSpec = new SelectionSpec();
        return sSpec;
    }
}
