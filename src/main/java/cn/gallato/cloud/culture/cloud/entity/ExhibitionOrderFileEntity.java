/*
 * The outer class has no members of its own; its nested DataBean holds one file entry with a
 * title, type and url.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class ExhibitionOrderFileEntity {

    public static class DataBean {
        private String title;
        private String type;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
