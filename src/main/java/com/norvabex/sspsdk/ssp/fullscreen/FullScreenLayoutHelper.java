/*
 * Rearranges the full-screen ad's ConstraintLayout for the current orientation, reading views and
 * state from the FullScreenAdView host. applyTo clones the layout's constraints into the given
 * ConstraintSet, clears and reconnects each view it moves, styles the title and the optional
 * interaction button directly, and then applies the set back to the layout. Landscape shows a
 * fixed-size background card with the creative on its left and a column of icon, name, title and
 * ad button on its right. Portrait hides the card and sizes the creative from screen size and
 * aspect ratio, stacking it above the ad button.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import static com.norvabex.sspsdk.util.DisplayUtils.applyOffset;
import static com.norvabex.sspsdk.util.DisplayUtils.dpToPx;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import cj.mobile.wm.appsdkdex.R;

import com.norvabex.sspsdk.component.interaction.InteractionButton;
import com.norvabex.sspsdk.util.DisplayUtils;

public class FullScreenLayoutHelper implements FullScreenLayout {
  public final FullScreenAdView host;
  /**
   * Passed to every applyOffset call in applyTo, for the background, creative, title and
   * interaction button; its effect is defined by DisplayUtils.
   */
  public final int offset;

  public FullScreenLayoutHelper(FullScreenAdView host, int offset) {
    this.host = host;
    this.offset = offset;
  }

  @Override
  public void applyTo(ConstraintSet cs, Configuration configuration, View view) {
    boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    // This branch leaves host.keepTitle true; the portrait branch sets it back to false.
    host.keepTitle = true;
    if (isLandscape) {
      Context context = host.getContext();
      ConstraintLayout layout = (ConstraintLayout) view;
      // Cloning first keeps the constraints of views not touched here. Each moved view is cleared
      // before it is reconnected, so constraints left from the other orientation do not linger.
      cs.clone(layout);

      cs.setVisibility(R.id.qy_full_screen_app_icon, View.VISIBLE);
      cs.setVisibility(R.id.qy_full_screen_app_name, View.VISIBLE);
      cs.setVisibility(R.id.qy_full_screen_background, View.VISIBLE);

      // 背景设定
      final int bg_width = dpToPx(context, 335.5f);
      // The card is a fixed 335.5 by 285 dp and is centred by tying all four of its sides to the
      // parent.
      final int bg_height = dpToPx(context, 285);
      cs.clear(R.id.qy_full_screen_background);
      cs.constrainWidth(R.id.qy_full_screen_background, bg_width);
      cs.constrainHeight(R.id.qy_full_screen_background, bg_height);
      cs.connect(R.id.qy_full_screen_background, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
      cs.connect(R.id.qy_full_screen_background, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
      cs.connect(R.id.qy_full_screen_background, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
      cs.connect(R.id.qy_full_screen_background, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
      applyOffset(host.backgroundLayout, offset);

      final int main_creative_height = bg_height;
      // The creative fills the card's height and takes its width from the host's aspect ratio. If
      // dpToPx gives 570 px and aspectRatio is 0.5625, width is (int) 320.625 = 320 px.
      final int main_creative_width = (int) (main_creative_height * host.aspectRatio);

      cs.clear(R.id.qy_full_screen_main_creative);
      cs.constrainWidth(R.id.qy_full_screen_main_creative, main_creative_width);
      cs.constrainHeight(R.id.qy_full_screen_main_creative, main_creative_height);
      cs.connect(R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, R.id.qy_full_screen_background,
              ConstraintSet.LEFT);
      cs.connect(R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM, R.id.qy_full_screen_background,
              ConstraintSet.BOTTOM);
      cs.connect(R.id.qy_full_screen_main_creative, ConstraintSet.TOP, R.id.qy_full_screen_background,
              ConstraintSet.TOP);

      applyOffset(host.mainCreative, offset, DisplayUtils.Edge.LEFT);

      // Icon, name and title are each held between the ad button's left and right edges, so the
      // column is as wide as the button.
      cs.clear(R.id.qy_full_screen_app_icon);
      cs.constrainWidth(R.id.qy_full_screen_app_icon, dpToPx(context, 50));
      cs.constrainHeight(R.id.qy_full_screen_app_icon, dpToPx(context, 50));
      cs.connect(R.id.qy_full_screen_app_icon, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
      cs.connect(R.id.qy_full_screen_app_icon, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
      cs.connect(R.id.qy_full_screen_app_icon, ConstraintSet.TOP, R.id.qy_full_screen_main_creative,
              ConstraintSet.TOP);
      cs.connect(R.id.qy_full_screen_app_icon, ConstraintSet.BOTTOM, R.id.qy_full_screen_app_name, ConstraintSet.TOP);
      // The icon's top is tied to the creative's top and the title's bottom to the button's top,
      // forming a vertical chain. Packed style keeps icon, name and title grouped rather than
      // spread across that space.
      cs.setVerticalChainStyle(R.id.qy_full_screen_app_icon, ConstraintSet.CHAIN_PACKED);

      cs.clear(R.id.qy_full_screen_app_name);
      cs.constrainWidth(R.id.qy_full_screen_app_name, ConstraintSet.MATCH_CONSTRAINT);
      cs.constrainHeight(R.id.qy_full_screen_app_name, ConstraintSet.WRAP_CONTENT);
      cs.connect(R.id.qy_full_screen_app_name, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
      cs.connect(R.id.qy_full_screen_app_name, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
      // The name sits 7 dp below the icon and 7 dp above the title.
      cs.connect(R.id.qy_full_screen_app_name, ConstraintSet.TOP, R.id.qy_full_screen_app_icon, ConstraintSet.BOTTOM,
              dpToPx(context, 7));
      cs.connect(R.id.qy_full_screen_app_name, ConstraintSet.BOTTOM, R.id.qy_full_screen_ad_title, ConstraintSet.TOP,
              dpToPx(context, 7));
      cs.setVerticalChainStyle(R.id.qy_full_screen_app_name, ConstraintSet.CHAIN_PACKED);

      TextView title = host.titleView;

      cs.clear(R.id.qy_full_screen_ad_title);
      cs.constrainWidth(R.id.qy_full_screen_ad_title, ConstraintSet.MATCH_CONSTRAINT);
      cs.constrainHeight(R.id.qy_full_screen_ad_title, ConstraintSet.WRAP_CONTENT);
      cs.connect(R.id.qy_full_screen_ad_title, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
      cs.connect(R.id.qy_full_screen_ad_title, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
      cs.connect(R.id.qy_full_screen_ad_title, ConstraintSet.BOTTOM, R.id.qy_full_screen_ad_button, ConstraintSet.TOP);
      cs.connect(R.id.qy_full_screen_ad_title, ConstraintSet.TOP, R.id.qy_full_screen_app_name, ConstraintSet.BOTTOM);
      cs.setVerticalChainStyle(R.id.qy_full_screen_ad_title, ConstraintSet.CHAIN_PACKED);
      // Title styling is set in code because the portrait branch gives it padding, white text,
      // bottom gravity and one line, which would otherwise carry over into landscape.
      title.setBackgroundColor(Color.TRANSPARENT);
      title.setMaxLines(2);
      title.setGravity(Gravity.CENTER);
      title.setPadding(0, 0, 0, 0);
      title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
      title.setVisibility(View.VISIBLE);
      title.setTextColor(ContextCompat.getColor(context, R.color.qy_text_color_black_65alpha));

      cs.clear(R.id.qy_full_screen_ad_button);
      cs.constrainWidth(R.id.qy_full_screen_ad_button, ConstraintSet.MATCH_CONSTRAINT);
      cs.constrainHeight(R.id.qy_full_screen_ad_button, dpToPx(context, 36));
      // The button fills the space right of the creative, with 20 dp on each side, and sits 18% of
      // the card height above the card's bottom. For 570 px that is (int) 102.6 = 102 px.
      cs.connect(R.id.qy_full_screen_ad_button, ConstraintSet.LEFT, R.id.qy_full_screen_main_creative,
              ConstraintSet.RIGHT, dpToPx(context, 20));
      cs.connect(R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT, R.id.qy_full_screen_background,
              ConstraintSet.RIGHT, dpToPx(context, 20));
      cs.connect(R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM, R.id.qy_full_screen_background,
              ConstraintSet.BOTTOM, (int) (bg_height * 0.18));

      // Close icon and volume are connected without a clear, so only the named sides change and
      // their other cloned constraints stay.
      cs.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, R.id.qy_full_screen_background,
              ConstraintSet.TOP, dpToPx(context, 12));
      cs.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT, R.id.qy_full_screen_background,
              ConstraintSet.RIGHT, dpToPx(context, 12));

      // The volume icon shares the close icon's top and is inset 12 dp from the card's left.
      cs.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.TOP, R.id.qy_full_screen_ad_close_icon,
              ConstraintSet.TOP);
      cs.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT, R.id.qy_full_screen_background,
              ConstraintSet.LEFT, dpToPx(context, 12));

      // Developer info spans the parent with 4 dp side margins, 20 dp above the bottom.
      cs.connect(R.id.qy_card_app_developer_info, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
              dpToPx(context, 4));
      cs.connect(R.id.qy_card_app_developer_info, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
              dpToPx(context, 4));
      cs.connect(R.id.qy_card_app_developer_info, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
              dpToPx(context, 20));

      cs.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPx(context, 4));
      cs.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, dpToPx(context, 4));

      InteractionButton interactionButton = host.interactionView;
      if (interactionButton != null) {
        cs.clear(R.id.qy_full_screen_action);
        // A width of 0 is match-constraint, so the action view spans the creative's width. Its
        // height is half the card height, and it sits on the creative's bottom edge.
        cs.constrainHeight(R.id.qy_full_screen_action, bg_height / 2);
        cs.constrainWidth(R.id.qy_full_screen_action, 0);
        cs.connect(R.id.qy_full_screen_action, ConstraintSet.LEFT, R.id.qy_full_screen_main_creative,
                ConstraintSet.LEFT, 0);
        cs.connect(R.id.qy_full_screen_action, ConstraintSet.RIGHT, R.id.qy_full_screen_main_creative,
                ConstraintSet.RIGHT, 0);
        cs.connect(R.id.qy_full_screen_action, ConstraintSet.BOTTOM, R.id.qy_full_screen_main_creative,
                ConstraintSet.BOTTOM, 0);
        applyOffset(interactionButton, offset, DisplayUtils.Edge.LEFT);
        // Top padding is an eighth of the card height, e.g. 570 / 8 = 71 px with integer division.
        interactionButton.setPadding(0, bg_height / 8, 0, 0);

        interactionButton.setTextSize(10);
        interactionButton.setSubTextSize(12);
        interactionButton.setSize(DisplayUtils.dpToPx(context, 39), DisplayUtils.dpToPx(context, 39));
      }
      // Nothing changes on screen until the edited set is applied back onto the layout.
      cs.applyTo(layout);
    } else {
      Context context = host.getContext();
      host.keepTitle = false;
      ConstraintLayout layout = (ConstraintLayout) view;
      cs.clone(layout);

      cs.setVisibility(R.id.qy_full_screen_app_icon, View.GONE);
      cs.setVisibility(R.id.qy_full_screen_app_name, View.GONE);
      // Portrait has no card, icon or name, so all three are set to GONE.
      cs.setVisibility(R.id.qy_full_screen_background, View.GONE);

      float maxContentWidth = DisplayUtils.screenWidth(context) * 0.872f;
      float maxContentHeight = DisplayUtils.screenHeight(context) * 0.7f;

      // Fits the creative inside 87.2% of screen width and 70% of screen height at the host's
      // aspect ratio. On a 1080 x 2340 screen with aspectRatio 0.5625, the width limit 941.76
      // allows a height of 1674.24, which is capped at 1638, giving 921 x 1638 px after rounding.
      // With 16/9 the width limit wins and the result is 942 x 530. An aspectRatio of 0 makes the
      // first term infinite, so the height takes the cap and the width becomes 0.
      float targetHeight = Math.min(maxContentWidth / host.aspectRatio, maxContentHeight);
      float targetWidth = targetHeight * host.aspectRatio;

      int height = Math.round(targetHeight);
      int width = Math.round(targetWidth);

      cs.clear(R.id.qy_full_screen_main_creative);
      cs.constrainWidth(R.id.qy_full_screen_main_creative, width);
      cs.constrainHeight(R.id.qy_full_screen_main_creative, height);
      cs.connect(R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
              ConstraintSet.LEFT);
      cs.connect(R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
              ConstraintSet.RIGHT);
      cs.connect(R.id.qy_full_screen_main_creative, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
      // The creative's bottom ties to the button's top, and the button's top ties back to the
      // creative's bottom, making a two-view vertical chain from parent top to parent bottom.
      // Packed style centres the pair with a 12 dp gap between them.
      cs.connect(R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM, R.id.qy_full_screen_ad_button,
              ConstraintSet.TOP, dpToPx(context, 12));
      cs.setVerticalChainStyle(R.id.qy_full_screen_main_creative, ConstraintSet.CHAIN_PACKED);
      applyOffset(host.mainCreative, offset);

      // 标题区域参数。
      TextView title = host.titleView;
      // Once the host's video has started, the title is only made INVISIBLE, which hides it but
      // keeps its space; its constraints and styling are left as they were.
      if (host.videoStarted) {
        cs.setVisibility(R.id.qy_full_screen_ad_title, View.INVISIBLE);
      } else {
        cs.clear(R.id.qy_full_screen_ad_title);
        // Without an interaction button, the title gets a fixed 60 dp band on the gradient
        // drawable; with one, it wraps its text on a transparent background.
        if (host.interactionView == null) {
          title.setBackgroundResource(R.drawable.qy_gradient_black_100_to_0_bg);
          cs.constrainHeight(R.id.qy_full_screen_ad_title, dpToPx(context, 60));
        } else {
          cs.constrainHeight(R.id.qy_full_screen_ad_title, ConstraintSet.WRAP_CONTENT);
          title.setBackgroundColor(Color.TRANSPARENT);
        }
        cs.constrainWidth(R.id.qy_full_screen_ad_title, ConstraintSet.MATCH_CONSTRAINT);
        cs.connect(R.id.qy_full_screen_ad_title, ConstraintSet.LEFT, R.id.qy_full_screen_main_creative,
                ConstraintSet.LEFT);
        cs.connect(R.id.qy_full_screen_ad_title, ConstraintSet.RIGHT, R.id.qy_full_screen_main_creative,
                ConstraintSet.RIGHT);
        // Left, right and bottom are tied to the creative, so the title overlays the creative's
        // bottom edge. Its padding is 7 dp on the left and 40 dp on the right.
        cs.connect(R.id.qy_full_screen_ad_title, ConstraintSet.BOTTOM, R.id.qy_full_screen_main_creative,
                ConstraintSet.BOTTOM);
        title.setPadding(dpToPx(context, 7), dpToPx(context, 12), dpToPx(context, 40), dpToPx(context, 7));
        title.setMaxLines(1);
        title.setGravity(Gravity.BOTTOM);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        title.setTextColor(Color.WHITE);
        applyOffset(title, offset);
      }

      // 广告按钮区域
      cs.clear(R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
      // Only the left side is cleared before all four sides are reconnected. The button gets the
      // creative's width, so the two line up once both are centred in the parent.
      cs.constrainWidth(R.id.qy_full_screen_ad_button, width);
      cs.constrainHeight(R.id.qy_full_screen_ad_button, dpToPx(context, 36));
      cs.connect(R.id.qy_full_screen_ad_button, ConstraintSet.TOP, R.id.qy_full_screen_main_creative,
              ConstraintSet.BOTTOM, 0);
      cs.connect(R.id.qy_full_screen_ad_button, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
      cs.connect(R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
      cs.connect(R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
      cs.setVerticalChainStyle(R.id.qy_full_screen_ad_button, ConstraintSet.CHAIN_PACKED);

      // 关闭按钮
      cs.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, R.id.qy_full_screen_main_creative,
              ConstraintSet.TOP, dpToPx(context, 12));
      // In portrait the close icon is inset 12 dp from the creative's top-right corner rather than
      // from the card's.
      cs.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT, R.id.qy_full_screen_main_creative,
              ConstraintSet.RIGHT, dpToPx(context, 12));

      // 音量按钮
      cs.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT, R.id.qy_full_screen_main_creative,
              ConstraintSet.LEFT, dpToPx(context, 12));
      // The volume icon keeps the close icon's top and sits 12 dp inside the creative's left edge.
      cs.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.TOP, R.id.qy_full_screen_ad_close_icon,
              ConstraintSet.TOP, 0);

      // 广告标识
      cs.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
              dpToPx(context, 4));
      cs.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
              dpToPx(context, 4));

      // 开发者信息
      cs.connect(R.id.qy_card_app_developer_info, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
      // Developer info spans the full parent width with no side margins, unlike the 4 dp used in
      // landscape, and sits 20 dp above the bottom.
      cs.connect(R.id.qy_card_app_developer_info, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
      cs.connect(R.id.qy_card_app_developer_info, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
              dpToPx(context, 20));

      InteractionButton interactionButton = host.interactionView;
      if (interactionButton != null) {
        cs.clear(R.id.qy_full_screen_action);
        // Half the creative's height, e.g. 1638 / 2 = 819 px, anchored to the creative's bottom
        // between its left and right edges.
        cs.constrainHeight(R.id.qy_full_screen_action, height / 2);
        cs.connect(R.id.qy_full_screen_action, ConstraintSet.LEFT, R.id.qy_full_screen_main_creative,
                ConstraintSet.LEFT, 0);
        cs.connect(R.id.qy_full_screen_action, ConstraintSet.RIGHT, R.id.qy_full_screen_main_creative,
                ConstraintSet.RIGHT, 0);
        cs.connect(R.id.qy_full_screen_action, ConstraintSet.BOTTOM, R.id.qy_full_screen_main_creative,
                ConstraintSet.BOTTOM, 0);
        applyOffset(interactionButton, offset);
        // Top padding is a seventh of the creative's height, e.g. 1638 / 7 = 234 px.
        interactionButton.setPadding(0, height / 7, 0, 0);
        interactionButton.setTextSize(12);
        interactionButton.setSubTextSize(16);
        // Portrait uses larger values than landscape: 80 by 80 dp with text sizes 12 and 16,
        // against 39 by 39 dp with 10 and 12.
        interactionButton.setSize(dpToPx(context, 80), dpToPx(context, 80));
      }
      cs.applyTo(layout);
    }
  }
}
