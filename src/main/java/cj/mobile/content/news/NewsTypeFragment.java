/*
 * Shows one news type as a paged vertical list: each request fetches a batch for startPage, parses
 * it into NewsItem rows, appends them on the main thread and then fills native express ads in
 * among the new rows. The handler ties the steps together: message 1 hides the loading dialog, 2
 * redraws the whole list, and 3 reports the appended range and queues 4, which starts ad loading.
 * loadedCount is shared state marking where the last batch began and, during ad placement, where
 * the next slot is counted from. setup must run before the view is created, since initViews reads
 * activity, newsType and slotId.
 */
package cj.mobile.content.news;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cj.mobile.R;
import cj.mobile.loading.LoadingDialog2;

import ad.banner.NativeExpressAd;

import ads.callback.NativeExpressCallback;

import feed.AppConfig;
import feed.NewsItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.core.AdReporter;
import ads.core.ApiConfig;
import ads.core.HttpCallback;
import ads.core.PrefsStore;

public class NewsTypeFragment extends Fragment {
    public Activity activity;
    public String newsType;
    public String slotId;
    /*recyclerview 初始化页码*/
    public int startPage = 0;
    public NewsRecycerAdapter adapter;
    public List<NewsItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public LoadingDialog2 loadingDialog;
    /**
     * Ads go after every pageSize news rows: with 3 and a batch starting at 0, ads land at
     * positions 3, 7, 11 and so on.
     */
    public int pageSize = 3;
    /**
     * Set from the first nonzero value the list adapter reports through onAdPosition; while it is
     * 0, loadAd does nothing.
     */
    public int pendingPosition;
    public NativeExpressAd adLoader = new NativeExpressAd();
    /**
     * Size of the list before the last batch was appended; ad placement counts pageSize rows from
     * here and moves it past each ad it inserts.
     */
    public int loadedCount;
    public ImageView refreshView;
    public AppConfig eventListener;
    /**
     * Bound to the main looper so network and ad callbacks can post list changes from any thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadingDialog.dismiss();
                    break;
                case 2:
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    // Only the rows appended by the last batch are reported as inserted, then ad
                    // loading starts for that batch.
                    adapter.notifyItemRangeInserted(loadedCount, items.size() - loadedCount);
                    handler.sendEmptyMessage(4);
                    break;
                case 4:
                    loadAd();
                    break;
            }
        }
    };

    public NewsTypeFragment setup(Activity activity, String type, String slotId, AppConfig eventListener) {
        this.activity = activity;
        newsType = type;
        this.slotId = slotId;
        this.eventListener = eventListener;
        return this;
    }

    /**
     * Loads one ad and, on success, places it and chains the next load. With loadedCount 0 and 10
     * rows, the ad goes in at 3 (11 rows). Because 3+3+1=7 < 11, loadedCount becomes 4 and the
     * next ad goes in at 7 (12 rows), then at 11 (13 rows), where 11+4 >= 13 ends the chain.
     */
    public final void loadAd() {
        if (pendingPosition == 0) {
            return;
        }
        adLoader.loadAd(activity, pendingPosition, 0, slotId, new NativeExpressCallback() {
            @Override
            public void loadSuccess(View view) {
                // Fewer than pageSize rows remain after loadedCount, so the ad is appended at the
                // end and no further ad is loaded for this batch.
                boolean canDirectInsert = (loadedCount + pageSize) > items.size();
                if (canDirectInsert) {
                    items.add(new NewsItem(view));
                    adapter.notifyItemInserted(items.size() - 1);
                } else {
                    // insert the ad one page after the last loaded position
                    int insertPos = loadedCount + pageSize;
                    items.add(insertPos, new NewsItem(view));
                    adapter.notifyItemInserted(insertPos);
                    // True when the next slot, pageSize rows past this ad, would fall at or after
                    // the end of the list.
                    boolean adOutOfList = insertPos + pageSize + 1 >= items.size();
                    if (!adOutOfList) {
                        loadedCount = insertPos + 1;
                        loadAd();
                    }
                }

            }

            @Override
            public void onError(String id, String msg) {

            }

            @Override
            public void onClick(View view) {

            }

            @Override
            public void onShow(View view) {

            }

            @Override
            public void onClose(View view) {
                // Finds the row holding this exact ad view, comparing by reference, removes it and
                // reports that index to the adapter.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getAdView() == view) {
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                }
            }
        });
    }

    /**
     * optString yields an empty string for a missing key, so this drops absent thumbnails as well
     * as blank ones.
     */
    public final boolean isNotEmpty(String str) {
        return str != null && !str.equals("");
    }

    /**
     * Shows the loading dialog and fetches one batch for page and newsType; both outcomes send
     * message 1, so the dialog is dismissed on the main thread.
     */
    public void requestNews(int page) {
        loadingDialog.show();
        AdReporter.getAsync(ApiConfig.NEWS_URL + "?page=" + page + "&type=" + newsType, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(String res) {
                handler.sendEmptyMessage(1);

                try {
                    JSONObject jsonObject = new JSONObject(res);
                    JSONArray dataJson = jsonObject.optJSONArray("data");
                    parseNews(dataJson);
                    // The server names the page to ask for next; optInt gives 0 when newBatch is
                    // missing. The value is saved per type, so a new fragment resumes there.
                    startPage = jsonObject.optInt("newBatch");
                    PrefsStore.saveIndex(activity, newsType, startPage);

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Restores the saved page for this type, wires the adapter, the scroll listener and the
     * refresh button, then requests the first batch.
     */
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_news);
        refreshView = view.findViewById(R.id.iv_refresh);
        startPage = PrefsStore.getStoredIndex(activity, newsType);
        loadingDialog = new LoadingDialog2(activity);
        initLayoutManager(recyclerView);
        adapter = new NewsRecycerAdapter(activity, items, new AppConfig() {
            @Override
            public void onNewsClick(NewsItem news) {
                eventListener.onNewsClick(news);
            }

            @Override
            public void onAdPosition(int nativePosition) {
                if (pendingPosition == 0) {
                    pendingPosition = nativePosition;
                }
            }

            @Override
            public void onScroll() {

            }

        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();

                // load the next batch once the last item is visible and scrolling stopped
                int lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                // Requires an idle scroll, the last row visible and at least one child view, so an
                // empty list or a list still moving does not send a request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastvisibleItemPosition == totalItemCount - 1 && childCount > 0) {
                    requestNews(startPage);
                }
                // Runs on every scroll state change, not only when a batch is requested.
                eventListener.onScroll();
            }
        });
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh empties the list, redraws it through message 2 and requests page 0
                // instead of the saved page.
                items.clear();
                handler.sendEmptyMessage(2);
                requestNews(0);
            }
        });
        requestNews(startPage);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ly_fragment_news, null);
        initViews(view);

        return view;
    }

    public final void initLayoutManager(RecyclerView recyclerview) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
    }

    /**
     * Returns early on a null or empty array, so no rows are appended and no ad loading is
     * triggered.
     */
    public final void parseNews(JSONArray data) {
        if (data == null || data.length() == 0) {
            return;
        }

        List<NewsItem> temps = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {

            JSONObject objNews = data.optJSONObject(i);
            NewsItem news = new NewsItem();

            news.setAuthorName(objNews.optString("author_name"));
            news.setDate(objNews.optString("date"));
            news.setUniqueKey(objNews.optString("uniquekey"));

            // Covers keep the order s, s02, s03 and hold only the non-empty ones, so a row may
            // have zero to three covers.
            List<String> covers = new ArrayList<>();
            String thumbnail_pic_s = objNews.optString("thumbnail_pic_s");
            String thumbnail_pic_s02 = objNews.optString("thumbnail_pic_s02");
            String thumbnail_pic_s03 = objNews.optString("thumbnail_pic_s03");
            if (isNotEmpty(thumbnail_pic_s)) {
                covers.add(thumbnail_pic_s);
            }
            if (isNotEmpty(thumbnail_pic_s02)) {
                covers.add(thumbnail_pic_s02);
            }
            if (isNotEmpty(thumbnail_pic_s03)) {
                covers.add(thumbnail_pic_s03);
            }
            news.setCovers(covers);
            news.setTitle(objNews.optString("title"));
            news.setUrl(objNews.optString("url"));
            news.setHtmlData(objNews.optString("html_data"));
            temps.add(news);
        }
        // The response may arrive on a background thread, so the rows are appended on the main
        // thread, where the list reads items.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With 10 rows and 5 new ones, loadedCount becomes 10, message 3 reports rows 10
                // to 14 as inserted, and the first ad slot is 10+3=13.
                loadedCount = items.size();
                items.addAll(temps);
                handler.sendEmptyMessage(3);
            }
        });

    }

}
