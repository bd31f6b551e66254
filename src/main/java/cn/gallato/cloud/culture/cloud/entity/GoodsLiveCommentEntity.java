/*
 * Holds one comment as built in code through setters: avatar, nickname, comment text and a welCome
 * flag. It has a no-argument default constructor, so every field starts null or false.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class GoodsLiveCommentEntity {
    private String avatar;
    /**
     * Has a setter but no getter, so a nickname set here cannot be read back through this class.
     */
    private String nicekName;
    private String comment;
    /**
     * Defaults to false until setWelCome(true) is called.
     */
    private boolean welCome;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNicekName(String nicekName) {
        this.nicekName = nicekName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isWelCome() {
        return welCome;
    }

    public void setWelCome(boolean welCome) {
        this.welCome = welCome;
    }
}
