/*
 * Holds either a view or a name and value. Each constructor sets only its own fields and leaves
 * the others null, which the getters then return.
 */
package ui;

import android.view.View;

/**
 * 标记
 */
public class ViewTag{
    public String value; // 标记
    public String name; // 标记名称
    public View view;

    public ViewTag(View v) {
        this.view = v;
    }

    public ViewTag(String name, String value) {
        this.value = value;
        this.name = name;
    }

    public View getView() {
        return this.view;
    }

    /**
     * 获取标志
     */
    public String getValue() {
        return value;
    }

    /**
     * 获取标志名称
     */
    public String getName() {
        return name;
    }
}
