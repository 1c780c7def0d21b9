package com.jalnelix.sdk.model;

/**
 * Declares a type with no fields or methods, so instances carry no data.
 */
public class LocalUserInfo {
}
