/*
 * Pairs value and name strings in two public fields without accessors.
 */
package com.jalnelix.sdk.model;

public class OpenTypeData {
    public String value;
    public String name;
}
