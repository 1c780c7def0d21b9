/*
 * Binds a list of type labels to rows, drawing the row at selectedPosition in the select color
 * with fake bold and every other row in the unselect color. A row click hands its position to the
 * listener. setSelectedPosition stores the index and posts a message whose handler rebinds every
 * row with notifyDataSetChanged.
 */
package cj.mobile.content.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cj.mobile.R;

import feed.OnTypeClickListener;

import java.util.List;

public class NewsTypeAdapter extends RecyclerView.Adapter<NewsTypeAdapter.ViewHolder> {
    public Context context;
    public List<String> types;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the adapter, and the rebind happens there whatever thread calls notifyChanged.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();

        }
    };
    /**
     * Index of the highlighted row; it starts at 0, so the first label is highlighted until it is
     * set.
     */
    public int selectedPosition;
    public OnTypeClickListener listener;

    public NewsTypeAdapter(Context context, List<String> types, OnTypeClickListener listener) {
        this.context = context;
        this.types = types;
        this.listener = listener;
    }

    public void notifyChanged() {
        handler.sendEmptyMessage(1);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.titleView.setText(types.get(position));
        // Passes the position from this bind, not the type text, to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeClick(position);
            }
        });
        if (position == selectedPosition) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.cj_content_text_select));

            holder.titleView.getPaint().setFakeBoldText(true);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.cj_content_text_unselect));

            holder.titleView.getPaint().setFakeBoldText(false);
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return types == null ? 0 : types.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so no parent supplies layout parameters for the item's root
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.ly_news_type_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
        }
    }
}
