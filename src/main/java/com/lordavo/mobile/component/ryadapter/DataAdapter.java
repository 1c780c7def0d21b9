/*
 * Base RecyclerView adapter that keeps its rows in one list, with subclasses supplying only the
 * view holder through createItemView. Data enters through appendData, appendDataQuietly, setData
 * or resetData. When a listener is already set, onCreateViewHolder wires each new holder so a
 * click reports the row's current item and position.
 */
package com.lordavo.mobile.component.ryadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class DataAdapter<Data, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    public LayoutInflater inflater;
    public final List<Data> items = new ArrayList<>();
    public OnItemClickListener<Data> clickListener;

    public DataAdapter() {
    }

    public void appendData(List<Data> data) {
        if (data != null) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }
    
    /**
     * Adds rows without notifying RecyclerView, so the caller must issue a notify call before the
     * next layout.
     */
    public void appendDataQuietly(List<Data> data) {
        if (data != null) {
            items.addAll(data);
        }
    }


    public abstract T createItemView(LayoutInflater inflater, ViewGroup parent, int viewType);

    /**
     * The position is read at click time rather than at bind time, so rows shifted by inserts or
     * removals report their current index.
     */
    public void bindClickListener(final T holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    int pos = holder.getAdapterPosition();
                    Data item = null;
                    try {
                        // getAdapterPosition returns -1 for a holder that is no longer bound, and
                        // getItem maps that to null; any out-of-range error is swallowed, so such
                        // a click is dropped.
                        item = getItem(pos);
                    } catch (Throwable throwable) {
                    }
                    if (pos >= 0 && item != null) {
                        clickListener.onItemClick(DataAdapter.this, item, pos);
                    }
                }
            }
        });
    }
    
    public Data getItem(int position) {
        if (position < 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    
    public void removeItem(int position) {
        // Only an index below the size is removed; with 3 rows, position 3 is ignored.
        if (items.size() > position) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setData(List<Data> data) {
        resetData(data);
        notifyDataSetChanged();
    }

    public void resetData(List<Data> data) {
        items.clear();
        notifyDataSetChanged();
        if (data != null) {
            items.addAll(data);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<Data> onItemClickListener){
        clickListener = onItemClickListener;
    }

    @Override
    @NonNull
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        T holder = createItemView(inflater, parent, viewType);
        // The listener is attached only when a holder is created, so setOnItemClickListener must
        // be called before holders exist for their clicks to be reported.
        if (clickListener != null) {
            bindClickListener(holder);
        }
        return holder;
    }

    public interface OnItemClickListener<Data> {

        void onItemClick(RecyclerView.Adapter<?> adapter, Data data, int position);

    }
}
