/*
 * Holds a goods-list response and, in ItemGoodsEntity, the goods item type. xUtils DB annotations
 * map that item onto a local "goods" table: annotated fields become columns, while the unannotated
 * selected flag lives only in memory. Items are Serializable, so one can also travel in an extra.
 */
package cn.gallato.cloud.culture.cloud.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

public class GoodsEntity {
    private int code;
    private List<ItemGoodsEntity> data;

    public int getCode() {
        return code;
    }

    public List<ItemGoodsEntity> getData() {
        return data;
    }

    @Table(name = "goods")
    public static class ItemGoodsEntity implements Serializable {
        /**
         * The primary key, with autoGen false. The database does not assign it, so the id carried
         * by the item is stored as it is, and two items with the same id map to the same key.
         */
        @Column(name = "id", isId = true, autoGen = false)
        private int id;
        /**
         * Stored as a column but has no getter, so this class gives no way to read it.
         */
        @Column(name = "cate_id")
        private int cate_id;
        @Column(name = "name")
        private String name;
        @Column(name = "cover")
        private String cover;
        @Column(name = "goods_price")
        private String goods_price;
        @Column(name = "goods_marketprice")
        private String goods_marketprice;
        @Column(name = "auction_now_price")
        private String auction_now_price;
        @Column(name = "seckill_info_text")
        private String seckill_info_text;
        @Column(name = "seckill_status_text")
        private String seckill_status_text;
        private boolean selected;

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

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public String getAuction_now_price() {
            return auction_now_price;
        }

        public String getSeckill_info_text() {
            return seckill_info_text;
        }

        public String getSeckill_status_text() {
            return seckill_status_text;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
