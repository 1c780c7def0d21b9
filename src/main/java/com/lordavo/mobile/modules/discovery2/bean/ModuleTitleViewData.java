/*
 * Holds the text and link fields for a module title row in the home list. One constructor sets a
 * description and router type; the other sets a right button, a more link and a view type to
 * report instead of ModuleTitle. Equality and hashing use titleName, desc, routerType, rightButton
 * and moreUrl.
 */
package com.lordavo.mobile.modules.discovery2.bean;

public class ModuleTitleViewData implements IHomeViewData {
  public String titleName;
  public String desc;
  public int routerType;

  public String rightButton;
  public String moreUrl;
  public ViewType fakeViewType;

  public ModuleTitleViewData(String titleName, String desc, int routerType) {
    this.titleName = titleName;
    this.desc = desc;
    this.routerType = routerType;
  }

  /**
   * Leaves desc null and routerType at 0, so two instances built here are equal when title, button
   * and link match.
   */
  public ModuleTitleViewData(String titleName, String rightButton, String moreUrl, ViewType fakeViewType) {
    this.titleName = titleName;
    this.rightButton = rightButton;
    this.moreUrl = moreUrl;
    this.fakeViewType = fakeViewType;
  }

  @Override
  public ViewType getViewType() {
    // A null fakeViewType, as the three-argument constructor leaves it, falls back to ModuleTitle.
    return fakeViewType == null ? ViewType.ModuleTitle : fakeViewType;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (o == null || getClass() != o.getClass()) return false;

    ModuleTitleViewData data = (ModuleTitleViewData) o;

    if (routerType != data.routerType) return false;
    if (titleName != null ? !titleName.equals(data.titleName) : data.titleName != null)
      return false;
    if (desc != null ? !desc.equals(data.desc) : data.desc != null) return false;
    if (rightButton != null ? !rightButton.equals(data.rightButton) : data.rightButton != null)
      return false;

    return moreUrl != null ? moreUrl.equals(data.moreUrl) : data.moreUrl == null;
  }

  @Override
  public int hashCode() {
    int result = titleName != null ? titleName.hashCode() : 0;
    result = 31 * result + (desc != null ? desc.hashCode() : 0);
    result = 31 * result + routerType;
    result = 31 * result + (rightButton != null ? rightButton.hashCode() : 0);
    result = 31 * result + (moreUrl != null ? moreUrl.hashCode() : 0);
    return result;
  }
}
