/*
 * Presents a locally stored LocalDynamic post as a TopicItem row for the current user. The
 * constructor turns the post's local image paths into DynamicImage entries with file URLs and
 * pixel sizes. The author number and name come lazily from UserManager. Callers set the liked,
 * content, pinned and overflowing values through setters. Equality and hashing follow only the
 * wrapped dynamic, so two items over the same post match whatever those values are. Praises,
 * replies, title, location and spannable are all null.
 */
package circle;

import android.graphics.BitmapFactory;
import android.text.Spannable;

import app.session2.UserManager;
import com.lordavo.mobile.domain.model.circle.LocalDynamic;
import com.lordavo.mobile.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ContentItem implements TopicItem {
    public LocalDynamic dynamic;
    public boolean liked;
    public CharSequence content;
    public List<ImageItem> images;
    public boolean pinned;
    public String userNo;
    public String userName;
    /** The text runs past the lines a collapsed row shows. */
    public boolean overflowing;


    public ContentItem(LocalDynamic dynamic) {
        this.dynamic = dynamic;
        // A null file array leaves images null rather than empty. An empty array gives an empty
        // list.
        if (dynamic.localImageFiles != null) {
            images = new ArrayList<>();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding bounds only fills outWidth and outHeight without allocating pixels. The
            // single Options object is reused, so each decode overwrites the sizes from the
            // previous file.
            options.inJustDecodeBounds = true;
            for (String img : dynamic.localImageFiles) {
                DynamicImage image = new DynamicImage();
                image.url = img.startsWith("file://") ? img : "file://" + img;
                images.add(image);
                BitmapFactory.decodeFile(img, options);
                // When a file cannot be decoded, Android sets outWidth and outHeight to -1, and
                // that image then reports -1 for both sizes.
                image.width = options.outWidth;
                image.height = options.outHeight;
            }
        }
    }

    @Override
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public CharSequence getContent() {
        return content;
    }

    @Override
    public boolean isLiked() {
        return liked;
    }

    @Override
    public String getUserNo() {
        // The value is cached after the first call, so a later change of user is not reflected.
        // getUserName caches the same way, but getPortraitUrl reads the current user on every
        // call.
        if (userNo == null) userNo = UserManager.getInstance().getUser().getUserNo();
        return userNo;
    }

    public LocalDynamic getDynamic() {
        return dynamic;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setOverflowing(boolean overflowing) {
        this.overflowing = overflowing;
    }

    @Override
    public boolean isExpandable() {
        return overflowing;
    }

    /** A post waiting to be sent is deleted from the local store, not on the server. */
    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContentItem that = (ContentItem) o;
        // Only the wrapped dynamic is compared, which keeps equals consistent with hashCode.
        return dynamic != null ? dynamic.equals(that.dynamic) : that.dynamic == null;
    }

    @Override
    public List<? extends ImageItem> getImages() {
        return images;
    }

    @Override
    public String getUserName() {
        if (userName == null) userName = UserManager.getInstance().getUser().getNiceName();
        return userName;
    }

    @Override
    public String getPortraitUrl() {
        return UserManager.getInstance().getUser().getPortraitUrl();
    }

    @Override
    public int hashCode() {
        return dynamic != null ? dynamic.hashCode() : 0;
    }

    @Override
    public List<? extends PraiseItem> getPraises() {
        // Praise and reply lists are null rather than empty, so callers must check for null.
        return null;
    }

    @Override
    public List<? extends ReplyItem> getReplies() {
        return null;
    }

    @Override
    public int getLayoutType() {
        String[] localImageFiles = dynamic.localImageFiles;
        if (localImageFiles == null) return 0;
        // Null or empty gives 0, one image gives 1, and any more give 2. For example, three files
        // give layout type 2.
        return localImageFiles.length == 0 ? 0 : localImageFiles.length == 1 ? 1 : 2;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public CharSequence getDisplayName() {
        return getUserName();
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public String getLocation() {
        return null;
    }

    @Override
    public Spannable getSpannable() {
        return null;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isMarked() {
        return false;
    }

    @Override
    public boolean isFeatured() {
        return false;
    }

    @Override
    public String getTopicName() {
        return null;
    }

    @Override
    public boolean isPinned() {
        return pinned;
    }

    @Override
    public String getPushTimeText() {
        return DateFormatUtils.formatRelativeTime(dynamic.pushTime);
    }

    public static class DynamicImage implements ImageItem {
        public String url;
        public int width, height;

        @Override
        public String getThumbUrl() {
            return url;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public int getWidth() {
            return width;
        }
    }
}
