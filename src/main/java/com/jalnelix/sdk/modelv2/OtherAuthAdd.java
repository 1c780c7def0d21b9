/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.jalnelix.sdk.modelv2;

public class OtherAuthAdd {
}
