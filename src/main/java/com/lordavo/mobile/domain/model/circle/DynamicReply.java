/*
 * Holds one reply record as public fields and converts it to and from JSON through the nested Gson
 * adapter bound by the class annotation. Reading takes an instance from sModelFactory when one is
 * set, otherwise constructs one, then fills fields by JSON key. Writing emits the non-null strings
 * and both ints. The copy constructor, copyTo and release each cover all eleven fields, including
 * nickName, so an instance can be duplicated, refilled or emptied in place.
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
 * Gson uses only Adapter for this type, so the SerializedName keys take effect only through the
 * matching string literals in readReply and write.
 */
@JsonAdapter(DynamicReply.Adapter.class)
public class DynamicReply {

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
     * Static and shared by all reads: when it is set, every parsed reply comes from it, and when
     * it is null, a plain new instance is used.
     */
    public static Factory<DynamicReply> sModelFactory;

    public DynamicReply() {

    }

    /**
     * Fills this instance from object, the reverse of what the name suggests. Afterwards both
     * instances hold the same String references.
     */
    public void copyTo(DynamicReply object) {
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
        nickName = object.nickName;
    }

    /**
     * Returns every field to its freshly constructed value: null for strings and 0 for the two
     * ints.
     */
    public void release() {
        createUserNo = null;
        createUserNick = null;
        createTime = null;
        content = null;
        replyUserNick = null;
        replyUserNo = null;
        replyType = 0;
        replyId = 0;
        topicSn = null;
        portraitUrl = null;
        nickName = null;
    }

    /**
     * Same field-for-field copy as copyTo, done at construction. object must not be null.
     */
    public DynamicReply(DynamicReply object) {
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
        nickName = object.nickName;
    }

    /**
     * 值为 NULL 的字段直接调用 {@link JsonReader#nextNull} 跳过，未知字段同样跳过
     */
    public static class Adapter extends TypeAdapter<DynamicReply> {

        /**
         * Must be called with the reader at the start of an object. It consumes through the
         * matching end brace, and with duplicate keys the last one wins.
         */
        private DynamicReply readReply(JsonReader reader) throws IOException {
            DynamicReply object;
            // Fields whose keys are missing or null in the JSON are never assigned, so a
            // factory-supplied instance keeps its previous values for them.
            if (sModelFactory != null) {
                object = sModelFactory.create();
            } else {
                object = new DynamicReply();
            }
            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // A JSON null is consumed and ignored here; otherwise nextString or nextInt would
                // throw on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                } else {
                    switch (nextName) {
                        case "topicSn":
                            object.topicSn = reader.nextString();
                            break;
                        case "replyType":
                            // A value that is not an integer fitting in int, such as 2.5, makes
                            // nextInt throw and ends the read.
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
                            // Skips the whole value of an unknown key, nested objects or arrays
                            // included, so the loop stays aligned on names.
                            reader.skipValue();
                            break;
                    }
                }
            }
            reader.endObject();
            return object;
        }

        /**
         * A null string produces no output at all, so reading the result back leaves that field at
         * its default.
         */
        public void addNameValue(JsonWriter out, String name, String value) throws IOException {
            if (value != null) {
                out.name(name).value(value);
            }
        }

        @Override
        public DynamicReply read(JsonReader reader) throws IOException {
            return readReply(reader);
        }

        @Override
        public void write(JsonWriter out, DynamicReply value) throws IOException {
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
            // Both ints are written unconditionally, so a fresh instance serialises as
            // {"replyId":0,"replyType":0}.
            out.name("replyId").value(value.replyId);
            out.name("replyType").value(value.replyType);
            out.endObject();
        }
    }
}
