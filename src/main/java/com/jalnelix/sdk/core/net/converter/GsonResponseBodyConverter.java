/*
 * Converts a response body into a DDHttpResponse. It reads the whole body as UTF-8 text and picks
 * a parse path from the first generic argument of the declared return type. String payloads are
 * built by hand from a JSONObject, so the object value arrives as text. Other payloads go through
 * the Gson adapter; if that fails, the object field is replaced with an empty value and parsing is
 * retried once. Whichever path is taken, the resulting code is checked before the body is closed.
 */
package com.jalnelix.sdk.core.net.converter;

import com.jalnelix.sdk.core.exception.TokenInvalidException;
import com.jalnelix.sdk.model2.DDHttpResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import logging.AppLog;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import util.CommonUtils;

/**
 * Gson响应体转换器
 *
 * @param <T> 适配器解析的类型
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {

    public static final String TAG = "Jalnelix";
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final Type type;

    /**
     * 构造方法
     *
     * @param gson    Gson
     * @param adapter TypeAdapter
     * @param type    T的Type
     */
    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    /**
     * 获取待解析类型
     *
     * @return 第一个泛型参数，无法获取时返回 null
     */
    private Type getResponseParamType() {
        // A return type that is not parameterized yields null here, which later selects the
        // adapter path.
        if (type == null || !(type instanceof ParameterizedType)) {
            return null;
        }
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type[] types = parameterizedType.getActualTypeArguments();
        if (types == null || types.length == 0) {
            return null;
        }
        return types[0];
    }

    /**
     * 解析封装成字符串的响应信息
     *
     * @param responseString 响应字符串
     */
    private DDHttpResponse<String> parseToStringResponse(String responseString) {
        JSONObject jsonObject = CommonUtils.parseJson(responseString);
        DDHttpResponse<String> response = new DDHttpResponse<>();

        if (jsonObject == null) {
            // When parseJson returns null, the caller gets code 1000 instead of an exception.
            response.code = 1000;
            response.msg = "服务端返回值异常";
            response.memo = "服务端返回值异常";
            return response;
        }
        response.code = CommonUtils.getInt(jsonObject, "code");
        response.msg = CommonUtils.getString(jsonObject, "msg");
        response.memo = CommonUtils.getString(jsonObject, "memo");
        // String.valueOf turns the raw value into text, so a null value becomes the string "null".
        response.object = String.valueOf(CommonUtils.getRaw(jsonObject, "object"));
        return response;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        String response = new String(value.bytes(), "utf-8");
        Type type = getResponseParamType();
        boolean isStringType = (type instanceof Class) && String.class.isAssignableFrom((Class<?>) type);
        DDHttpResponse<?> result;
        if (isStringType) {
            result = parseToStringResponse(response);
        } else {
            try {
                result = (DDHttpResponse<?>) adapter.fromJson(response);
            } catch (Throwable throwable) {
                AppLog.e(TAG, "convert: Throwable " + throwable.getMessage());
                // 解析失败时用空对象或空数组替换 object 后重试
                Object tempResp = new JSONObject();
                // Only a raw List class gets an empty array; a parameterized List<X> is not a
                // Class, so it gets an empty object.
                if (type instanceof Class && List.class.isAssignableFrom((Class<?>) type)) {
                    tempResp = new JSONArray();
                }
                try {
                    JSONObject objectJson = new JSONObject(response);
                    objectJson.remove("object");
                    objectJson.putOpt("object", tempResp);
                    response = objectJson.toString();
                } catch (JSONException e) {
                }
                // A failure on this second attempt propagates to the caller.
                result = (DDHttpResponse<?>) adapter.fromJson(response);
            }
        }
        try {
            // token 失效
            if (40426 == result.getCode()) {
                throw new TokenInvalidException();
            }
        } finally {
            // The body is closed whether or not the token exception is thrown; it was already read
            // in full above.
            value.close();
        }
        return result;
    }
}
