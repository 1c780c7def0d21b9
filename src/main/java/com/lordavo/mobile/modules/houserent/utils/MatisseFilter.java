/*
 * A Matisse selection filter that rejects picked images smaller than 500x400 pixels. filter reads
 * only the image bounds through the activity's ContentResolver. It returns an IncapableCause with
 * a message when either side is too small, or null to accept the item. The activity is registered
 * as a lifecycle observer and cleared on ON_DESTROY; after that, items are accepted without the
 * size check.
 */
package com.lordavo.mobile.modules.houserent.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;

public class MatisseFilter extends Filter implements LifecycleObserver {

    public Activity activity;

    public MatisseFilter(FragmentActivity activity) {
        this.activity = activity;
        if (activity != null) activity.getLifecycle().addObserver(this);
    }

    @Override
    public Set<MimeType> constraintTypes() {
        // Returns a new set on each call, built as an anonymous HashSet subclass.
        return new HashSet<MimeType>(){{
            add(MimeType.GIF);
            add(MimeType.MP4);
            add(MimeType.MKV);
            add(MimeType.MPEG);
            add(MimeType.AVI);
            add(MimeType.TS);
            add(MimeType.QUICKTIME);
        }} ;
    }

    @Override
    public IncapableCause filter(Context context, Item item) {

        // When needFiltering reports true, the item is accepted without the size check.
        if (needFiltering(context, item)) {
            return null;
        }
        try {
            Activity activity = this.activity;
            // Once onDestroy has cleared the field there is no resolver to read from, so the item
            // is accepted.
            if (activity == null) return null;
            InputStream inputStream = activity.getContentResolver().openInputStream(item.getContentUri()); // inputStream 即所选图片的输入流
            BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels. On a
            // decode error both are -1, which the size check below then rejects.
            onlyBoundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, onlyBoundsOptions);
            int originalWidth = onlyBoundsOptions.outWidth;
            int originalHeight = onlyBoundsOptions.outHeight;
            // Example: 600x300 fails on height (300 < 400), while 500x400 passes because only
            // values below the limits fail.
            if (originalWidth < 500 || originalHeight < 400) {
                return new IncapableCause("请选择大于500*400的图片");
            }
        } catch (FileNotFoundException e) {
            // A missing file is only logged, and the item is accepted.
            e.printStackTrace();
        }
        return null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.activity = null;
    }
}
