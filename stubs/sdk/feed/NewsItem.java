// Stand-in for the LY ads SDK's content pages (no served artifact): only the members its vendored pages call.
package feed;

import android.view.View;

import java.util.List;

/** One row of the news list: a news item, or an ad's view. */
public class NewsItem {
    private View adView;
    private String authorName;
    private String date;
    private String uniqueKey;
    private List<String> covers;
    private String title;
    private String url;
    private String htmlData;

    public NewsItem() {
    }

    public NewsItem(View adView) {
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public List<String> getCovers() {
        return covers;
    }

    public void setCovers(List<String> covers) {
        this.covers = covers;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHtmlData() {
        return htmlData;
    }

    public void setHtmlData(String htmlData) {
        this.htmlData = htmlData;
    }
}
