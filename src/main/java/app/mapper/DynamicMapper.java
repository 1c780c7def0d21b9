/*
 * Converts a pending circle post to its storage row and back. The two list fields travel in the
 * row as JSON strings and are parsed again on the way out, with null kept as null both ways; every
 * other field is copied unchanged.
 */
package app.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordavo.mobile.data.circle.db.model.LocalDynamicModel;
import com.lordavo.mobile.domain.model.circle.LocalDynamic;

import java.util.ArrayList;
import java.util.List;

/** A circle post waiting to be sent, to and from its table row (lists are kept as JSON). */
public final class DynamicMapper {
    private static final Gson GSON = new Gson();

    private DynamicMapper() {
    }

    public static LocalDynamicModel toEntity(LocalDynamic dynamic) {
        // Arguments follow the row constructor's parameter order; JSON is written only for
        // non-null lists, so an empty list is stored as "[]" while a missing one stays null.
        return new LocalDynamicModel(dynamic.id, dynamic.userId, dynamic.content,
                dynamic.localImageFiles == null ? null : GSON.toJson(dynamic.localImageFiles), dynamic.bucket,
                dynamic.ossImageUrls == null ? null : GSON.toJson(dynamic.ossImageUrls), dynamic.pushTime,
                dynamic.depId, dynamic.circleNo, dynamic.pushState, dynamic.ext);
    }

    public static LocalDynamic toDynamic(LocalDynamicModel model) {
        LocalDynamic dynamic = new LocalDynamic();
        dynamic.id = model.id;
        dynamic.userId = model.userId;
        dynamic.content = model.content;
        // Image files come back as a String[] directly; the URL list needs a TypeToken because
        // List<String> cannot be named with a class literal.
        dynamic.localImageFiles = model.localImageFiles == null ? null : GSON.fromJson(model.localImageFiles, String[].class);
        dynamic.bucket = model.bucket;
        dynamic.ossImageUrls = model.ossImageUrls == null ? null
                : GSON.fromJson(model.ossImageUrls, new TypeToken<List<String>>() { }.getType());
        dynamic.pushTime = model.pushTime;
        dynamic.depId = model.depId;
        dynamic.circleNo = model.circleNo;
        dynamic.pushState = model.pushState;
        dynamic.ext = model.ext;
        return dynamic;
    }

    public static List<LocalDynamic> toDynamics(List<LocalDynamicModel> models) {
        // models must not be null; the result keeps its order.
        List<LocalDynamic> list = new ArrayList<>(models.size());
        for (LocalDynamicModel model : models) {
            list.add(toDynamic(model));
        }
        return list;
    }
}
