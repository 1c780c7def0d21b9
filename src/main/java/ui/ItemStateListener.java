/*
 * Callbacks that give an item position and a boolean state for select, delete, move and expand.
 */
package ui;

/**
 * 组件状态监听器
 */
public interface ItemStateListener {
    void onItemSelected(int position, boolean state);
    void onItemDeleted(int position, boolean state);
    void onItemMoved(int position, boolean state);
    void onItemExpanded(int position, boolean state);
}
