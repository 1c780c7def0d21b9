package com.lordavo.mobile.modules.discovery2.widget;

/**
 * 对外暴露的方法
 */

public interface IExtendLayout {

  /**
   * deltaY is a vertical scroll offset in pixels.
   */
  void scrollBy(int deltaY);

  /**
   * Size of the content, which callers compare against the scroll distance.
   */
  int getContentSize();

  // 可以获得的方法
  State getState();

  //需要设置的方法
  void setState(State state);

  //下拉状态
  enum State {
    NONE, //无状态
    RESET, // 初始状态
    beyondListHeight, // 表示下拉大于了列表，准备释放后刷新
    startShowList, //表示抬手后，开始动画滚动showList
    arrivedListHeight // 表示动画滚动停止后，到达ListView的顶部
  }
}
