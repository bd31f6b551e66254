/*
 * Holds an id and a label set once by the constructor, with no setters. It is Serializable so it
 * can go into an extra.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.io.Serializable;

public class ExhibitionStandVenenEntity implements Serializable {
    private String id;
    private String labelName;

    public ExhibitionStandVenenEntity(String id, String labelName) {
        this.id = id;
        this.labelName = labelName;
    }

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }
}
