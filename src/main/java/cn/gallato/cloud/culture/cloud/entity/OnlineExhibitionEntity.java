/*
 * Holds a list reply: code, msg and company entries with id, name, logo, product name and address,
 * a subset of the detail bean's fields.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class OnlineExhibitionEntity {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id appears here but not in the detail DataBean, so an entry's id is available only from
         * this list.
         */
        private int id;
        private String company_name;
        private String company_logo;
        private String product_name;
        private String company_address;

        public int getId() {
            return id;
        }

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
    }
}
