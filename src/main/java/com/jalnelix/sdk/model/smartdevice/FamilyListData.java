/*
 * Declares an empty type that holds no fields and no methods.
 */
package com.jalnelix.sdk.model.smartdevice;

public class FamilyListData {
}
