/*
 * Holds code, msg and pay data whose type adds nothing to PayParamsBean, so getData() yields only
 * the inherited pay fields.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class OrderPayParamsEntity {
    private int code;
    private String msg;
    private OrderPayParamsEntityInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public OrderPayParamsEntityInfo getData() {
        return data;
    }

    public static class OrderPayParamsEntityInfo extends PayParamsBean {
    }
}
