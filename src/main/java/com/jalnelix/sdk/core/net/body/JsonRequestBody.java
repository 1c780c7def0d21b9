/*
 * Request body that holds a JSON string as UTF-8 bytes, labelled with the content type
 * application/json;charset=UTF-8. getContent returns the original string.
 */
package com.jalnelix.sdk.core.net.body;

import io.reactivex.annotations.NonNull;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class JsonRequestBody extends RequestBody {

    private final static String STRING_JSON = "application/json;charset=UTF-8";
    private byte[] data;
    private String jsonString;

    public JsonRequestBody(@NonNull String jsonString) {
        this.jsonString = jsonString;
        // Encoded once so contentLength and writeTo always use the same bytes. The length counts
        // bytes, not characters, e.g. "中" counts as 3.
        data = jsonString.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public long contentLength() throws IOException {
        return data.length;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(STRING_JSON);
    }

    public String getContent() {
        return jsonString;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(data, 0, data.length);
    }
}
