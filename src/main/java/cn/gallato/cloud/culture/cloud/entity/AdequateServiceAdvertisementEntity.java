/*
 * Holds a response code and a list of items, each with a name, cover and price. Only the nested
 * item type is Serializable.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class AdequateServiceAdvertisementEntity {
    private int code;
    private List<ItemAdequateServiceAdvertisementEntity> data;

    public int getCode() {
        return code;
    }

    public List<ItemAdequateServiceAdvertisementEntity> getData() {
        return data;
    }

    /**
     * Serializable so a single item can be put into an Intent or Bundle extra; the outer response
     * class cannot be.
     */
    public static class ItemAdequateServiceAdvertisementEntity implements Serializable {
        private String name;
        private String cover;
        /**
         * The price is a String, kept as received, with no parsing or arithmetic here.
         */
        private String price;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getPrice() {
            return price;
        }
    }
}
