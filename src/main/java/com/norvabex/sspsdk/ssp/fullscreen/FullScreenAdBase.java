/*
 * Wraps one AdItem as a full-screen ad. loadCreative downloads the creative into a QYNiceImageView
 * and updates the aspect ratio; showAd then registers this object with ExposureHelper and launches
 * QyFullActivity. Bidding results are recorded on the AdItem through win and loss, and interaction
 * listeners are handed to the FullScreenListener. The exposed flag lets showAd succeed at most
 * once per instance.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.IQyFullScreenAd;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.feedback.FeedbackReporter;
import com.norvabex.sspsdk.internal.ad.AdItem;
import com.norvabex.sspsdk.internal.callback.ImageLoadCallback;
import com.norvabex.sspsdk.internal.track.EventTracker;
import com.norvabex.sspsdk.ssp.utils.ExposureHelper;

import java.util.Map;

public class FullScreenAdBase implements IQyFullScreenAd {
  public final Context context;
  public final AdItem adData;
  public final QyAdSlot adSlot;
  public FullScreenListener callback;
  /**
   * Set by showAd after the activity is started; any later showAd call reports "has been exposed"
   * through the listener instead.
   */
  public boolean exposed = false;
  /**
   * Stays null until loadCreative runs, and showAd refuses to proceed while it is null.
   */
  public QYNiceImageView creativeView;
  /**
   * Starts as the AdItem's ratio and is replaced by the loaded image's own ratio when loadCreative
   * succeeds.
   */
  public float ratio;

  public FullScreenAdBase(AdItem adData, QyAdSlot adSlot, Context context, FullScreenListener callback) {
    this.context = context;
    this.adData = adData;
    this.callback = callback;
    this.adSlot = adSlot;
    this.ratio = adData.getRatio();
  }

  @Override
  @NonNull
  public Map<String, String> getAdExtra() {
    return adData.getExtras();
  }

  @Override
  public boolean isValid() {
    return adData.isAvailable();
  }

  @Override
  public void loss(Map<String, Object> extras) {
    adData.setLossParams(extras);
    EventTracker.getInstance().track(adData, 0);
  }

  @Override
  public void setAdInteractionListener(IQyFullScreenAd.AdInteractionListener listener) {
    callback.setInteractionListener(listener);
  }

  @Override
  public void showAd(Activity activity) {
    // The exposure check comes before the view check, so a shown ad reports exposure even if its
    // view was later lost.
    if (exposed) {
      callback.onError("has been exposed");
      return;
    }

    if (creativeView == null) {
      callback.onError("view is null");
      return;
    }

    // ExposureHelper receives this instance before the activity is launched.
    ExposureHelper.register(this);

    Intent intent = new Intent(this.context, QyFullActivity.class);
    // Required because context may be a non-Activity Context, and Android only starts an activity
    // from one when a new task is requested.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    exposed = true;
    FeedbackReporter.getInstance().report(adData.getAdId(), "renderTrueView()");
  }

  @Override
  public void win(Map<String, Object> extras) {
    adData.setWinParams(extras);
  }

  @Override
  public void destroy() {

  }

  public void loadCreative(ResultCallback<Boolean> callback) {
    final QYNiceImageView imageView = new QYNiceImageView(context);
    imageView.setLoadCallback(new ImageLoadCallback() {
      @Override
      public void onResult(Object data) {
        // callback here is the ResultCallback parameter, which shadows the listener field; any
        // status other than 1 becomes error code 9 with the status appended, e.g. status 0 gives
        // "creative download error:0".
        int status = (int) data;
        // 1 means the creative image was loaded
        if (status == 1) {
          ratio = imageView.getImageRatio();
          callback.onSuccess(true);
        } else {
          callback.onError(9, "creative download error:" + status);
        }
      }
    });

    imageView.loadImage(adData.getCreativeUrl());
    // Assigned as soon as loading starts, before the result arrives, so showAd's null check passes
    // whether or not the image ends up loading.
    creativeView = imageView;
  }
}
