/*
 * List of shipping addresses, with one ItemShippingAddressEntity per address in data. Each item
 * carries the recipient and phone, the province, city and area both as names and as numeric codes,
 * and a free-text street address.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class ShippingAddressEntity {
    private List<ItemShippingAddressEntity> data;

    public List<ItemShippingAddressEntity> getData() {
        return data;
    }

    /**
     * One address. Only is_default has a setter, so callers can change the default flag locally
     * while every other field keeps its parsed value.
     */
    public static class ItemShippingAddressEntity {
        private int add_id;
        private String username;
        private String mobile;
        private String province_name;
        private String city_name;
        private String area_name;
        private int province_code;
        private int city_code;
        private int area_code;
        private String address;
        /**
         * is_default is an int flag rather than a boolean, so callers compare it against a number.
         */
        private int is_default;

        public int getAdd_id() {
            return add_id;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public int getProvince_code() {
            return province_code;
        }

        public int getCity_code() {
            return city_code;
        }

        public int getArea_code() {
            return area_code;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
