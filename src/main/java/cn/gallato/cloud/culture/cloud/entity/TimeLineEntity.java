/*
 * Timeline reply nested two levels deep: data lists groups, each with a large and a small text
 * label and its own data list of items, and each item has an id and a cover.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class TimeLineEntity {
    private List<ItemTimeLineEntity> data;

    public List<ItemTimeLineEntity> getData() {
        return data;
    }

    public static class ItemTimeLineEntity {
        private String text_max;
        private String text_min;
        /**
         * This inner list shares the name data with the outer one; the two levels differ only by
         * their element type.
         */
        private List<ItemTimeLineEntityChild> data;

        public String getText_max() {
            return text_max;
        }

        public String getText_min() {
            return text_min;
        }

        public List<ItemTimeLineEntityChild> getData() {
            return data;
        }

        public static class ItemTimeLineEntityChild {
            private int id;
            private String cover;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
