/*
 * Holds a list of id and name items; the xUtils annotations map each item to the goods_title table
 * so it can be stored locally.
 */
package cn.gallato.cloud.culture.cloud.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

public class GoodsTitleEntity {
    private List<ItemGoodsTitleEntity> data;

    public List<ItemGoodsTitleEntity> getData() {
        return data;
    }

    @Table(name = "goods_title")
    public static class ItemGoodsTitleEntity {
        /**
         * With autoGen false, the received id is used as the primary key as it stands, so items
         * with equal ids collide on one key.
         */
        @Column(name = "id", isId = true, autoGen = false)
        private int id;
        @Column(name = "name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
