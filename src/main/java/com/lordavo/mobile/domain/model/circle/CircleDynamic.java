/*
 * Models one circle post as JSON: a topic with its picture extensions, a list of replies and a
 * list of praises. Gson serialises it through the nested Adapter, which hard-codes every key. When
 * writing, the adapter omits null strings and empty lists. When reading, it skips JSON nulls and
 * unknown keys. Instances are created through the optional static factories when those are set.
 * Replies and praises are handed off to their own adapters, while the topic is read and written
 * inline.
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
import java.util.ArrayList;
import java.util.List;

@JsonAdapter(CircleDynamic.Adapter.class)
public class CircleDynamic {
    /**
     * When set, read builds instances through this factory instead of the constructor. The field
     * is static, so setting it affects every read in the process.
     */
    public static Factory<CircleDynamic> sModelFactory = null;

    @SerializedName("topic")
    public DynamicTopic topic;

    @SerializedName("reply")
    public List<DynamicReply> reply;

    @SerializedName("praise")
    public List<DynamicPraise> praise;

    public static class Adapter extends TypeAdapter<CircleDynamic> {
        /**
         * Reply and praise elements are delegated to these instances for both reading and writing.
         * The fields are public and not final, so they can be replaced.
         */
        public DynamicReply.Adapter replyAdapter = new DynamicReply.Adapter();
        public DynamicPraise.Adapter praiseAdapter = new DynamicPraise.Adapter();


        @Override
        public void write(JsonWriter out, CircleDynamic value) throws IOException {
            // Each part is written only when present. A null topic, or a null or empty reply or
            // praise list, produces no key at all rather than null or [].
            out.beginObject();
            if(value.topic != null)
            {
                out.name("topic");
                out.beginObject();
                // The topic's strings go through addNameValue, so null fields are dropped; a topic
                // whose fields are all null still writes an empty object.
                DynamicTopic item = value.topic;
                addNameValue(out, "addTime", item.addTime);
                addNameValue(out, "authorNo", item.authorNo);
                addNameValue(out, "circleNo", item.circleNo);
                addNameValue(out, "content", item.content);
                addNameValue(out, "nickName", item.nickName);
                addNameValue(out, "portraitUrl", item.portraitUrl);
                addNameValue(out, "topicType", item.topicType);
                addNameValue(out, "pubType", item.pubType);
                addNameValue(out, "pubContentTitle", item.pubContentTitle);
                addNameValue(out, "pubContentUrl", item.pubContentUrl);
                addNameValue(out, "topicSn", item.topicSn);
                addNameValue(out, "auditState", item.auditState);
                addNameValue(out, "topicId", item.topicId);
                addNameValue(out, "orderField", item.orderField);
                addNameValue(out, "pubId", item.pubId);
                addNameValue(out, "activityId", item.activityId);
                addNameValue(out, "activityTitle", item.activityTitle);

                List<CircleTopicExtension> extensions = item.extension;

                // Null and empty extension lists are both omitted. readTopic creates the list only
                // on its first element, so an empty list comes back as null after a round trip.
                if(!isEmpty(extensions))
                {
                    out.name("extension");
                    out.beginArray();
                    for (int i = 0; i < extensions.size(); i++)
                    {
                        // Each extension object carries only the picture, thumb and size keys, and
                        // readTopic reads the same three.
                        CircleTopicExtension entension1 = extensions.get(i);
                        out.beginObject();
                        addNameValue(out, "picture", entension1.picture);
                        addNameValue(out, "thumb", entension1.thumb);
                        addNameValue(out, "size", entension1.size);
                        out.endObject();
                    }

                    out.endArray();
                }
                out.endObject();
            }
            List<DynamicReply> replys = value.reply;
            // An empty reply list is dropped here, and read leaves reply null when the key is
            // absent. An empty list therefore reads back as null, and the same holds for praise.
            if(!isEmpty(replys))
            {
                out.name("reply");
                out.beginArray();
                for (int i = 0; i < replys.size(); i++) {
                    DynamicReply reply = replys.get(i);
                    replyAdapter.write(out, reply);
                }
                out.endArray();
            }
            List<DynamicPraise> praises = value.praise;
            if(!isEmpty(praises))
            {
                out.name("praise");
                out.beginArray();
                for (int i = 0; i < praises.size(); i++) {
                    DynamicPraise praise = praises.get(i);
                    praiseAdapter.write(out, praise);
                }
                out.endArray();
            }
            out.endObject();
        }

        /**
         * Writes the pair only for a non-null value, so a missing key stands for null instead of a
         * JSON null.
         */
        public void addNameValue(JsonWriter writer, String name, String value) throws IOException {
            if(value != null)
                writer.name(name).value(value);
        }

        private static boolean isEmpty(List<?> list) {
            return list == null || list.isEmpty();
        }

        @Override
        public CircleDynamic read(JsonReader in) throws IOException {
            // A factory-made instance may carry preset values; keys that are absent or null in the
            // JSON leave those values unchanged.
            CircleDynamic circleDynamic = CircleDynamic.sModelFactory == null ? new CircleDynamic()
                    : CircleDynamic.sModelFactory.create();
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                // A JSON null is consumed and skipped, so the field keeps whatever the new
                // instance already held instead of being set to null.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (name) {
                    case "praise": {
                        // A fresh list is assigned only after the whole array is read; if the key
                        // repeats, the later array replaces the earlier one.
                        List<DynamicPraise> list = new ArrayList<>();
                        in.beginArray();
                        while (in.hasNext()) {
                            list.add(praiseAdapter.read(in));
                        }
                        in.endArray();
                        circleDynamic.praise = list;
                        break;
                    }
                    case "reply": {
                        List<DynamicReply> list = new ArrayList<>();
                        in.beginArray();
                        while (in.hasNext()) {
                            list.add(replyAdapter.read(in));
                        }
                        in.endArray();
                        circleDynamic.reply = list;
                        break;
                    }
                    case "topic": {
                        circleDynamic.topic = readTopic(in);
                        break;
                    }
                    // Unknown keys are skipped along with their whole value, so extra fields do
                    // not break parsing.
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            return circleDynamic;
        }

        public DynamicTopic readTopic(JsonReader in) throws IOException {
            // Reads the topic key by key; each known field is read with nextString, which in Gson
            // also accepts a JSON number and returns its text.
            DynamicTopic item = DynamicTopic.sModelFactory != null ? DynamicTopic.sModelFactory.create() : new DynamicTopic();
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (name) {
                    case "addTime":
                        item.addTime = in.nextString();
                        break;

                    case "authorNo":
                        item.authorNo = in.nextString();
                        break;

                    case "circleNo":
                        item.circleNo = in.nextString();
                        break;

                    case "content":
                        item.content = in.nextString();
                        break;

                    case "nickName":
                        item.nickName = in.nextString();
                        break;

                    case "portraitUrl":
                        item.portraitUrl = in.nextString();
                        break;

                    case "topicType":
                        item.topicType = in.nextString();
                        break;

                    case "pubType":
                        item.pubType = in.nextString();
                        break;

                    case "pubContentTitle":
                        item.pubContentTitle = in.nextString();
                        break;

                    case "pubContentUrl":
                        item.pubContentUrl = in.nextString();
                        break;

                    case "topicSn":
                        item.topicSn = in.nextString();
                        break;

                    case "auditState":
                        item.auditState = in.nextString();
                        break;

                    case "topicId":
                        item.topicId = in.nextString();
                        break;

                    case "orderField":
                        item.orderField = in.nextString();
                        break;

                    case "pubId":
                        item.pubId = in.nextString();
                        break;

                    case "activityId":
                        item.activityId = in.nextString();
                        break;

                    case "activityTitle":
                        item.activityTitle = in.nextString();
                        break;

                    case "extension":
                        in.beginArray();
                        while (in.hasNext()) {
                            // The list is created only when the array has at least one element, so
                            // [] leaves extension null, matching what write omits.
                            if (item.extension == null) {
                                item.extension = new ArrayList<CircleTopicExtension>();
                            }
                            CircleTopicExtension e = new CircleTopicExtension();
                            item.extension.add(e);
                            in.beginObject();
                            while (in.hasNext()) {
                                String lastName = in.nextName();
                                // Inside an extension object, keys other than picture, thumb and
                                // size are skipped.
                                switch (lastName) {
                                    case "picture":
                                        e.picture = in.nextString();
                                        break;

                                    case "thumb":
                                        e.thumb = in.nextString();
                                        break;

                                    case "size":
                                        e.size = in.nextString();
                                        break;

                                    default:
                                        in.skipValue();
                                        break;
                                }
                            }
                            in.endObject();
                        }
                        in.endArray();
                        break;

                        // This default belongs to the topic-level switch, not the extension one:
                        // unknown topic keys are skipped there.
                        default:
                        in.skipValue();
                        break;
                }
            }

            in.endObject();
            return item;
        }
    }
}
