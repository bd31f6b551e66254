/*
 * Holds a list of goods, each with id, name, cover, price text and collect count, plus a
 * goodsSelected flag that is the only value writable after filling.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class ItemGoodsCollectionEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String cover;
        private String goods_price;
        private int collect_num;
        /**
         * goodsSelected defaults to false, and setting it on one entry leaves the others
         * unchanged, so several entries can be selected at once.
         */
        private boolean goodsSelected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getCollect_num() {
            return collect_num;
        }

        public boolean isGoodsSelected() {
            return goodsSelected;
        }

        public void setGoodsSelected(boolean goodsSelected) {
            this.goodsSelected = goodsSelected;
        }
    }
}
