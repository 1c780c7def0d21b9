/*
 * Provides the router's JSON conversion, backed by the shared Gson from JsonUtils that init stores
 * in gson; init must run before the other methods, since they all read that field.
 */
package com.lordavo.mobile.component.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.lordavo.mobile.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

@Route(path = "/component/serialize/gson")
public class GsonSerializationService implements SerializationService {

    public Gson gson;

    @Override
    public void init(Context context) {
        gson = JsonUtils.getGson();
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        TypeAdapter<T> typeAdapter = gson.getAdapter(clazz);
        if (typeAdapter != null) {
            try {
                // A read failure is logged, and the method falls through to return null instead of
                // throwing.
                return typeAdapter.fromJson(input);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String object2Json(Object instance) {
        return gson.toJson(instance);
    }

    /**
     * Accepts a full Type, so generic targets such as parameterized lists keep their element type;
     * unlike json2Object, parse errors from fromJson propagate to the caller.
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        return gson.fromJson(input, clazz);
    }
}
