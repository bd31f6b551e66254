/*
 * Holds one company's detail reply: code, msg and a DataBean with name, logo, product name,
 * address, phone, description and a venue list. The list items hold three strings, l1, l2 and l3,
 * and nothing here assigns any field, so missing ones stay null.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class OnlineExhibitionDetailEntity {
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
        private String company_name;
        private String company_logo;
        private String product_name;
        private String company_address;
        /**
         * telphone is kept as text, so leading zeros or symbols in a number survive as given.
         */
        private String telphone;
        private String company_desc;
        /**
         * venue is null when absent and may hold any number of entries.
         */
        private List<VenueBean> venue;

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getCompany_address() {
            return company_address;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getCompany_desc() {
            return company_desc;
        }

        public List<VenueBean> getVenue() {
            return venue;
        }

        public static class VenueBean {
            private String l1;
            private String l2;
            private String l3;

            public String getL1() {
                return l1;
            }

            public String getL2() {
                return l2;
            }

            public String getL3() {
                return l3;
            }
        }
    }
}
