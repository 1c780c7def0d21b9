// Stand-in for easyjson (com.easyjson): JSON text to an object, done by Gson.
package com.easyjson;

import com.google.gson.Gson;

public class JSON {
    private static final Gson GSON = new Gson();

    public static <T> T parseObject(String text, Class<T> clazz) {
        return GSON.fromJson(text, clazz);
    }
}
