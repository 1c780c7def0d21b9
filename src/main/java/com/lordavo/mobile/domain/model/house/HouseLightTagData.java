/*
 * A tag entry that pairs an identifier string with its name text.
 */
package com.lordavo.mobile.domain.model.house;

public class HouseLightTagData {
    public String id;
    public String name;
}
