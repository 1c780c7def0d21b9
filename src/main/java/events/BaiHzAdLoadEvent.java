/*
 * Three views handed to the ad loader; defaultContent and defaultCover stay in use while no ad is
 * shown.
 */
package events;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * A place of the home feed is ready for the Canary banner ad: the ad's container and the default
 * content shown while there is no ad.
 */
public class BaiHzAdLoadEvent {
    public RelativeLayout adContainer;
    public View defaultContent;
    public View defaultCover;
}
