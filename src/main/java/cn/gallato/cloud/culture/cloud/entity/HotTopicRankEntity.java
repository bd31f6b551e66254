/*
 * Describes topics: each DataBean gives a topic's id, name, summary and participation total plus a
 * shoots list; the outer class has no fields of its own.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class HotTopicRankEntity {

    public static class DataBean {
        private int id;
        private String name;
        private String summary;
        private int participation_total;
        private List<ShootsBean> shoots;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }

        public int getParticipation_total() {
            return participation_total;
        }

        public List<ShootsBean> getShoots() {
            return shoots;
        }

        /**
         * Each entry holds just a cover string, which is null if absent.
         */
        public static class ShootsBean {
            private String cover;

            public String getCover() {
                return cover;
            }
        }
    }
}
