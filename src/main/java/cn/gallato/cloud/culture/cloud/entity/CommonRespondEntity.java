/*
 * Holds the bare result of a request: an int code and a message.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class CommonRespondEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
