/*
 * Shows the main feed as a RecyclerView list of DetailRow items, choosing a holder class and
 * layout from each row's layout type. Types 0 to 7 map to text, one-image, nine-image,
 * new-message, praise, comment, native-app and abnormal holders, and any other type, including -1,
 * maps to an empty View. Each new holder is given a reference to this adapter, and
 * onBindViewHolder hands the row at that position to the holder's bind. The list is replaced as a
 * whole through setItems.
 */
package com.lordavo.mobile.modules.cycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import circle.DetailRow;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.cycle.viewholder.AbnormalViewHolder;
import com.lordavo.mobile.modules.cycle.viewholder.BaseViewHolder;
import com.lordavo.mobile.modules.cycle.viewholder.CommentViewHolder;
import com.lordavo.mobile.modules.cycle.viewholder.NativeAppViewHolder;
import com.lordavo.mobile.modules.cycle.viewholder.NewMessageViewHolder;
import com.lordavo.mobile.modules.cycle.viewholder.NineImageViewHolder;
import com.lordavo.mobile.modules.cycle.viewholder.OneImageViewHolder;
import com.lordavo.mobile.modules.cycle.viewholder.PraiseViewHolder;
import com.lordavo.mobile.modules.cycle.viewholder.TextViewHolder;
import com.lordavo.mobile.utils.AppUtils;
import com.github.ielse.imagewatcher.ImageWatcher;

import java.util.ArrayList;
import java.util.List;

public class FriendCycleAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public LayoutInflater inflater;
    /**
     * Starts as an empty list, so item count and view type can be read before setItems is first
     * called.
     */
    public List<DetailRow> items =  new ArrayList<>();
    public Context context;
    public ImageWatcher imageWatcher;

    public FriendCycleAdapter(ImageWatcher imageWatcher, Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imageWatcher = imageWatcher;
    }

    public DetailRow getItem(int position) {
        // A negative position returns null. A position past the end is passed to List.get, which
        // throws.
        return position < 0 ? null : items.get(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final long t = System.currentTimeMillis();
        holder.bind(getItem(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final long t = System.currentTimeMillis();
        BaseViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new TextViewHolder(inflater.inflate(R.layout.cycle_item_text, parent, false));
                break;
            case 1:
                holder = new OneImageViewHolder(inflater.inflate(R.layout.cycle_item_one_image_list, parent, false));
                ((OneImageViewHolder)holder).setImageWatcher(imageWatcher);
                break;
            case 2:
                holder = new NineImageViewHolder(inflater.inflate(R.layout.cycle_item_nine_image, parent, false));
                ((NineImageViewHolder)holder).setImageWatcher(imageWatcher);
                break;
            case 4:
                holder = new PraiseViewHolder(inflater.inflate(R.layout.cycle_item_praise, parent, false));
                break;
            case 5:
                // The comment holder builds its own views from the context, unlike the other
                // holders, which inflate a layout.
                holder = new CommentViewHolder(context);
                break;
            case 3:
                holder = new NewMessageViewHolder(inflater.inflate(R.layout.cycle_item_new_message, parent, false));
                break;
            case 6:
                holder = new NativeAppViewHolder(inflater.inflate(R.layout.cycle_item_native_app, parent, false));
                break;
            case 7:
                holder = new AbnormalViewHolder(inflater.inflate(R.layout.cycle_item_abnormal, parent, false));
                break;
            default:
                holder = new BaseViewHolder(new View(context));
                break;
        }
        // Every holder, including the empty default one, keeps this adapter so it can reach the
        // adapter's fields.
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public int getItemCount() {
        return AppUtils.getListSize(items);
    }

    @Override
    public int getItemViewType(int position) {
        // Guards positions at or past the end of the list. For example, with 3 items, position 3
        // returns -1, and createItemView turns -1 into an empty view.
        if (items.size() <= position) {
            return -1;
        }
        return getItem(position).getLayoutType();
    }

    public void setItems(List<DetailRow> items) {
        // Keeps the caller's list object itself, so later changes to that list change what the
        // adapter shows. This method does not notify the RecyclerView, so the caller must trigger
        // a refresh.
        this.items = items;
    }
}
