/*
 * Goods id and quantity pair, set once by the constructor, with no getters.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class UploadGoodsInfoEntity {
    private int goods_id;
    private int goods_num;

    public UploadGoodsInfoEntity(int goods_id, int goods_num) {
        this.goods_id = goods_id;
        this.goods_num = goods_num;
    }
}
