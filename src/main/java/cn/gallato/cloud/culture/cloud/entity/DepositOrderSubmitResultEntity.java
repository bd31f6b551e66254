/*
 * Holds a deposit-order submit result: a code, a message and a data object.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class DepositOrderSubmitResultEntity {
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

    /**
     * Extends PayParamsBean, so it carries whatever that type holds plus an order number.
     */
    public static class DataBean extends PayParamsBean {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
