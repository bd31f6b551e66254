/*
 * Holds pages of topic rows, each an id, name, summary and participation total; the outer class
 * has no fields and only names the nested types.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class HotTopicEntity {

    public static class ItemHotTopicEntity {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private int id;
            private String name;
            private String summary;
            /**
             * participation_total is an int, so a missing value reads as 0, not null.
             */
            private int participation_total;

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
        }
    }
}
