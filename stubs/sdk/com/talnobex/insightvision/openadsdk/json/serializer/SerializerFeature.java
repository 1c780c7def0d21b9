// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): its JSON writer's features, one bit each.
package com.talnobex.insightvision.openadsdk.json.serializer;

public enum SerializerFeature {
    SortField, WriteClassName, WriteMapNullValue, PrettyFormat, WriteNonStringKeyAsString, WriteEnumUsingToString, UseSingleQuotes;

    public final int mask = 1 << ordinal();
}
