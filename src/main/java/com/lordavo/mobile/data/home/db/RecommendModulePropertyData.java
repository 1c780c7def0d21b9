/*
 * Holds a name plus sort and priority values, all as plain strings.
 */
package com.lordavo.mobile.data.home.db;

public class RecommendModulePropertyData {

    public String name;
    public String sort;
    public String priority;

}
