/*
 * Holds a NoticeInfo together with a readTime string and turns them into one flat JSON object, and
 * back, through the nested Gson TypeAdapter. write copies six NoticeInfo getters and readTime into
 * camelCase keys. read builds a fresh NoticeInfo, walks the object's keys and sends each string
 * value to the matching setter or to readTime. Both directions use the same key names, so a
 * written object can be read back by the same adapter.
 */
package com.lordavo.mobile.data.message.model;

import com.jalnelix.sdk.model.NoticeInfo;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BulletinData {
    /**
     * May be null on a value passed to write. read always fills it with a new NoticeInfo, even
     * when the JSON holds none of its keys.
     */
    public NoticeInfo mData;
    public String readTime;

    public static class Adapter extends TypeAdapter<BulletinData> {

        @Override
        public void write(JsonWriter out, BulletinData value) throws IOException {
            out.beginObject();
            // When mData is null the object carries only readTime, and reading it back gives an
            // empty NoticeInfo rather than null.
            if (value.mData != null) {
                out.name("noticeId").value(value.mData.getNotice_id());
                out.name("title").value(value.mData.getTitle());
                out.name("addTime").value(value.mData.getAdd_time());
                out.name("isTop").value(value.mData.getIs_top());
                out.name("isUrgent").value(value.mData.getIs_urgent());
                out.name("depName").value(value.mData.getDep_name());
            }
            out.name("readTime").value(value.readTime);
            out.endObject();
        }

        @Override
        public BulletinData read(JsonReader in) throws IOException {
            BulletinData data = new BulletinData();
            NoticeInfo info = new NoticeInfo();
            data.mData = info;
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                // A JSON null is skipped, so the field keeps whatever value NoticeInfo or
                // BulletinData starts with.
                if (in.peek() == JsonToken.NULL) {
                    in.skipValue();
                } else {
                    // The value is consumed before the switch. A key with no case is therefore
                    // dropped without leaving the reader out of step, and every known field is
                    // taken as a string.
                    String targetName = in.nextString();
                    switch (name) {
                        case "noticeId":
                            info.setNotice_id(targetName);
                            break;
                        case "title":
                            info.setTitle(targetName);
                            break;
                        case "addTime":
                            info.setAdd_time(targetName);
                            break;
                        case "isTop":
                            info.setIs_top(targetName);
                            break;
                        case "isUrgent":
                            info.setIs_urgent(targetName);
                            break;
                        // contentRemark and content are accepted here, but write never emits them,
                        // so they are lost on a write-then-read round trip.
                        case "contentRemark":
                            info.setContent_remark(targetName);
                            break;
                        case "depName":
                            info.setDep_name(targetName);
                            break;
                        case "readTime":
                            data.readTime = targetName;
                            break;
                        case "content":
                            info.setContent(targetName);
                            break;
                    }
                }
            }
            in.endObject();
            return data;
        }
    }
}
