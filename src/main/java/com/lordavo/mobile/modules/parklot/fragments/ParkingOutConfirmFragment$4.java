package com.lordavo.mobile.modules.parklot.fragments;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

/**
 * Loading observer: a null or empty message hides the loading view; any other text is shown as the
 * loading message.
 */
class ParkingOutConfirmFragment$4 implements Observer<String> {
  public ParkingOutConfirmFragment fragment;

  @Override
  public void onChanged(@Nullable String message) {
    if (TextUtils.isEmpty(message)) {
      fragment.hideLoading();
    } else {
      fragment.showLoading(message);
    }
  }
}
