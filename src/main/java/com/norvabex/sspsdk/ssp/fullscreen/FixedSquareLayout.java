/*
 * Lays out the full-screen ad as a fixed-size card centered on the screen. applyTo clones the host
 * layout's current constraints into the given ConstraintSet, re-anchors the card, creative, icon,
 * app name, title, ad button and overlay views, and applies the set back. Landscape uses a square
 * card with the creative hanging from its top and the text block centered on the screen. Portrait
 * uses a taller card with icon, name, title, creative and button stacked top to bottom. Title text
 * styling goes straight onto the TextView, so it outlives the set.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cj.mobile.wm.appsdkdex.R;

import com.norvabex.sspsdk.util.DisplayUtils;

/*
 Layout that places the creative on a fixed-size background card,
 with separate arrangements for landscape and portrait.
 */
public class FixedSquareLayout implements FullScreenLayout {
    /**
     * View whose children and fields (titleView, mainCreative, backgroundLayout, aspectRatio,
     * interactionView, downloadButton) are read or changed on every applyTo call.
     */
    public final FullScreenAdView host;
    /**
     * Passed to DisplayUtils.setViewOffset for the card background in both orientations, and in
     * landscape also used as the creative's top-edge radius.
     */
    public final int offset;

    public FixedSquareLayout(FullScreenAdView host, int offset) {
        this.host = host;
        this.offset = offset;
    }

