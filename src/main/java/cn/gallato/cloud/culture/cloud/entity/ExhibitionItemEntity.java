/*
 * Holds one exhibition item with an id, name, cover and content. It is Serializable so it can be
 * passed in an extra.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.io.Serializable;

public class ExhibitionItemEntity implements Serializable {
    private int id;
    private String name;
    private String cover;
    private String content;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }
}
