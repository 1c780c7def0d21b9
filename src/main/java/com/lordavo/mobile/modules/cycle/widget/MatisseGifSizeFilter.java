/*
 * A Matisse filter that applies only to GIF items and rejects none of them.
 */
package com.lordavo.mobile.modules.cycle.widget;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.HashSet;
import java.util.Set;

public class MatisseGifSizeFilter extends Filter {
    @Override
    public Set<MimeType> constraintTypes() {
        return new HashSet<MimeType>() {{
            add(MimeType.GIF);
        }};
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // The result of this call is ignored; returning null reports no cause, so every GIF
        // passes.
        needFiltering(context, item);
        // 不做限制
        return null;
    }
}
