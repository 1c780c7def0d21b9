/*
 * getViewType always returns NewUser. hasContent is true when link is set or either flag is on;
 * title, images and freeOrderLink do not count, so a row with only those reports no content.
 */
package com.lordavo.mobile.shop.home.viewdata;

/**
 * The new-user and free-order row: link is the shop config's link, the rest the free-order activity.
 */
public class NewUserData implements IViewData {
    public String link;
    public boolean showTag;
    public boolean showBadge;
    public String title;
    public String subtitle;
    public String image1;
    public String coverUrl;
    public String freeOrderLink;

    public boolean hasContent() {
        return link != null || showTag || showBadge;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.NewUser;
    }
}
