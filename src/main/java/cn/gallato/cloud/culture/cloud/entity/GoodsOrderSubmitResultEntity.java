/*
 * Holds a submit reply's code and msg and, in data, an order number and an int order state; data
 * is null when the reply has none.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class GoodsOrderSubmitResultEntity {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_state;
        private String order_sn;

        public int getOrder_state() {
            return order_state;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
