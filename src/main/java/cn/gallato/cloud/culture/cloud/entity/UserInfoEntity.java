/*
 * User info reply, Serializable at every level so the whole tree can be put in a Bundle: code,
 * then data with avatar, nickname and a list of linked accounts, each a platform number and an
 * identifier.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class UserInfoEntity implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String avatar;
        private String nickname;
        private List<AccountBean> account;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public List<AccountBean> getAccount() {
            return account;
        }

        /**
         * platform is a plain int rather than an enum, so comparisons use the raw values.
         */
        public static class AccountBean implements Serializable {
            private int platform;
            private String identifier;

            public int getPlatform() {
                return platform;
            }

            public String getIdentifier() {
                return identifier;
            }
        }
    }
}
