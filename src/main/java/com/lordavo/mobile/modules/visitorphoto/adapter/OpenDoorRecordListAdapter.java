/*
 * Adapter for the record grid. Each position is a date header (type 0), a record cell (type 1),
 * or, when getItem returns null, type 2, shown as an empty View. Record cells load a resized
 * thumbnail with a tinted placeholder and open the shared ImageWatcher on tap. It loads the item's
 * imgUrl rather than the thumbnail URL.
 */
package com.lordavo.mobile.modules.visitorphoto.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.ielse.imagewatcher.ImageWatcher;

import drawable.DrawableUtils;
import imageloader.ImageLoader;
import record.DateItem;
import record.RecordItem;

import java.util.Arrays;

public class OpenDoorRecordListAdapter
        extends DataAdapter<MultiItemEntity, OpenDoorRecordListAdapter.BaseViewHolder> {

    public ImageWatcher imageWatcher;
    /**
     * One tinted drawable is shared by every cell, both while the image loads and when loading
     * fails.
     */
    public Drawable placeholder;

    /**
     * Resources come from the watcher view, which is available here before any cell is bound.
     */
    public OpenDoorRecordListAdapter(ImageWatcher imageWatcher) {
        this.imageWatcher = imageWatcher;
        Drawable drawable = imageWatcher.getResources().getDrawable(R.drawable.ic_visitor_img_error);
        placeholder = DrawableUtils.tint(drawable);
    }

    /**
     * The viewer gets a one-entry map from index 0 to the tapped thumbnail and a one-item URI list
     * built from imgUrl. Index 0 of the list is therefore paired with the tapped view, so the
     * viewer animates from that cell.
     */
    private void onThumbnailClick(final RecordItem item, View view) {
        SparseArray<ImageView> sparseArray = new SparseArray<>();
        ImageView thumbnail = (ImageView) view;
        sparseArray.append(0, thumbnail);
        imageWatcher.show(thumbnail, sparseArray, Arrays.asList(Uri.parse(item.imgUrl)));
    }

    @Override
    public int getItemViewType(int position) {
        MultiItemEntity item = getItem(position);
        // A null item maps to type 2, which createItemView turns into a blank placeholder view.
        return item == null ? 2 : item.getItemType();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MultiItemEntity item = getItem(position);
        // Picks the branch by holder class and casts the item to match, which relies on the item
        // type reported for the position agreeing with the holder that was created for it.
        if (holder instanceof DateViewHolder) {
            DateViewHolder dateHolder = (DateViewHolder) holder;
            DateItem dateItem = (DateItem) item;
            dateHolder.primaryText.setText(dateItem.title);
            dateHolder.secondaryText.setText(dateItem.subtitle);
        } else if (holder instanceof RecordViewHolder) {
            RecordViewHolder recordHolder = (RecordViewHolder) holder;
            final RecordItem recordItem = (RecordItem) item;
            recordHolder.doorName.setText(recordItem.doorName);
            recordHolder.time.setText(recordItem.time);
            recordHolder.openType.setText(recordItem.openTypeInfo);
            Resources resources = holder.itemView.getResources();
            // The request is sized from the cell dimensions, so the decoded thumbnail matches the
            // grid cell.
            int width = resources.getDimensionPixelSize(R.dimen.open_record_width);
            int height = resources.getDimensionPixelSize(R.dimen.open_record_height);
            ImageLoader.loadResizedDrawable(holder.itemView.getContext(), recordItem.thumbnailUrl, width, height)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(recordHolder.thumbnail);
            // The listener is set again on every bind, so a recycled cell opens its current record
            // and not a stale one.
            recordHolder.thumbnail.setOnClickListener(v -> onThumbnailClick(recordItem, v));
        }
    }

    @Override
    public BaseViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View dateItem = inflater.inflate(R.layout.app_item_record_date, parent, false);
                return new DateViewHolder(dateItem);
            case 1:
                View recordItem = inflater.inflate(R.layout.app_item_open_record, parent, false);
                return new RecordViewHolder(recordItem);
            case 2:
            // Any type other than 0 or 1 falls through to a bare View, so unexpected types render
            // empty rather than failing.
            default:
                return new BaseViewHolder(new View(parent.getContext()));
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class DateViewHolder extends BaseViewHolder {

        public TextView primaryText;
        public TextView secondaryText;

        public DateViewHolder(View dateItem) {
            super(dateItem);
            primaryText = dateItem.findViewById(R.id.tv_record_date_primary);
            secondaryText = dateItem.findViewById(R.id.tv_record_date_secondary);
        }

    }

    public static class RecordViewHolder extends BaseViewHolder {

        public ImageView thumbnail;
        public TextView doorName;
        public TextView openType;
        public TextView time;

        public RecordViewHolder(View recordItem) {
            super(recordItem);
            // Text ids do not follow field order: app_txt2 holds the time and app_txt3 the open
            // type.
            thumbnail = recordItem.findViewById(R.id.app_image);
            doorName = recordItem.findViewById(R.id.app_txt1);
            openType = recordItem.findViewById(R.id.app_txt3);
            time = recordItem.findViewById(R.id.app_txt2);

        }
    }

}
