/*
 * Holds one page of comments: a total count and rows, each with id, avatar, nickname, content and
 * creation time; the outer class has no fields and only groups the nested types.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class PaiKeCommentEntity {

    public static class ItemPaiKeCommentEntity {
        /**
         * total is a separate int, not derived from rows, so it need not equal rows.size().
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private int id;
            private String avatar;
            private String nickname;
            private String content;
            private String create_time;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
