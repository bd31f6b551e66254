/*
 * Models an order detail reply: a status code plus one DataBean that extends PayParamsBean, so one
 * object gives the order's number, state, receiver, amount and goods lines as well as the pay
 * fields. Nothing here assigns a field, so a key the reply lacks leaves null or 0, and data itself
 * is null when absent.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class GoodsOrderDetailEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Because this type inherits from PayParamsBean, getPay_sn, getToken and the other pay getters
     * work on this object directly, with no second reply to parse.
     */
    public static class DataBean extends PayParamsBean {
        private String order_sn;
        private int order_state;
        private String pay_state_text;
        private String reciver_name;
        private String deliver_explain;
        /**
         * The amount stays text, so it is shown as received and must be parsed before any sum.
         */
        private String order_amount;
        private List<OrderGoodsBean> orderGoods;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_state() {
            return order_state;
        }

        public String getPay_state_text() {
            return pay_state_text;
        }

        public String getReciver_name() {
            return reciver_name;
        }

        public String getDeliver_explain() {
            return deliver_explain;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        public static class OrderGoodsBean {
            private String type;
            private String type_text;
            private String goods_name;
            private String goods_cover;
            private String goods_price;
            /**
             * goods_num is an int while the prices beside it are strings, so a missing count reads
             * as 0 and a missing price as null.
             */
            private int goods_num;
            private String goods_pay_price;
            private String shipping_fee;

            public String getType() {
                return type;
            }

            public String getType_text() {
                return type_text;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getGoods_pay_price() {
                return goods_pay_price;
            }

            public String getShipping_fee() {
                return shipping_fee;
            }
        }
    }
}
