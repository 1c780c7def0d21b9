package wheel;

import com.lordavo.mobile.widget.wheelview.WheelView;

public interface WheelItemListener {
    /**
     * Callback method to be invoked when item focus has selected
     * @param wheelView the current wheel view
     * @param itemIndex the index of item which has been selected
     */
    void onItemSelected(WheelView wheelView, int itemIndex);
}
