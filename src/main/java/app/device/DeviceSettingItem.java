/*
 * Subclass of SearchItem that adds no fields or methods.
 */
package app.device;

import app.search.SearchItem;

public class DeviceSettingItem extends SearchItem {
}
