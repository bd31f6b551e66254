/*
 * Describes one item: id, uid, title, avatar and nickname, int follow and praise selections,
 * praise and comment counts, and a list of picture entries that carry only a url.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class PaiKePhotoDetailEntity {

    public static class DataBean {
        private int id;
        private String uid;
        private String title;
        private String avatar;
        private String nickname;
        /**
         * follow_select and praise_select are ints, not booleans, and have no setters here, so
         * they keep the values they were filled with.
         */
        private int follow_select;
        private int praise_select;
        private int praise_number;
        private int comment_number;
        /**
         * picture_paths holds objects wrapping a url, not bare strings, and is null when absent.
         */
        private List<PicturePathsBean> picture_paths;

        public int getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getFollow_select() {
            return follow_select;
        }

        public int getPraise_select() {
            return praise_select;
        }

        public int getPraise_number() {
            return praise_number;
        }

        public int getComment_number() {
            return comment_number;
        }

        public List<PicturePathsBean> getPicture_paths() {
            return picture_paths;
        }

        public static class PicturePathsBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
