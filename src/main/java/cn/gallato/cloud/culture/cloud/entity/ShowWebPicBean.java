/*
 * Picture link with a description; url can be read and set, but desc can only be set.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class ShowWebPicBean {
    private String url;
    private String desc;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
