/*
 * Lays out the full-screen ad without a card. applyTo clones the live constraints, hides the icon,
 * app name and background, and scales the creative to fit a share of the screen. The creative and
 * the ad button below it form a packed vertical chain centered on the screen. Close, volume, title
 * and interaction views are anchored to the creative. Until the video starts, the title is styled
 * as one white line over the creative's bottom; after that it is made invisible.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cj.mobile.wm.appsdkdex.R;

import com.norvabex.sspsdk.component.interaction.InteractionButton;
import com.norvabex.sspsdk.util.DisplayUtils;

// Layout that sizes the creative to fit the screen, with the title laid over it.
public class ScreenFitLayout implements FullScreenLayout {
    public final FullScreenAdView host;
    public final int offset;

    /**
     * Drawable used as the title background when the host has no interaction view; otherwise the
     * title background is transparent.
     */
    @DrawableRes
    public static final int gradientRes = R.drawable.qy_gradient_black_100_to_0_bg;

    public ScreenFitLayout(FullScreenAdView host, int offset) {
        this.host = host;
        this.offset = offset;
    }

    @Override
    public void applyTo(ConstraintSet set, Configuration configuration, View constraintLayout) {
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;

        // The opposite of FixedSquareLayout, which sets keepTitle to true.
        host.keepTitle = false;

        // Cloning first picks up the current state; the GONE settings that follow undo the
        // visibility FixedSquareLayout applies.
        set.clone((ConstraintLayout) constraintLayout);

        // Hide the app icon, app name and background.
        set.setVisibility(R.id.qy_full_screen_app_icon, ConstraintSet.GONE);
        set.setVisibility(R.id.qy_full_screen_app_name, ConstraintSet.GONE);
        set.setVisibility(R.id.qy_full_screen_background, ConstraintSet.GONE);

        float maxWidth = DisplayUtils.screenWidth(host.getContext()) * 0.872f;
        float maxHeight = DisplayUtils.screenHeight(host.getContext()) * (isLandscape ? 0.6f : 0.7f);
        // scale is the creative height, limited by width and by height. For a 2400x1080 landscape
        // screen and a ratio of 16/9: maxWidth 2092.8 / 1.778 ≈ 1177, against maxHeight 648, so
        // scale is 648.
        final float scale = Math.min(maxWidth / host.aspectRatio, maxHeight);
        // Width follows from the chosen height: 1.778 × 648 rounds to 1152 px.
        final int creativeWidth = Math.round(host.aspectRatio * scale);
        final int creativeHeight = Math.round(scale);

        // Main Creative.
        int creativeId = R.id.qy_full_screen_main_creative;
        set.clear(creativeId);
        set.constrainWidth(creativeId, creativeWidth);
        set.constrainHeight(creativeId, creativeHeight);
        set.connect(creativeId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        set.connect(creativeId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.connect(creativeId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        int buttonId = R.id.qy_full_screen_ad_button;
        // Creative-bottom-to-button-top and button-top-to-creative-bottom form a chain between the
        // parent's top and bottom. The packed style keeps the pair 12 apart and centered
        // vertically.
        set.connect(creativeId, ConstraintSet.BOTTOM,
                buttonId, ConstraintSet.TOP, DisplayUtils.dp(host.getContext(), 12f));
        set.setVerticalChainStyle(creativeId, ConstraintSet.CHAIN_PACKED);

        DisplayUtils.setViewOffset(host.mainCreative, offset);

        // Close button.
        int closeId = R.id.qy_full_screen_ad_close_icon;
        // The close icon sits 12 inside the creative's top-right corner, and the volume control
        // mirrors it on the left.
        set.connect(closeId, ConstraintSet.TOP, creativeId, ConstraintSet.TOP,
                DisplayUtils.dp(host.getContext(), 12f));
        set.connect(closeId, ConstraintSet.RIGHT, creativeId, ConstraintSet.RIGHT,
                DisplayUtils.dp(host.getContext(), 12f));

        // Video volume control button.
        final int controlId = R.id.qy_full_screen_ad_video_volume;
        set.connect(controlId, ConstraintSet.LEFT, creativeId, ConstraintSet.LEFT,
                DisplayUtils.dp(host.getContext(), 12f));
        set.connect(controlId, ConstraintSet.TOP, closeId, ConstraintSet.TOP, 0);

        // Description.
        final TextView title = host.titleView;
        if (!host.videoStarted) {
            int descriptionId = R.id.qy_full_screen_ad_title;
            set.clear(descriptionId);
            // Without an interaction view, the title is 60 high over the gradient drawable; with
            // one, it wraps its text on a transparent background.
            if (host.interactionView == null) {
                title.setBackgroundResource(gradientRes);
                set.constrainHeight(descriptionId, DisplayUtils.dp(host.getContext(), 60f));
            } else {
                set.constrainHeight(descriptionId, ConstraintSet.WRAP_CONTENT);
                title.setBackgroundColor(Color.TRANSPARENT);
            }
            set.constrainWidth(descriptionId, 0);
            set.connect(descriptionId, ConstraintSet.LEFT,
                    creativeId, ConstraintSet.LEFT);
            set.connect(descriptionId, ConstraintSet.RIGHT,
                    creativeId, ConstraintSet.RIGHT);
            set.connect(descriptionId, ConstraintSet.BOTTOM, creativeId, ConstraintSet.BOTTOM);
            // With bottom gravity and this padding (12 top, 40 right, 7 left and bottom), the
            // single 15-size white line sits at the creative's lower edge.
            title.setPadding(DisplayUtils.dp(host.getContext(), 7f),
                    DisplayUtils.dp(host.getContext(), 12f),
                    DisplayUtils.dp(host.getContext(), 40f),
                    DisplayUtils.dp(host.getContext(), 7f));
            title.setMaxLines(1);
            title.setGravity(Gravity.BOTTOM);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            title.setTextColor(Color.WHITE);

            DisplayUtils.setViewOffset(title, offset);
        } else {
            // INVISIBLE hides the title while it still takes part in layout; its cloned
            // constraints are left as they were.
            set.setVisibility(R.id.qy_full_screen_ad_title, ConstraintSet.INVISIBLE);
        }


        // Ad button.
        set.clear(buttonId, ConstraintSet.LEFT);
        set.constrainWidth(buttonId, creativeWidth);
        set.constrainHeight(buttonId, DisplayUtils.dp(host.getContext(), 36f));
        set.connect(buttonId, ConstraintSet.TOP,
                creativeId, ConstraintSet.BOTTOM, 0);
        set.connect(buttonId, ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        set.connect(buttonId, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        set.connect(buttonId, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        set.setVerticalChainStyle(buttonId, ConstraintSet.CHAIN_PACKED);

        // Badge.
        final int badgeId = R.id.qy_full_screen_ad_badge;
        set.connect(badgeId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM, DisplayUtils.dp(host.getContext(), 4f));
        set.connect(badgeId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT, DisplayUtils.dp(host.getContext(), 4f));

        // Developer container.
        final int containerId = R.id.qy_card_app_developer_info;
        set.connect(containerId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT, 0);
        set.connect(containerId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT, 0);
        set.connect(containerId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM, DisplayUtils.dp(host.getContext(), 20f));

        final InteractionButton interactionButton = host.interactionView;
        if (interactionButton != null) {
            // Interaction button.
            int interactionId = R.id.qy_full_screen_action;
            set.clear(interactionId);

            // A creative taller than wide (ratio below 1) gets the interaction view over its lower
            // half, for example 837 px for a 1674 px creative. Otherwise the view covers the ad
            // button and the download button is enabled.
            if (host.aspectRatio < 1) {
                set.constrainHeight(interactionId, creativeHeight / 2);
                set.connect(interactionId, ConstraintSet.LEFT, creativeId, ConstraintSet.LEFT, 0);
                set.connect(interactionId, ConstraintSet.RIGHT, creativeId, ConstraintSet.RIGHT, 0);
                set.connect(interactionId, ConstraintSet.BOTTOM, creativeId, ConstraintSet.BOTTOM, 0);
            } else {
                // Lay the interaction view over the ad button.
                host.downloadButton.setEnabled(true);
                set.clear(interactionId);
                set.constrainWidth(interactionId, ConstraintSet.MATCH_CONSTRAINT);
                set.constrainHeight(interactionId, ConstraintSet.MATCH_CONSTRAINT);
                set.connect(interactionId, ConstraintSet.BOTTOM, R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM);
                set.connect(interactionId, ConstraintSet.TOP, R.id.qy_full_screen_ad_button, ConstraintSet.TOP);
                set.connect(interactionId, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
                set.connect(interactionId, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            }

            DisplayUtils.setViewOffset(interactionButton, offset);
        }

        // All constraint edits take effect on the layout only at this call.
        set.applyTo((ConstraintLayout) constraintLayout);
    }
}
