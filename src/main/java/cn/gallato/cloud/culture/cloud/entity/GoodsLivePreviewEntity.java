/*
 * Holds a cover, type text and start and end times as strings; nothing here assigns these fields,
 * so any the data leaves out stay null.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class GoodsLivePreviewEntity {
    private String cover;
    private String type_text;
    private String start_time;
    private String end_time;

    public String getCover() {
        return cover;
    }

    public String getType_text() {
        return type_text;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
