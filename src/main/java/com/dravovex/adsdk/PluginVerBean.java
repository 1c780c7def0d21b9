/*
 * Holds the result of a plugin version check and converts it between three forms: fromJson reads a
 * JSON object, toJson builds a JSON object, and toUrl builds a query string. The readers and
 * writers use different keys: fromJson reads statusCode and statusDesc, toJson writes code and
 * msg, and toUrl writes statusCode and statusDesc. fromJson reads upLoadUrl, but neither writer
 * outputs it. Each conversion rethrows any failure through sneakyThrow, so JSON and encoding
 * errors reach callers as unchecked exceptions.
 */
package com.dravovex.adsdk;

import java.net.URLEncoder;

import org.json.JSONObject;

public class PluginVerBean {
    /**
     * The fields are boxed so they stay null when fromJson finds no matching key, which lets the
     * writers tell an absent value from zero.
     */
    private Integer code;
    private String msg;
    private Integer isUpdate;
    private String downloadUrl;
    private String upLoadUrl;
    private Long fileSize;
    private Integer newPlugCode;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(Integer isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpLoadUrl() {
        return upLoadUrl;
    }

    public void setUpLoadUrl(String upLoadUrl) {
        this.upLoadUrl = upLoadUrl;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Integer getNewPlugCode() {
        return newPlugCode;
    }

    public void setNewPlugCode(Integer newPlugCode) {
        this.newPlugCode = newPlugCode;
    }

    public JSONObject toJson() {
        try {
            JSONObject jo = new JSONObject();
            // Absent numeric fields are written as 0, so these keys are always present in the
            // result.
            if (code == null) {
                jo.put("code", 0);
            } else {
                jo.put("code", code);
            }
            // org.json's put with a null value removes the key, so a null msg or downloadUrl is
            // left out instead of being written as null.
            jo.put("msg", msg);
            if (isUpdate == null) {
                jo.put("isUpdate", 0);
            } else {
                jo.put("isUpdate", isUpdate);
            }
            jo.put("downloadUrl", downloadUrl);
            if (fileSize == null) {
                jo.put("fileSize", 0);
            } else {
                jo.put("fileSize", fileSize);
            }
            if (newPlugCode == null) {
                jo.put("newPlugCode", 0);
            } else {
                jo.put("newPlugCode", newPlugCode);
            }
            return jo;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public String toUrl() {
        try {
            StringBuilder sb = new StringBuilder();

            // Every pair gets a leading & and is emitted even when its value is null. For example,
            // code=200 and msg "a b" with the rest null give
            // statusCode=200&statusDesc=a+b&isUpdate=&downloadUrl=&fileSize=&newPlugCode=.
            sb.append("&statusCode=");
            if (code != null) {
                sb.append(code);
            }

            sb.append("&statusDesc=");
            if (msg != null) {
                // Encoded as UTF-8 form data, so a space becomes + and reserved characters become
                // percent escapes.
                sb.append(URLEncoder.encode(msg, "utf-8"));
            }

            sb.append("&isUpdate=");
            if (isUpdate != null) {
                sb.append(isUpdate);
            }

            sb.append("&downloadUrl=");
            if (downloadUrl != null) {
                sb.append(URLEncoder.encode(downloadUrl, "utf-8"));
            }

            sb.append("&fileSize=");
            if (fileSize != null) {
                sb.append(fileSize);
            }

            sb.append("&newPlugCode=");
            if (newPlugCode != null) {
                sb.append(newPlugCode);
            }


            if (sb.length() > 0) {
                // Removes the & in front of the first pair; the builder is never empty at this
                // point because every key is always appended.
                sb.deleteCharAt(0);
            }
            return sb.toString();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static PluginVerBean fromJson(String str) {
        try {
            // Parse errors from malformed text are rethrown unchecked, the same way failures in
            // the object overload are.
            return fromJson(new JSONObject(str));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static PluginVerBean fromJson(JSONObject jo) {
        try {
            PluginVerBean vb = new PluginVerBean();
            if (jo.has("statusCode")) {
                // getInt throws a JSONException when the value cannot be read as an int; that
                // exception reaches the caller unchecked through sneakyThrow.
                vb.code = jo.getInt("statusCode");
            }
            if (jo.has("statusDesc")) {
                vb.msg = jo.getString("statusDesc");
            }
            if (jo.has("isUpdate")) {
                vb.isUpdate = jo.getInt("isUpdate");
            }
            if (jo.has("downloadUrl")) {
                vb.downloadUrl = jo.getString("downloadUrl");
            }
            if (jo.has("upLoadUrl")) {
                vb.upLoadUrl = jo.getString("upLoadUrl");
            }
            if (jo.has("fileSize")) {
                vb.fileSize = jo.getLong("fileSize");
            }
            if (jo.has("newPlugCode")) {
                vb.newPlugCode = jo.getInt("newPlugCode");
            }
            return vb;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged while
        // the compiler treats it as unchecked at the call site. The RuntimeException return type
        // lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
