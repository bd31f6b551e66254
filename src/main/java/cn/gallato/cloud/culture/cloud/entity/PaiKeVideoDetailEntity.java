/*
 * Describes one video with id, uid, title, cover, video path, avatar, nickname, an int praise
 * selection, and praise and comment counts; the outer class only groups DataBean.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class PaiKeVideoDetailEntity {

    public static class DataBean {
        private int id;
        private String uid;
        private String title;
        private String cover;
        private String video_path;
        private String avatar;
        private String nickname;
        private int praise_select;
        private int praise_number;
        private int comment_number;

        public int getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getVideo_path() {
            return video_path;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPraise_select() {
            return praise_select;
        }

        /**
         * praise_select is the only writable field, so it can change in place after filling;
         * praise_number has no setter and keeps the value it was filled with.
         */
        public void setPraise_select(int praise_select) {
            this.praise_select = praise_select;
        }

        public int getPraise_number() {
            return praise_number;
        }

        public int getComment_number() {
            return comment_number;
        }
    }
}
