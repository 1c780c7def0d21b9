package nationcode;

/**
 * 国家/地区区号选择的回调
 */
public interface NationCodeSelectListener {
    void selectItem(String nationCode, int position);
}
