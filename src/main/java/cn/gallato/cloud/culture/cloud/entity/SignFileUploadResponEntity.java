/*
 * File upload reply made of code, msg and a data object whose two path strings, pic_path_n and
 * pic_path_s, are read back after the upload.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class SignFileUploadResponEntity {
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
        private String pic_path_n;
        private String pic_path_s;

        public String getPic_path_n() {
            return pic_path_n;
        }

        public String getPic_path_s() {
            return pic_path_s;
        }
    }
}
