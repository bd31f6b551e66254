/*
 * Holds a response code and a list of entries, each holding a single keyword string. All fields
 * are read-only through getters.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class GoodsHotSearchWordEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
