/*
 * Holds one label's ID and name as two plain strings.
 */
package com.lordavo.mobile.data.house.model;

public class LightTagModel {
    public String id;
    public String labelName;
}
