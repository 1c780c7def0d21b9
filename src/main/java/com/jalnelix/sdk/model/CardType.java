/*
 * Constant names are lowercase, so valueOf() accepts only front, back or group exactly.
 */
package com.jalnelix.sdk.model;

/**
 * 身份证照片面：正面、背面、手持
 */
public enum CardType {
    front, back, group
}
