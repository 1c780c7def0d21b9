/*
 * Wraps a home-feed row view and adds no behavior beyond the base holder.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;

public class BShopContainerViewHolder extends BaseHomeViewHolder {

  public BShopContainerViewHolder(View view) {
    super(view);
  }

}
