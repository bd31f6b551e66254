/*
 * Holds one banner item: id, title, cover, type text, click count, start and end times, and a
 * video path. It has only getters; the times are Strings, passed through without parsing, and
 * unset fields read 0 or null.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class ActivieLiveBannerEntity {
    private int id;
    private String title;
    private String cover;
    private String type_text;
    /**
     * An int, so a missing count reads 0.
     */
    private int click_num;
    private String start_time;
    private String end_time;
    private String video_path;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getType_text() {
        return type_text;
    }

    public int getClick_num() {
        return click_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getVideo_path() {
        return video_path;
    }
}
