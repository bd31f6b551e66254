/*
 * Ticket order reply: code and msg, then the order with its serial number, its numeric status and
 * the matching display text, the event name, cover and address, the ticket count, the total as a
 * string and a list of codes.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class TicketOrderDetailEntity {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;
        /**
         * status is the raw number, while status_text carries the words to show.
         */
        private int status;
        private String status_text;
        private String name;
        private String cover;
        private String address;
        private int num;
        private String total;
        /**
         * codes is a list of strings and is null if the parser leaves it unset, so check it before
         * iterating.
         */
        private List<String> codes;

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

        public String getAddress() {
            return address;
        }

        public int getNum() {
            return num;
        }

        public String getTotal() {
            return total;
        }

        public List<String> getCodes() {
            return codes;
        }
    }
}
