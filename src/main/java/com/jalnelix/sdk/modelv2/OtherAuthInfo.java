package com.jalnelix.sdk.modelv2;

public class OtherAuthInfo {
    public static class HouseInfo {
    }
}
