/*
 * Interface for one hot information item: getters for images, author, channel, time and title, a
 * single-picture flag, and click, impression and image display callbacks taking an untyped view.
 */
package com.lordavo.mobile.domain.model.home;

import java.util.List;

public interface HotInformationData {

    List<String> getImages();

    String getAuthor();

    String getChannelName();

    String getTime();

    String getTitle();

    boolean isOnePic();

    void handleClick(Object view);

    void onImpression(Object view);

    void showImage(Object view, String img);
}
