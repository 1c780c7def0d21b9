package com.lordavo.mobile.modules.parklot.ui;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

/**
 * A null or true value hides the abnormal view; only false shows the error view.
 */
class MonthCardInfoAct$2 implements Observer<Boolean> {
  public MonthCardInfoAct activity;

  @Override
  public void onChanged(@Nullable Boolean aBoolean) {
    if (aBoolean == null || aBoolean) {
      activity.hideAbnormalView();
    } else {
      activity.showErrorView();
    }
  }
}
