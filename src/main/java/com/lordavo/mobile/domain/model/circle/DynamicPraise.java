/*
 * Holds one praise record as public fields and converts it to and from JSON through the nested
 * Gson adapter that the class annotation installs. Reading takes an instance from sModelFactory
 * when one is set, fills fields by matching JSON keys and returns it. Writing emits the non-null
 * string fields plus both int fields. The copy constructor, copyTo and release move or clear every
 * field except nickName.
 */
package com.lordavo.mobile.domain.model.circle;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import factory.Factory;

import java.io.IOException;

/**
 * This annotation binds Adapter to the type, so Gson reads and writes it only through Adapter. The
 * literal keys in readPraise and write must therefore be kept in step with the SerializedName
 * values below.
 */
@JsonAdapter(DynamicPraise.Adapter.class)
public class DynamicPraise {
    @SerializedName("content")
    public String content;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("createUsernick")
    public String createUserNick;
    @SerializedName("createUserno")
    public String createUserNo;
    @SerializedName("portraitUrl")
    public String portraitUrl;
    @SerializedName("replyId")
    public int replyId;
    @SerializedName("replyType")
    public int replyType;
    @SerializedName("replyUsernick")
    public String replyUserNick;
    @SerializedName("replyUserno")
    public String replyUserNo;
    @SerializedName("topicSn")
    public String topicSn;
    @SerializedName("nickName")
    public String nickName;

    /**
     * Static and optional: when null, readPraise falls back to the no-argument constructor.
     * Setting it changes every later read of this type.
     */
    public static Factory<DynamicPraise> sModelFactory;

    public DynamicPraise() {
    }

    /**
     * Copies every field of object except nickName, which stays null. object must not be null.
     */
    public DynamicPraise(DynamicPraise object) {
        content = object.content;
        createTime = object.createTime;
        createUserNick = object.createUserNick;
        createUserNo = object.createUserNo;
        portraitUrl = object.portraitUrl;
        replyId = object.replyId;
        replyType = object.replyType;
        replyUserNick = object.replyUserNick;
        replyUserNo = object.replyUserNo;
        topicSn = object.topicSn;
    }

    /**
     * Overwrites this instance from object, not the reverse, and leaves nickName as it was.
     */
    public void copyTo(DynamicPraise object) {
        content = object.content;
        createTime = object.createTime;
        createUserNick = object.createUserNick;
        createUserNo = object.createUserNo;
        portraitUrl = object.portraitUrl;
        replyId = object.replyId;
        replyType = object.replyType;
        replyUserNick = object.replyUserNick;
        replyUserNo = object.replyUserNo;
        topicSn = object.topicSn;
    }

    /**
     * Resets strings to null and ints to 0, the values a fresh instance holds, but keeps nickName.
     */
    public void release() {
        content = null;
        createTime = null;
        createUserNick = null;
        createUserNo = null;
        portraitUrl = null;
        replyId = 0;
        replyType = 0;
        replyUserNick = null;
        replyUserNo = null;
        topicSn = null;
    }

    /**
     * 值为 NULL 的字段直接调用 {@link JsonReader#nextNull} 跳过，未知字段同样跳过
     */
    public static class Adapter extends TypeAdapter<DynamicPraise> {

        /**
         * Expects the reader to be at a JSON object and leaves it just past the closing brace. A
         * repeated key keeps its last value, and an empty object returns the instance exactly as
         * it was created.
         */
        private DynamicPraise readPraise(JsonReader reader) throws IOException {
            DynamicPraise object;
            // A factory instance is used as is, so any key that is absent or null keeps whatever
            // value that instance already held.
            if (sModelFactory != null) {
                object = sModelFactory.create();
            } else {
                object = new DynamicPraise();
            }
            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // This null check must come before the switch, because nextString and nextInt
                // throw on a JSON null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                } else {
                    switch (nextName) {
                        case "topicSn":
                            object.topicSn = reader.nextString();
                            break;
                        case "replyType":
                            // Accepts a quoted integer such as "3" but throws on 3.5 or "abc",
                            // which aborts the whole read.
                            object.replyType = reader.nextInt();
                            break;
                        case "replyUserno":
                            object.replyUserNo = reader.nextString();
                            break;
                        case "nickName":
                            object.nickName = reader.nextString();
                            break;
                        case "createUsernick":
                            object.createUserNick = reader.nextString();
                            break;
                        case "content":
                            object.content = reader.nextString();
                            break;
                        case "replyId":
                            object.replyId = reader.nextInt();
                            break;
                        case "createTime":
                            object.createTime = reader.nextString();
                            break;
                        case "createUserno":
                            object.createUserNo = reader.nextString();
                            break;
                        case "portraitUrl":
                            object.portraitUrl = reader.nextString();
                            break;
                        case "replyUsernick":
                            object.replyUserNick = reader.nextString();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
            }
            reader.endObject();
            return object;
        }

        /**
         * Omits the pair entirely when value is null instead of writing a JSON null.
         */
        public void addNameValue(JsonWriter out, String name, String value) throws IOException {
            if (value != null) {
                out.name(name).value(value);
            }
        }

        @Override
        public DynamicPraise read(JsonReader reader) throws IOException {
            return readPraise(reader);
        }

        @Override
        public void write(JsonWriter out, DynamicPraise value) throws IOException {
            out.beginObject();
            addNameValue(out, "content", value.content);
            addNameValue(out, "createTime", value.createTime);
            addNameValue(out, "createUsernick", value.createUserNick);
            addNameValue(out, "createUserno", value.createUserNo);
            addNameValue(out, "portraitUrl", value.portraitUrl);
            addNameValue(out, "replyUsernick", value.replyUserNick);
            addNameValue(out, "replyUserno", value.replyUserNo);
            addNameValue(out, "topicSn", value.topicSn);
            addNameValue(out, "nickName", value.nickName);
            // The ints are always written, even when 0. For example, an instance with only content
            // "hi" writes {"content":"hi","replyId":0,"replyType":0}.
            out.name("replyId").value(value.replyId);
            out.name("replyType").value(value.replyType);
            out.endObject();
        }
    }
}
