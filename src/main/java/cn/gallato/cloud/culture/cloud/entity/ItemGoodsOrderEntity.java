/*
 * Models an order list reply: a code and a list of orders, each with id, number, int state, state
 * and pay texts, type text and its goods lines. Unlike the order detail reply, this order bean
 * carries no pay fields, since it does not extend PayParamsBean.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class ItemGoodsOrderEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int order_id;
        private String order_sn;
        /**
         * order_state comes as an int and order_state_text as a ready label, so display can use
         * the text while logic tests the number.
         */
        private int order_state;
        private String order_state_text;
        private String pay_state_text;
        private String type_text;
        private List<OrderGoodsBean> orderGoods;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_state() {
            return order_state;
        }

        public String getOrder_state_text() {
            return order_state_text;
        }

        public String getPay_state_text() {
            return pay_state_text;
        }

        public String getType_text() {
            return type_text;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        /**
         * Each goods line has type, name, cover, unit price and paid price as strings and an int
         * count that is 0 when missing.
         */
        public static class OrderGoodsBean {
            private String type;
            private String goods_name;
            private String goods_cover;
            private String goods_price;
            private int goods_num;
            private String goods_pay_price;

            public String getType() {
                return type;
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
        }
    }
}
