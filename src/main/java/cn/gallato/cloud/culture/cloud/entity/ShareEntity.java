/*
 * Mutable value object for one share: callers fill the title, summary, link, picture, ids and the
 * paikew fields through setters, then read back the shown fields through getters.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class ShareEntity {
    private String type;
    private String title;
    private String summary;
    private String url;
    private String newsId;
    /**
     * The field keeps the underscore form, and its setter is named setRedirect_url to match, so
     * the two names move together.
     */
    private String redirect_url;
    private String picUrl;
    /**
     * paikewShare stays false until setPaikewShare is called, and the other paikew fields stay
     * null until they are set.
     */
    private boolean paikewShare;
    private String paikewType;
    private String paikewerUserName;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isPaikewShare() {
        return paikewShare;
    }

    public String getPaikewType() {
        return paikewType;
    }

    public String getPaikewerUserName() {
        return paikewerUserName;
    }

    /**
     * type has a setter but no getter in this class, so it can be written here but not read back.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPaikewShare(boolean paikewShare) {
        this.paikewShare = paikewShare;
    }

    public void setPaikewType(String paikewType) {
        this.paikewType = paikewType;
    }

    public void setPaikewerUserName(String paikewerUserName) {
        this.paikewerUserName = paikewerUserName;
    }
}
