/*
 * Ticket detail reply: code and msg report the outcome, and data holds one ticket with its name,
 * cover, address, time span, info text, two prices and a purchase limit.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class TicketDetailEntity {
    private int code;
    private String msg;
    private ItemTicketDetailEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ItemTicketDetailEntity getData() {
        return data;
    }

    /**
     * Read-only ticket record; every field has a getter and none has a setter.
     */
    public static class ItemTicketDetailEntity {
        private int id;
        private String name;
        private String cover;
        private String address;
        /**
         * Start and end times arrive as strings, so any date arithmetic must parse them first.
         */
        private String start_time;
        private String end_time;
        private String info;
        /**
         * Both prices are strings, kept as received, and must be converted before any arithmetic.
         */
        private String original_price;
        private String discount_price;
        private int limit_quantity;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getAddress() {
            return address;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getInfo() {
            return info;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public int getLimit_quantity() {
            return limit_quantity;
        }
    }
}
