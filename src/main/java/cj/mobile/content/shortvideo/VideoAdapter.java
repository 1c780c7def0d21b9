/*
 * Shows a vertical feed in which each entry is either a streamed video or a ready-made ad view
 * hosted in a frame. Binding hides all four child views and then shows only the branch the entry
 * needs. Video callbacks look up the holder's current adapter position instead of the bound one,
 * because entries can be removed while others are playing. A playback error reports the entry's
 * video id, removes it from the shared list and notifies the RecyclerView. Info and completion
 * events go to the listener with the position and false.
 */
package cj.mobile.content.shortvideo;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import cj.mobile.R;

import java.util.List;

import video.AppConfig;
import video.VideoEventListener;

import proxy.VideoProxy;

import ads.core.AdReporter;
import ads.core.Logger2;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {

    public VideoEventListener listener;
    public VideoProxy proxy;
    /**
     * Read when binding and changed when playback fails; a null list makes the adapter report zero
     * rows.
     */
    public List<AppConfig> items;

    public VideoAdapter(List<AppConfig> items, VideoProxy proxy, VideoEventListener videoListener) {
        this.items = items;
        this.proxy = proxy;
        this.listener = videoListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default type, so every row uses the same layout and holder, and the
        // ad-or-video choice is made only in binding.
        return super.getItemViewType(position);
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ly_item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, final int position) {
        // Holders are recycled, so every child is reset to GONE first; otherwise a holder that
        // last showed an ad could keep its frame visible when rebound to a video.
        holder.videoView.setVisibility(View.GONE);
        holder.adFrame.setVisibility(View.GONE);
        holder.coverView.setVisibility(View.GONE);
        holder.playButton.setVisibility(View.GONE);
        // A null ad view marks the entry as a video; any non-null ad view makes it an ad row.
        if (items.get(position).getAdView() == null) {
            /** 视频 */
            holder.videoView.setVisibility(View.VISIBLE);
            // The stored path is passed through the proxy's resolveUrl before playback, and start
            // is requested before any listener is attached.
            holder.videoView.setVideoPath(proxy.resolveUrl(items.get(position).getVideoPath()));
            holder.videoView.start();
            // The info listener can only be set on the MediaPlayer, which VideoView hands over
            // once the media is prepared.
            holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            // The position captured at bind time may be stale after removals, so
                            // the live one is used; NO_POSITION means the holder is detached and
                            // the event is ignored.
                            int current = holder.getAdapterPosition();
                            if (current == RecyclerView.NO_POSITION) {
                                return false;
                            }
                            Logger2.logVerbose("videoPath", "当前地址:" + items.get(current).getVideoPath());
                            listener.onVideoInfo(current, false);
                            return false;
                        }
                    });
                }
            });
            // 设置视频播放完成监听回调
            holder.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Forwards the holder's live position, which is NO_POSITION (-1) if the holder
                    // is detached.
                    listener.onVideoCompletion(holder.getAdapterPosition(), false);
                }
            });
            holder.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    int current = holder.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    Logger2.logVerbose("videoPath", "加载失败:" + items.get(current).getVideoPath());
                    // The id is reported before removal, because after the remove call the same
                    // index holds the next entry.
                    AdReporter.reportVideoId(items.get(current).getVideoId());
                    items.remove(current);
                    // Tells RecyclerView to shift later rows up one slot instead of rebinding the
                    // whole list.
                    notifyItemRemoved(current);
                    // Returning false means the error is not marked handled, so the completion
                    // listener is also invoked.
                    return false;
                }
            });
            holder.videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap pauses and shows the play button; the play button below resumes and
                    // hides itself.
                    holder.videoView.pause();
                    holder.playButton.setVisibility(View.VISIBLE);
                }
            });
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.videoView.start();
                    holder.playButton.setVisibility(View.GONE);
                }
            });
        } else {
            /** 广告 */
            holder.adFrame.setVisibility(View.VISIBLE);
            {
                // The frame may still hold an ad from a previous bind. A View can have only one
                // parent, so the ad is detached from any old parent before addView, which would
                // otherwise throw; this clears that parent's other children too.
                holder.adFrame.removeAllViews();
                if (items.get(position).getAdView().getParent()!=null){
                    ((ViewGroup) items.get(position).getAdView().getParent()).removeAllViews();
                }
                holder.adFrame.addView(items.get(position).getAdView());
            }
        }
    }

    /**
     * Caches the four children of ly_item_video so binding avoids repeated view lookups.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        public VideoView videoView;
        public FrameLayout adFrame;
        public ImageView coverView;
        public ImageView playButton;

        public VideoHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.vv_video);
            adFrame = itemView.findViewById(R.id.fl_ad);
            coverView = itemView.findViewById(R.id.iv_video);
            playButton = itemView.findViewById(R.id.iv_start);
        }
    }

}
