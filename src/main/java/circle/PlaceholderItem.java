/*
 * A TopicItem row that carries only a nickname, a portrait URL and a checked flag, and is drawn
 * with layout type 3. The nickname is served as the row's content, and nearly every other accessor
 * returns null or false. Equality and hashing use exactly those three fields.
 */
package circle;

import android.text.Spannable;

import java.util.List;

public class PlaceholderItem implements TopicItem {
    public String nickname;
    public boolean checked;
    public String portraitUrl;

    @Override
    public String getUserNo() {
        return null;
    }

    @Override
    public List<ReplyItem> getReplies() {
        return null;
    }

    @Override
    public List<PraiseItem> getPraises() {
        return null;
    }

    @Override
    public List<ImageItem> getImages() {
        return null;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public String getPortraitUrl() {
        return portraitUrl;
    }

    @Override
    public int getLayoutType() {
        return 3;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public CharSequence getDisplayName() {
        return null;
    }

    @Override
    public CharSequence getContent() {
        // getContent returns the nickname, so a null nickname gives null content.
        return nickname;
    }

    @Override
    public boolean isPinned() {
        return false;
    }

    /**
     * Pinning is ignored, so isPinned stays false whatever value is passed.
     */
    @Override
    public void setPinned(boolean pinned) {

    }

    @Override
    public String getPushTimeText() {
        return null;
    }

    @Override
    public boolean isPublic() {
        return false;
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
    public boolean isLiked() {
        return false;
    }

    @Override
    public Spannable getSpannable() {
        return null;
    }

    /**
     * Of the three fields, checked is the only boolean, and flipping it makes the item unequal to
     * its previous state.
     */
    @Override
    public boolean isChecked() {
        return checked;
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
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlaceholderItem placeholder = (PlaceholderItem) o;

        // Checked, portraitUrl and nickname are compared, with null treated as equal only to null.
        if (checked != placeholder.checked) return false;
        if (portraitUrl != null ? !portraitUrl.equals(placeholder.portraitUrl) : placeholder.portraitUrl != null)
            return false;
        return nickname != null ? nickname.equals(placeholder.nickname) : placeholder.nickname == null;
    }

    @Override
    public int hashCode() {
        // The hash mixes the same three fields with a multiplier of 31. For example, a null URL, a
        // null nickname and checked true give 31*(31*0+0)+1 = 1.
        int result = portraitUrl != null ? portraitUrl.hashCode() : 0;
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (checked ? 1 : 0);
        return result;
    }
}
