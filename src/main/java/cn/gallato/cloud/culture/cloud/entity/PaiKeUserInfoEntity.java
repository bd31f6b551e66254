/*
 * Holds an avatar, nickname and profile with fans, follow and praise counts in a nested DataBean;
 * the outer class has no fields.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class PaiKeUserInfoEntity {

    public static class DataBean {
        private String avatar;
        private String nickname;
        private String profile;
        /**
         * The three counts are ints, so each reads 0 when missing.
         */
        private int fans_number;
        private int follow_number;
        private int praise_number;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProfile() {
            return profile;
        }

        public int getFans_number() {
            return fans_number;
        }

        public int getFollow_number() {
            return follow_number;
        }

        public int getPraise_number() {
            return praise_number;
        }
    }
}
