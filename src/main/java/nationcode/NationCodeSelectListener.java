/*
 * Called once per pick with the chosen code and its list index.
 */
package nationcode;

/**
 * The country calling code picked in the nation code dialog, with its position in the list.
 */
public interface NationCodeSelectListener {

    void selectItem(String nationCode, int position);
}
