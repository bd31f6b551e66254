/*
 * Holds a code and a list of article items, each with id, title, author, click count, cover,
 * publish time and a label list; nothing here assigns the fields, so any that are missing stay
 * null or 0.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class InternationalCulturalNewInfomationEntity {
    private int code;
    private List<ItemInternationalCulturalNewInfomationEntity> data;

    public int getCode() {
        return code;
    }

    public List<ItemInternationalCulturalNewInfomationEntity> getData() {
        return data;
    }

    public static class ItemInternationalCulturalNewInfomationEntity {
        private int id;
        private String title;
        private String author;
        private int click_num;
        private String cover;
        /**
         * publish_time is raw text; nothing here parses it into a date.
         */
        private String publish_time;
        /**
         * label is a list of plain strings and is null when the key is absent.
         */
        private List<String> label;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public int getClick_num() {
            return click_num;
        }

        public String getCover() {
            return cover;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public List<String> getLabel() {
            return label;
        }
    }
}
