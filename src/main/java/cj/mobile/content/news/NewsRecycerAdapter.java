// Stand-in for the LY ads SDK's news list adapter (absent from the tree; it holds the vendored
// page's R and rows): news rows (title, source, first cover) and ad rows (the ad's view).
package cj.mobile.content.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import cj.mobile.R;
import feed.AppConfig;
import feed.NewsItem;

public class NewsRecycerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * An item is shown as an ad row whenever it has an ad view, and as a news row otherwise.
     */
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_AD = 1;

    public Context context;
    public List<NewsItem> items;
    public AppConfig listener;

    public NewsRecycerAdapter(Context context, List<NewsItem> items, AppConfig listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the item has an ad view, so a news item that gains an
        // ad view moves to the ad layout on its next bind.
        return items.get(position).getAdView() == null ? TYPE_NEWS : TYPE_AD;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An ad row takes the list's width; the page loads its ads at that width.
        listener.onAdPosition(parent.getWidth());
        if (viewType == TYPE_AD) {
            // A bare holder is enough, because the ad row's content is the ad view itself, which
            // is added in onBindViewHolder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.ly_item_news_ad, parent, false)) {
            };
        }
        return new NewsHolder(LayoutInflater.from(context).inflate(R.layout.ly_item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NewsItem item = items.get(position);
        if (item.getAdView() != null) {
            // The cast requires the ad layout's root to be a FrameLayout. Any other root throws
            // ClassCastException here.
            FrameLayout frame = (FrameLayout) holder.itemView;
            // Clears the ad that this recycled holder showed before, so two ads never stack in one
            // row.
            frame.removeAllViews();
            // A view can have only one parent, and addView throws IllegalStateException if the ad
            // is still attached to the row that showed it earlier.
            if (item.getAdView().getParent() != null) {
                ((ViewGroup) item.getAdView().getParent()).removeView(item.getAdView());
            }
            frame.addView(item.getAdView());
            // Ad rows get no click listener from this adapter.
            return;
        }
        NewsHolder newsHolder = (NewsHolder) holder;
        newsHolder.titleView.setText(item.getTitle());
        // Author and date are joined by two spaces. A null in either one shows as the word null,
        // through string concatenation.
        newsHolder.sourceView.setText(item.getAuthorName() + "  " + item.getDate());
        boolean hasCover = item.getCovers() != null && !item.getCovers().isEmpty();
        newsHolder.coverView.setVisibility(hasCover ? View.VISIBLE : View.GONE);
        if (hasCover) {
            // Only the first cover is loaded. When there is none, the image is hidden by the line
            // above.
            Glide.with(context).load(item.getCovers().get(0)).into(newsHolder.coverView);
        }
        // The listener is set again on every bind, so a recycled row reports the item it shows
        // now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNewsClick(item);
            }
        });
    }

    /**
     * Looks up the three views once per holder, so binding does not search the layout again.
     */
    static class NewsHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView sourceView;
        final ImageView coverView;

        NewsHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            sourceView = itemView.findViewById(R.id.tv_source);
            coverView = itemView.findViewById(R.id.iv_cover);
        }
    }
}
