package com.lordavo.mobile.domain.model.circle;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import e4.a_2;

import java.io.IOException;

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
     * When set, the reader builds each object through this instead of new DynamicPraise(). Fields
     * absent from the JSON then keep whatever the created object already holds.
     */
    public static a_2<DynamicPraise> sModelFactory;

    public DynamicPraise() {
    }

    /**
     * Copies field by field, so String references are shared with the source. nickName is not
     * copied and stays null.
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
     * Despite the name, this fills this instance from the argument. nickName is left unchanged.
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
     * Returns the instance to the no-arg state, except nickName, which keeps its value.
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
     * 值为 NULL 的字段直接调用 {@link JsonReader#T} 跳过，未知字段同样跳过
     */
    public static class Adapter extends TypeAdapter<DynamicPraise> {

        /**
         * A JSON null leaves the field at its current value, so an int stays 0 on a fresh object
         * rather than failing. Keys not in the switch have their value consumed so the loop stays
         * aligned on the next name.
         */
        private DynamicPraise readPraise(JsonReader reader) throws IOException {
            DynamicPraise object;
            if (sModelFactory != null) {
                object = sModelFactory.create();
            } else {
                object = new DynamicPraise();
            }
            reader.z();
            while (reader.J()) {
                String nextName = reader.R();
                // The null check must come before the switch, otherwise reading a null as a string
                // or int would throw.
                if (reader.X() == JsonToken.NULL) {
                    reader.T();
                } else {
                    switch (nextName) {
                        case "topicSn":
                            object.topicSn = reader.V();
                            break;
                        case "replyType":
                            // replyType and replyId are read as ints, so a non-integer value in
                            // the JSON fails the whole read.
                            object.replyType = reader.P();
                            break;
                        case "replyUserno":
                            object.replyUserNo = reader.V();
                            break;
                        case "nickName":
                            object.nickName = reader.V();
                            break;
                        case "createUsernick":
                            object.createUserNick = reader.V();
                            break;
                        case "content":
                            object.content = reader.V();
                            break;
                        case "replyId":
                            object.replyId = reader.P();
                            break;
                        case "createTime":
                            object.createTime = reader.V();
                            break;
                        case "createUserno":
                            object.createUserNo = reader.V();
                            break;
                        case "portraitUrl":
                            object.portraitUrl = reader.V();
                            break;
                        case "replyUsernick":
                            object.replyUserNick = reader.V();
                            break;
                        default:
                            reader.h0();
                            break;
                    }
                }
            }
            reader.F();
            return object;
        }

        /**
         * Null strings are omitted rather than written as null. On reading back, the field is
         * simply absent and keeps its default.
         */
        public void addNameValue(JsonWriter out, String name, String value) throws IOException {
            if (value != null) {
                out.K(name).a0(value);
            }
        }

        @Override
        public DynamicPraise read(JsonReader reader) throws IOException {
            return readPraise(reader);
        }

        @Override
        public void write(JsonWriter out, DynamicPraise value) throws IOException {
            out.C();
            addNameValue(out, "content", value.content);
            addNameValue(out, "createTime", value.createTime);
            addNameValue(out, "createUsernick", value.createUserNick);
            addNameValue(out, "createUserno", value.createUserNo);
            addNameValue(out, "portraitUrl", value.portraitUrl);
            addNameValue(out, "replyUsernick", value.replyUserNick);
            addNameValue(out, "replyUserno", value.replyUserNo);
            addNameValue(out, "topicSn", value.topicSn);
            addNameValue(out, "nickName", value.nickName);
            // The int fields are always written, even when 0, because they cannot be null. A
            // released object therefore still serializes replyId 0 and replyType 0.
            out.K("replyId").X(value.replyId);
            out.K("replyType").X(value.replyType);
            out.F();
        }
    }
}
