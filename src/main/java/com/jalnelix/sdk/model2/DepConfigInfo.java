package com.jalnelix.sdk.model2;

public class DepConfigInfo {
}