    /**
     * Each branch clones the live constraints into set first, which discards whatever set held
     * before, then edits and applies them, so every call rebuilds the arrangement from the current
     * view state.
     */
    @Override
    public void applyTo(ConstraintSet set, Configuration configuration, View constraintLayout) {
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Set before the orientation branch so it holds in both; ScreenFitLayout sets the same
        // flag to false.
        host.keepTitle = true;

        if (isLandscape) {
            Context context = host.getContext();
            // clone must precede every edit, because it replaces the set's contents with the
            // layout's current constraints and visibilities.
            set.clone((ConstraintLayout) constraintLayout);

            final int iconId = R.id.qy_full_screen_app_icon;
            final int appNameId = R.id.qy_full_screen_app_name;
            final int backgroundId = R.id.qy_full_screen_background;

            // Show.
            set.setVisibility(iconId, ConstraintSet.VISIBLE);
            // The clone carries over current visibility, and ScreenFitLayout sets these three
            // views to GONE, so landscape shows them explicitly.
            set.setVisibility(appNameId, ConstraintSet.VISIBLE);
            set.setVisibility(backgroundId, ConstraintSet.VISIBLE);

            // Side of the square card in pixels as returned by DisplayUtils.dp; the creative width
            // and icon size below are derived from it.
            final int backgroundSize = DisplayUtils.dp(context, 285f);

            // Background container.
            set.clear(backgroundId);
            // After clear drops the cloned anchors, the fixed width and height plus all four sides
            // tied to the parent center the card on both axes.
            set.constrainWidth(backgroundId, backgroundSize);
            set.constrainHeight(backgroundId, backgroundSize);
            set.connect(backgroundId, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            set.connect(backgroundId, ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            set.connect(backgroundId, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(backgroundId, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            DisplayUtils.setViewOffset(host.backgroundLayout, offset);

            // Main creative.
            final int creativeId = R.id.qy_full_screen_main_creative;
            set.clear(creativeId);
            set.constrainWidth(creativeId, backgroundSize);
            // Creative spans the card width and takes its height from aspectRatio: a 570 px card
            // and a ratio of 1.5 give 380 px. With only a top anchor, it hangs from the card's top
            // edge.
            set.constrainHeight(creativeId, (int) (backgroundSize / host.aspectRatio));
            set.connect(creativeId, ConstraintSet.LEFT, backgroundId, ConstraintSet.LEFT);
            set.connect(creativeId, ConstraintSet.RIGHT, backgroundId, ConstraintSet.RIGHT);
            set.connect(creativeId, ConstraintSet.TOP, backgroundId, ConstraintSet.TOP);
            // Only the top corners are rounded, using offset as the radius; the creative's bottom
            // lies inside the card.
            DisplayUtils.setEdgeRadius(host.mainCreative, offset, DisplayUtils.Edge.TOP);

            // Gradient.
            final int gradientId = R.id.qy_full_screen_gradient;
            set.clear(gradientId);
            set.setVisibility(gradientId, ConstraintSet.VISIBLE);
            // Width 0 means MATCH_CONSTRAINT, so with left and right tied to the creative the
            // gradient is exactly as wide as the creative and rests on its bottom edge.
            set.constrainWidth(gradientId, 0);
            set.constrainHeight(gradientId, DisplayUtils.dp(context, 60f));
            set.connect(gradientId, ConstraintSet.LEFT, creativeId, ConstraintSet.LEFT);
            set.connect(gradientId, ConstraintSet.RIGHT, creativeId, ConstraintSet.RIGHT);
            set.connect(gradientId, ConstraintSet.BOTTOM, creativeId, ConstraintSet.BOTTOM);

            // App icon.
            set.clear(iconId);
            // One fifth of the card side, truncated by the int cast: a 570 px card gives a 114 px
            // icon.
            final int iconSize = (int) (backgroundSize * 0.2f);
            set.constrainWidth(iconId, iconSize);
            set.constrainHeight(iconId, iconSize);
            set.connect(iconId, ConstraintSet.LEFT, backgroundId, ConstraintSet.LEFT);
            set.connect(iconId, ConstraintSet.RIGHT, backgroundId, ConstraintSet.RIGHT);
            set.connect(iconId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            // Tied to the parent's top and bottom, the icon is centered vertically on the screen,
            // and horizontally on the card.
            set.connect(iconId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);

            // App name.
            set.clear(appNameId);
            set.constrainWidth(appNameId, 0);
            set.constrainHeight(appNameId, ConstraintSet.WRAP_CONTENT);
            // Name and title use width 0 between the ad button's edges, so they match the button
            // width. ConstraintSet resolves ids only at applyTo, so anchoring to the button before
            // its own constraints are set is fine.
            set.connect(
                    appNameId, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            set.connect(
                    appNameId, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            set.connect(appNameId, ConstraintSet.TOP, iconId, ConstraintSet.BOTTOM,
                    DisplayUtils.dp(context, 4f));

            // Title (description).
            final TextView title = host.titleView;
            final int descriptionId = R.id.qy_full_screen_ad_title;
            set.clear(descriptionId);
            set.constrainWidth(descriptionId, 0);
            set.constrainHeight(descriptionId, ConstraintSet.WRAP_CONTENT);
            set.connect(descriptionId, ConstraintSet.LEFT,
                    R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            set.connect(descriptionId, ConstraintSet.RIGHT,
                    R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            set.connect(descriptionId, ConstraintSet.TOP, appNameId, ConstraintSet.BOTTOM,
                    DisplayUtils.dp(context, 6f));

            // These calls act on the TextView at once rather than through the set, and they stay
            // in effect until another layout changes them.
            title.setBackgroundColor(Color.TRANSPARENT);
            title.setMaxLines(1);
            title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            title.setPadding(0, 0, 0, 0);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            title.setVisibility(View.VISIBLE);

            // Ad button.
            set.clear(R.id.qy_full_screen_ad_button);
            // Width 0 between the card edges with 20 margins makes the button the card width minus
            // 40 on each axis pair; it is 36 high and sits 17 above the card bottom.
            set.constrainWidth(R.id.qy_full_screen_ad_button, 0);
            set.constrainHeight(R.id.qy_full_screen_ad_button, DisplayUtils.dp(context, 36f));
            set.connect(R.id.qy_full_screen_ad_button, ConstraintSet.LEFT, backgroundId, ConstraintSet.LEFT,
                    DisplayUtils.dp(context, 20f));
            set.connect(R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT, backgroundId, ConstraintSet.RIGHT,
                    DisplayUtils.dp(context, 20f));
            set.connect(R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM, backgroundId, ConstraintSet.BOTTOM,
                    DisplayUtils.dp(context, 17f));

            // Close button.
            set.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, backgroundId, ConstraintSet.TOP,
                    DisplayUtils.dp(context, 12f));
            // The close icon is not cleared, so its cloned anchors on other sides stay; only top
            // and right move to 12 inside the card's top-right corner.
            set.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT, backgroundId, ConstraintSet.RIGHT,
                    DisplayUtils.dp(context, 12f));

            // Video volume control button.
            set.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT, creativeId, ConstraintSet.LEFT,
                    DisplayUtils.dp(context, 12f));
            // The volume control shares the close icon's top and sits 12 inside the creative's
            // left edge, mirroring the close icon across the card.
            set.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.TOP,
                    R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, 0);

            // Developer container.
            set.connect(R.id.qy_card_app_developer_info, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT, 0);
            // Left and right tied to the parent center the developer info horizontally, with its
            // bottom 20 above the screen bottom.
            set.connect(R.id.qy_card_app_developer_info, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT, 0);
            set.connect(R.id.qy_card_app_developer_info, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, DisplayUtils.dp(context, 20f));

            // Badge.
            set.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, DisplayUtils.dp(context, 4f));
            // The badge sits 4 in from the screen's bottom-left corner, independent of the card.
            set.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT, DisplayUtils.dp(context, 4f));

            // With an interaction view, the download button is enabled and the action view is
            // stretched over the ad button by tying all four sides to it at MATCH_CONSTRAINT size.
            // Without one, both keep the state they already had.
            if (host.interactionView != null) {
                // Interaction.
                host.downloadButton.setEnabled(true);
                int actionId = R.id.qy_full_screen_action;
                set.clear(actionId);
                set.constrainWidth(actionId, ConstraintSet.MATCH_CONSTRAINT);
                set.constrainHeight(actionId, ConstraintSet.MATCH_CONSTRAINT);
                set.connect(actionId, ConstraintSet.BOTTOM, R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM);
                set.connect(actionId, ConstraintSet.TOP, R.id.qy_full_screen_ad_button, ConstraintSet.TOP);
                set.connect(actionId, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
                set.connect(actionId, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            }

            // Nothing above changes the layout itself; the edited constraints take effect only
            // here.
            set.applyTo((ConstraintLayout) constraintLayout);
        } else {
            Context context = host.getContext();
            set.clone((ConstraintLayout) constraintLayout);
            // Set after clone, which would overwrite it, so the gradient that landscape shows is
            // hidden in portrait.
            set.setVisibility(R.id.qy_full_screen_gradient, View.GONE);

            // The portrait card is a fixed rectangle, centered the same way as the landscape
            // square.
            final int backgroundWidth = DisplayUtils.dp(context, 304f);
            final int backgroundHeight = DisplayUtils.dp(context, 478f);
            final int backgroundId = R.id.qy_full_screen_background;
            // Background container.
            set.clear(backgroundId);
            set.constrainWidth(backgroundId, backgroundWidth);
            set.constrainHeight(backgroundId, backgroundHeight);
            set.connect(backgroundId, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            set.connect(backgroundId, ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            set.connect(backgroundId, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(backgroundId, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            DisplayUtils.setViewOffset(host.backgroundLayout, offset);

            int iconId = R.id.qy_full_screen_app_icon;
            set.clear(iconId);
            set.constrainWidth(iconId, DisplayUtils.dp(context, 58f));
            set.constrainHeight(iconId, DisplayUtils.dp(context, 58f));
            // Icon top sits at 15% of the card height, truncated: a 956 px card gives 143 px.
            set.connect(iconId, ConstraintSet.TOP, backgroundId, ConstraintSet.TOP,
                    (int) (backgroundHeight * 0.15));
            set.connect(iconId, ConstraintSet.LEFT, backgroundId, ConstraintSet.LEFT, 0);
            set.connect(iconId, ConstraintSet.RIGHT, backgroundId, ConstraintSet.RIGHT, 0);

            int appNameId = R.id.qy_full_screen_app_name;
            set.clear(appNameId);
            set.constrainWidth(appNameId, 0);
            set.constrainHeight(appNameId, ConstraintSet.WRAP_CONTENT);
            set.connect(
                    appNameId, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT, 0);
            set.connect(
                    appNameId, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT, 0);
            // Portrait stacking is a top-down chain of anchors: icon, name 12 below, title 6
            // below, creative 23 below the title, then the button. Moving the icon therefore
            // shifts everything beneath it.
            set.connect(appNameId, ConstraintSet.TOP, iconId, ConstraintSet.BOTTOM,
                    DisplayUtils.dp(context, 12f));

            // Only visibility, line count, gravity and text size are set here; background and
            // padding keep whatever the TextView last had.
            final TextView title = host.titleView;
            title.setVisibility(View.VISIBLE);
            int descriptionId = R.id.qy_full_screen_ad_title;
            set.clear(descriptionId);
            set.constrainHeight(descriptionId, ConstraintSet.WRAP_CONTENT);
            set.constrainWidth(descriptionId, ConstraintSet.MATCH_CONSTRAINT);
            set.connect(descriptionId, ConstraintSet.LEFT,
                    R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            set.connect(descriptionId, ConstraintSet.RIGHT,
                    R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            set.connect(descriptionId, ConstraintSet.TOP, appNameId, ConstraintSet.BOTTOM,
                    DisplayUtils.dp(context, 6f));
            // Up to two lines here, against one in landscape.
            title.setMaxLines(2);
            title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            // Main creative.
            int creativeId = R.id.qy_full_screen_main_creative;
            set.clear(creativeId);
            final int creativeWidth = backgroundWidth;
            // Same formula as in landscape: a 608 px card with a ratio of 16/9 gives a 342 px
            // creative.
            final int creativeHeight = (int) (backgroundWidth / host.aspectRatio);
            set.constrainWidth(creativeId, creativeWidth);
            set.constrainHeight(creativeId, creativeHeight);
            set.connect(creativeId, ConstraintSet.LEFT, backgroundId, ConstraintSet.LEFT);
            set.connect(creativeId, ConstraintSet.RIGHT, backgroundId, ConstraintSet.RIGHT);
            set.connect(creativeId, ConstraintSet.TOP, descriptionId, ConstraintSet.BOTTOM,
                    DisplayUtils.dp(context, 23f));
            // Here the creative gets offset 0, where landscape rounds its top edge instead.
            DisplayUtils.setViewOffset(host.mainCreative, 0);

            // Ad button.
            set.clear(R.id.qy_full_screen_ad_button);
            set.constrainWidth(R.id.qy_full_screen_ad_button, 0);
            set.constrainHeight(R.id.qy_full_screen_ad_button, DisplayUtils.dp(context, 36f));

            // With a fixed 36 height and both top (creative bottom) and bottom (card bottom)
            // anchored, the button is centered in the gap under the creative, inset 24 on each
            // side of the card.
            set.connect(R.id.qy_full_screen_ad_button, ConstraintSet.TOP, creativeId, ConstraintSet.BOTTOM,
                    0);
            set.connect(R.id.qy_full_screen_ad_button, ConstraintSet.LEFT, backgroundId, ConstraintSet.LEFT,
                    DisplayUtils.dp(context, 24f));
            set.connect(R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT, backgroundId, ConstraintSet.RIGHT,
                    DisplayUtils.dp(context, 24f));
            set.connect(R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM, backgroundId, ConstraintSet.BOTTOM,
                    0);

            // Badge.
            set.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, DisplayUtils.dp(context, 4f));
            set.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT, DisplayUtils.dp(context, 4f));

            // Close button.
            set.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, backgroundId, ConstraintSet.TOP,
                    DisplayUtils.dp(context, 12f));
            set.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT, backgroundId, ConstraintSet.RIGHT,
                    DisplayUtils.dp(context, 12f));

            // Video volume control button.
            set.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.TOP,
                    R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP);
            set.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT, backgroundId, ConstraintSet.LEFT,
                    DisplayUtils.dp(context, 12f));


            // Developer container.
            set.connect(R.id.qy_card_app_developer_info, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT, 0);
            set.connect(R.id.qy_card_app_developer_info, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT, 0);
            set.connect(R.id.qy_card_app_developer_info, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, DisplayUtils.dp(context, 20f));

            // Same overlay as in landscape: only when an interaction view exists is the action
            // view laid over the ad button and the download button enabled.
            if (host.interactionView != null) {
                // Interaction.
                host.downloadButton.setEnabled(true);
                int actionId = R.id.qy_full_screen_action;
                set.clear(actionId);
                set.constrainWidth(actionId, ConstraintSet.MATCH_CONSTRAINT);
                set.constrainHeight(actionId, ConstraintSet.MATCH_CONSTRAINT);
                set.connect(actionId, ConstraintSet.BOTTOM, R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM);
                set.connect(actionId, ConstraintSet.TOP, R.id.qy_full_screen_ad_button, ConstraintSet.TOP);
                set.connect(actionId, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
                set.connect(actionId, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            }
            set.applyTo((ConstraintLayout) constraintLayout);
        }
    }
}
