/*
 * Holds rows, each an avatar, nickname and profile string, under a nested type; the outer class
 * itself has no fields.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class PaiKeFanEntity {

    public static class ItemPaiKeFanEntity {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String avatar;
            private String nickname;
            /**
             * profile is plain text and is null when absent.
             */
            private String profile;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getProfile() {
                return profile;
            }
        }
    }
}
