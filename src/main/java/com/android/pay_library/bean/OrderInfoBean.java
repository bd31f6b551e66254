/*
 * Holds one payment order's details, filled through setters; only goodsName, payAmount and
 * payMaxMinutes can be read back.
 */
package com.android.pay_library.bean;

/**
 * 支付订单详情（/yninter/queryOrderInfo 返回）
 */
public class OrderInfoBean {
    private String code;
    private String goodsName;
    private String notes;
    /**
     * Kept as text, so no number parsing or rounding happens here.
     */
    private String payAmount;
    /**
     * Defaults to 0 until set.
     */
    private int payMaxMinutes;//支付剩余最大分钟数

    public void setCode(String code) {
        this.code = code;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public int getPayMaxMinutes() {
        return payMaxMinutes;
    }

    public void setPayMaxMinutes(int payMaxMinutes) {
        this.payMaxMinutes = payMaxMinutes;
    }
}
