/*
 * Holds one live item: id, title, cover, type text, click count, video path, and a list of goods.
 * Each goods entry carries an id, name, cover and two String prices. All fields are read-only
 * through getters; a missing list reads null, not empty.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class GoodsLiveEntity {
    private int id;
    private String title;
    private String cover;
    private String type_text;
    private int click_num;
    private String video_path;
    /**
     * Null when absent, so callers must check it before iterating.
     */
    private List<GoodsListsBean> goods_lists;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getType_text() {
        return type_text;
    }

    public int getClick_num() {
        return click_num;
    }

    public String getVideo_path() {
        return video_path;
    }

    public List<GoodsListsBean> getGoods_lists() {
        return goods_lists;
    }

    /**
     * Not Serializable, unlike GoodsEntity.ItemGoodsEntity, so an entry cannot be put into an
     * extra as a Serializable.
     */
    public static class GoodsListsBean {
        private int id;
        private String name;
        private String cover;
        private String goods_price;
        private String goods_marketprice;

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
    }
}
