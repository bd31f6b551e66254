/*
 * Holds one item with id, title and start time text, plus a selected flag with a setter that stays
 * false until set.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class LiveCollectEntity {
    private int id;
    private String live_title;
    private String live_start_time;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getLive_title() {
        return live_title;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
