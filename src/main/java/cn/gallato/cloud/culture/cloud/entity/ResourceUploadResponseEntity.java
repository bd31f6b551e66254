/*
 * Upload reply holding code, msg and a data payload kept as a Gson JsonElement, so its shape is
 * not fixed by this class.
 */
package cn.gallato.cloud.culture.cloud.entity;

import com.google.gson.JsonElement;

public class ResourceUploadResponseEntity {
    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}
