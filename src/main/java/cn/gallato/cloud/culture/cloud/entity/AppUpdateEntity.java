/*
 * Holds an update-check response: a code plus one data object carrying a version string, an int
 * grade, a download url and a remark. All fields are read-only through getters.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class AppUpdateEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        /**
         * An int; unset, it reads 0.
         */
        private int grade;
        private String url;
        private String remark;

        public String getVersion() {
            return version;
        }

        public int getGrade() {
            return grade;
        }

        public String getUrl() {
            return url;
        }

        public String getRemark() {
            return remark;
        }
    }
}
