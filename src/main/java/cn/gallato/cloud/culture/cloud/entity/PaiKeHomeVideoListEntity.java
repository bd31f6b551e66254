/*
 * Holds rows, each with id, an int type, title, cover, avatar, nickname and praise count; the
 * outer class has no fields and only groups DataBean and its rows.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class PaiKeHomeVideoListEntity {

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private int id;
            /**
             * type is an int here, while every other bean in this package with a type field keeps
             * it as a string, so comparisons here need a number.
             */
            private int type;
            private String title;
            private String cover;
            private String avatar;
            private String nickname;
            private int praise_number;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getPraise_number() {
                return praise_number;
            }
        }
    }
}
