package cn.gallato.cloud.culture.cloud.utils.websocket;

import com.google.gson.JsonObject;

/**
 * 服务端推送的消息：{"code":200,"message":"","event":"auth","data":{...}}
 */
public class BaseWsEntity {
    private int code;
    private String message;
    private String event;
    private JsonObject data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getEvent() {
        return event;
    }

    public JsonObject getData() {
        return data;
    }
}
