/*
 * Holds one comment: an int type, the author's avatar and nickname, the text, a list of thumbnail
 * strings and a creation time. It has only getters, so each field keeps its Java default (0 or
 * null) unless something sets the private fields directly.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class ActiveLiveCommentEntity {
    private int type;
    private String avatar;
    private String nickname;
    private String content;
    private List<String> content_thumbs;
    private String create_time;

    public int getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public List<String> getContent_thumbs() {
        return content_thumbs;
    }

    public String getCreate_time() {
        return create_time;
    }
}
