/*
 * Room record that places a room within its community, building and unit and carries its
 * authorization details, all as strings. The class annotation points Gson at the nested Adapter.
 * When writing, the Adapter emits only the fields that are not empty, in a fixed order. When
 * reading, it fills fields by key name and skips JSON nulls and unknown keys. equals and hashCode
 * both cover all fifteen fields, so rooms compare by value after being reloaded.
 */
package com.lordavo.mobile.model;

import com.lordavo.mobile.utils.StringUtils2;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * With this annotation, Gson uses Adapter in place of reflective field binding, so the emptiness
 * filter on write and the null skipping on read apply to this class.
 */
@JsonAdapter(JalneLixRoom.Adapter.class)
public class JalneLixRoom {
    public String depId;
    public String depName;
    public String buildId;
    public String buildName;
    public String buildNo;
    public String roomId;
    public String roomNumber;
    public String unitId;
    public String unitName;
    public String unitNo;
    public String authType;
    public String authorizationNumber;
    public String openCardNumber;
    public String roomFullName;
    public String isSyvoVo;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a JalneLixRoom.
        if (o == null || getClass() != o.getClass()) return false;

        JalneLixRoom jalneLixRoom = (JalneLixRoom) o;

        // Each check treats two nulls as equal, so a key missing from the JSON of both rooms does
        // not break equality; the first mismatch returns false.
        if (depId != null ? !depId.equals(jalneLixRoom.depId) : jalneLixRoom.depId != null)
            return false;
        if (depName != null ? !depName.equals(jalneLixRoom.depName) : jalneLixRoom.depName != null)
            return false;
        if (buildId != null ? !buildId.equals(jalneLixRoom.buildId) : jalneLixRoom.buildId != null)
            return false;
        if (buildName != null ? !buildName.equals(jalneLixRoom.buildName) : jalneLixRoom.buildName != null)
            return false;
        if (buildNo != null ? !buildNo.equals(jalneLixRoom.buildNo) : jalneLixRoom.buildNo != null)
            return false;
        if (roomId != null ? !roomId.equals(jalneLixRoom.roomId) : jalneLixRoom.roomId != null)
            return false;
        if (roomNumber != null ? !roomNumber.equals(jalneLixRoom.roomNumber) : jalneLixRoom.roomNumber != null)
            return false;
        if (unitId != null ? !unitId.equals(jalneLixRoom.unitId) : jalneLixRoom.unitId != null)
            return false;
        if (unitName != null ? !unitName.equals(jalneLixRoom.unitName) : jalneLixRoom.unitName != null)
            return false;
        if (unitNo != null ? !unitNo.equals(jalneLixRoom.unitNo) : jalneLixRoom.unitNo != null)
            return false;
        if (authType != null ? !authType.equals(jalneLixRoom.authType) : jalneLixRoom.authType != null)
            return false;
        if (authorizationNumber != null ? !authorizationNumber.equals(jalneLixRoom.authorizationNumber) : jalneLixRoom.authorizationNumber != null)
            return false;
        if (openCardNumber != null ? !openCardNumber.equals(jalneLixRoom.openCardNumber) : jalneLixRoom.openCardNumber != null)
            return false;
        if (roomFullName != null ? !roomFullName.equals(jalneLixRoom.roomFullName) : jalneLixRoom.roomFullName != null)
            return false;
        // The final field's result is returned directly, so true needs all fifteen fields to
        // match.
        return isSyvoVo != null ? isSyvoVo.equals(jalneLixRoom.isSyvoVo) : jalneLixRoom.isSyvoVo == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields in the same order as equals, starting from depId's hash, or 0 when
        // it is null.
        int result = depId != null ? depId.hashCode() : 0;
        // Each step multiplies by 31 and adds the next hash; with only depId "a" set, the result
        // is 97 multiplied by 31 fourteen times, wrapping on int overflow, and an all-null room
        // hashes to 0.
        result = 31 * result + (depName != null ? depName.hashCode() : 0);
        result = 31 * result + (buildId != null ? buildId.hashCode() : 0);
        result = 31 * result + (buildName != null ? buildName.hashCode() : 0);
        result = 31 * result + (buildNo != null ? buildNo.hashCode() : 0);
        result = 31 * result + (roomId != null ? roomId.hashCode() : 0);
        result = 31 * result + (roomNumber != null ? roomNumber.hashCode() : 0);
        result = 31 * result + (unitId != null ? unitId.hashCode() : 0);
        result = 31 * result + (unitName != null ? unitName.hashCode() : 0);
        result = 31 * result + (unitNo != null ? unitNo.hashCode() : 0);
        result = 31 * result + (authType != null ? authType.hashCode() : 0);
        result = 31 * result + (authorizationNumber != null ? authorizationNumber.hashCode() : 0);
        result = 31 * result + (openCardNumber != null ? openCardNumber.hashCode() : 0);
        result = 31 * result + (roomFullName != null ? roomFullName.hashCode() : 0);
        result = 31 * result + (isSyvoVo != null ? isSyvoVo.hashCode() : 0);
        return result;
    }

    /**
     * Hand-written Gson adapter in which write and read use the same fifteen JSON keys, so a new
     * field has to be added to both methods as well as to equals and hashCode.
     */
    public static class Adapter extends TypeAdapter<JalneLixRoom> {

        /**
         * Writes fields in declaration order, each only when StringUtils2.isEmpty reports it
         * non-empty; a skipped field reads back as null, so if a non-null value was skipped, the
         * reloaded copy no longer equals the original.
         */
        @Override
        public void write(JsonWriter out, JalneLixRoom value) throws IOException {
            out.beginObject();
            if (!StringUtils2.isEmpty(value.depId)) {
                out.name("depId").value(value.depId);
            }
            if (!StringUtils2.isEmpty(value.depName)) {
                out.name("depName").value(value.depName);
            }
            if (!StringUtils2.isEmpty(value.buildId)) {
                out.name("buildId").value(value.buildId);
            }
            if (!StringUtils2.isEmpty(value.buildName)) {
                out.name("buildName").value(value.buildName);
            }
            if (!StringUtils2.isEmpty(value.buildNo)) {
                out.name("buildNo").value(value.buildNo);
            }
            if (!StringUtils2.isEmpty(value.roomId)) {
                out.name("roomId").value(value.roomId);
            }
            if (!StringUtils2.isEmpty(value.roomNumber)) {
                out.name("roomNumber").value(value.roomNumber);
            }
            if (!StringUtils2.isEmpty(value.unitId)) {
                out.name("unitId").value(value.unitId);
            }
            if (!StringUtils2.isEmpty(value.unitName)) {
                out.name("unitName").value(value.unitName);
            }
            if (!StringUtils2.isEmpty(value.unitNo)) {
                out.name("unitNo").value(value.unitNo);
            }
            if (!StringUtils2.isEmpty(value.authType)) {
                out.name("authType").value(value.authType);
            }
            if (!StringUtils2.isEmpty(value.authorizationNumber)) {
                out.name("authorizationNumber").value(value.authorizationNumber);
            }
            if (!StringUtils2.isEmpty(value.openCardNumber)) {
                out.name("openCardNumber").value(value.openCardNumber);
            }
            if (!StringUtils2.isEmpty(value.roomFullName)) {
                out.name("roomFullName").value(value.roomFullName);
            }
            if (!StringUtils2.isEmpty(value.isSyvoVo)) {
                out.name("isSyvoVo").value(value.isSyvoVo);
            }
            // Closing the object leaves well-formed output even when every field was skipped.
            out.endObject();
        }

        @Override
        public JalneLixRoom read(JsonReader in) throws IOException {
            // Starts from an empty room, so any key absent from the JSON or sent as null stays
            // null.
            JalneLixRoom room = new JalneLixRoom();
            // Throws IllegalStateException when the next token does not open an object, for
            // example an array or a bare string.
            in.beginObject();
            // Loops over name and value pairs until the closing brace; a key repeated in the JSON
            // overwrites the earlier value, because each case just assigns.
            while (in.hasNext()) {
                String name = in.nextName();
                // This check must run before the switch, because nextString would throw on a JSON
                // null; consuming the null lets the loop move on to the next name.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                // Keys match exactly and case-sensitively, so "RoomId" falls to default and is
                // skipped.
                switch (name) {
                    case "authorizationNumber":  // 授权编号
                        // nextString also accepts a JSON number and returns its text, so
                        // {"authorizationNumber": 12} stores "12"; a boolean, object or array here
                        // throws IllegalStateException.
                        room.authorizationNumber = in.nextString();
                        break;
                    case "openCardNumber":  // 开卡编号
                        room.openCardNumber = in.nextString();
                        break;
                    case "roomNumber":  // 房号
                        room.roomNumber = in.nextString();
                        break;
                    case "roomFullName":  // 完整的名称
                        room.roomFullName = in.nextString();
                        break;
                    case "buildNo":  // 楼栋门牌号
                        room.buildNo = in.nextString();
                        break;
                    case "unitNo":  // 单元门牌号
                        room.unitNo = in.nextString();
                        break;
                    case "unitName":  // 单元名字
                        room.unitName = in.nextString();
                        break;
                    case "buildName": // 楼栋名字
                        room.buildName = in.nextString();
                        break;
                    case "roomId":  // 房屋ID
                        room.roomId = in.nextString();
                        break;
                    case "authType":  // 授权类型
                        room.authType = in.nextString();
                        break;
                    case "unitId":  // 单元id
                        room.unitId = in.nextString();
                        break;
                    case "buildId": // 楼栋id
                        room.buildId = in.nextString();
                        break;
                    case "depId":  // 小区id
                        room.depId = in.nextString();
                        break;
                    case "depName":  // 小区名字
                        room.depName = in.nextString();
                        break;
                    case "isSyvoVo":  // 是否为自己授权
                        room.isSyvoVo = in.nextString();
                        break;
                    default:
                        // skipValue consumes the whole value, including nested objects or arrays,
                        // so an unknown key does not leave the reader mid-value.
                        in.skipValue();
                }
            }
            // Consuming the closing brace leaves the reader positioned after this object, which an
            // enclosing array or object parse depends on.
            in.endObject();
            return room;
        }
    }
}
