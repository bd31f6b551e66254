/*
 * Holds a list of order rows, each with a number, an int status and status text, a name and cover,
 * an int count and a total as text.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class OrderInfoEntity {
    private List<ItemOrderInfoEntity> data;

    public List<ItemOrderInfoEntity> getData() {
        return data;
    }

    public static class ItemOrderInfoEntity {
        private String order_sn;
        private int status;
        private String status_text;
        private String name;
        private String cover;
        private int num;
        /**
         * total is text while num is an int, so a missing num reads as 0 and a missing total as
         * null.
         */
        private String total;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public int getNum() {
            return num;
        }

        public String getTotal() {
            return total;
        }
    }
}
