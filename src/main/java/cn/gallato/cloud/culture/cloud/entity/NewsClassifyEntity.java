/*
 * Holds a code and a list of id and name pairs; an absent list leaves data null rather than empty,
 * so code that iterates it must check first.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class NewsClassifyEntity {
    private int code;
    private List<ItemNewsClassifyEntity> data;

    public int getCode() {
        return code;
    }

    public List<ItemNewsClassifyEntity> getData() {
        return data;
    }

    public static class ItemNewsClassifyEntity {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
