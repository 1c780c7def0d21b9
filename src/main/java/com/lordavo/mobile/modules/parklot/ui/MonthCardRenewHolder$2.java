package com.lordavo.mobile.modules.parklot.ui;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

/**
 * Empty or null text hides the activity's loading view; any other text is shown as the loading
 * message.
 */
class MonthCardRenewHolder$2 implements Observer<String> {
  public MonthCardRenewHolder holder;

  @Override
  public void onChanged(@Nullable String message) {
    if (TextUtils.isEmpty(message)) {
      holder.activity.hideLoading();
    } else {
      holder.activity.showLoading(message);
    }
  }
}
