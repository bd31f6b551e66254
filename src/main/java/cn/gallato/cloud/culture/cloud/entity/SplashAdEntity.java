package cn.gallato.cloud.culture.cloud.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "splash_ad")
public class SplashAdEntity implements Serializable {
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "img")
    private String img;
    @Column(name = "type")
    private String type;
    @Column(name = "url")
    private String url;
    @Column(name = "start_time")
    private long start_time;
    @Column(name = "end_time")
    private long end_time;

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
