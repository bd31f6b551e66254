/*
 * Read-only goods item for a live shop: picture path, description, original and real price as
 * strings, and a flag for whether to show a label.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class ShopLiveGoodsEntity {
    private String picPath;
    private String describe;
    private String originalPrice;
    private String realPrice;
    private boolean showLabel;

    public String getPicPath() {
        return picPath;
    }

    public String getDescribe() {
        return describe;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public boolean isShowLabel() {
        return showLabel;
    }
}
