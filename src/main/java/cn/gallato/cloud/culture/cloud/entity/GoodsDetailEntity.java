/*
 * Holds one goods-detail response: an int code and a single data object. The data object carries
 * the name, pictures, prices, sale counts, flash-sale fields, auction fields, deposit and payment
 * state, tags and a collected flag. Prices, times and most statuses are Strings passed through
 * unparsed, so any arithmetic or comparison happens in the code that reads them. The data object
 * and its picture entries are Serializable, so a whole detail can be put into an extra.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailEntity {
    private int code;
    private GoodsDetailDataBean data;

    public int getCode() {
        return code;
    }

    public GoodsDetailDataBean getData() {
        return data;
    }

    /**
     * Java serialization walks the whole object graph, so the PicturesBean entries in the list
     * must be Serializable too. Adding a field of a non-Serializable type here would make writing
     * the object fail.
     */
    public static class GoodsDetailDataBean implements Serializable {
        private int id;
        private String name;
        private String cover;
        private List<PicturesBean> pictures;
        /**
         * Prices are Strings kept exactly as received; a value such as "12.50" stays text, with no
         * rounding and no check that it parses.
         */
        private String goods_price;
        private String goods_marketprice;
        private String goods_freight;
        private String goods_body;
        /**
         * An int, so an absent limit reads 0.
         */
        private int limit;
        private int store_id;
        private String deliverGoods;
        private String volumeGoods;
        private int salesVolume;
        private String seckill;
        private String seckill_status;
        /**
         * The only long field, while start_time and end_time below are Strings; nothing here
         * converts between the two forms.
         */
        private long seckill_time;
        private String auction;
        private String auction_type_text;
        private String auction_status;
        private String auction_now_price;
        private String starting_price;
        private String increase_price;
        private String reserve_price;
        private String security_deposit;
        private String start_time;
        private String end_time;
        private int delay_period;
        private String deposit_status;
        private String contend_status;
        /**
         * An int, unlike the String status fields above it, so its unset default is 0 rather than
         * null.
         */
        private int pay_state;
        private String order_sn;
        private List<String> tags;
        /**
         * An int, not a boolean; unset, it reads 0.
         */
        private int is_collect;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public String getGoods_freight() {
            return goods_freight;
        }

        public String getGoods_body() {
            return goods_body;
        }

        public int getLimit() {
            return limit;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getDeliverGoods() {
            return deliverGoods;
        }

        public String getVolumeGoods() {
            return volumeGoods;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public String getSeckill() {
            return seckill;
        }

        public String getSeckill_status() {
            return seckill_status;
        }

        public long getSeckill_time() {
            return seckill_time;
        }

        public String getAuction() {
            return auction;
        }

        public String getAuction_type_text() {
            return auction_type_text;
        }

        public String getAuction_status() {
            return auction_status;
        }

        public String getAuction_now_price() {
            return auction_now_price;
        }

        /**
         * With setEnd_time, one of only two setters here. A held instance can have its current
         * price and end time replaced in place, while every other field stays as first filled.
         */
        public void setAuction_now_price(String auction_now_price) {
            this.auction_now_price = auction_now_price;
        }

        public String getStarting_price() {
            return starting_price;
        }

        public String getIncrease_price() {
            return increase_price;
        }

        public String getReserve_price() {
            return reserve_price;
        }

        public String getSecurity_deposit() {
            return security_deposit;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getDelay_period() {
            return delay_period;
        }

        public String getDeposit_status() {
            return deposit_status;
        }

        public String getContend_status() {
            return contend_status;
        }

        public int getPay_state() {
            return pay_state;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public List<String> getTags() {
            return tags;
        }

        public int getIs_collect() {
            return is_collect;
        }

        /**
         * Holds only a picture url. It is Serializable because it sits inside the Serializable
         * data class.
         */
        public static class PicturesBean implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
