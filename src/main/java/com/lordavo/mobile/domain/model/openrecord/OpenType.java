/*
 * Pairs a key with a name for one open type.
 */
package com.lordavo.mobile.domain.model.openrecord;

public class OpenType {
    public String key;
    public String name;
}
