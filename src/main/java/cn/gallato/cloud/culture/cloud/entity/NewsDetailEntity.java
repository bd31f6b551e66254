/*
 * Holds a detail reply's code, msg and one data item with title, publish time and content, all as
 * strings.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class NewsDetailEntity {
    private int code;
    private String msg;
    private ItemNewsDetailEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ItemNewsDetailEntity getData() {
        return data;
    }

    public static class ItemNewsDetailEntity {
        private String title;
        private String publish_time;
        /**
         * content comes as one unparsed string, however it is formatted in the reply.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getContent() {
            return content;
        }
    }
}
