/*
 * Holds one auction bid record: the bidder's nickname, the bid time, the bid price as a String,
 * and an int is_lead flag.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class AuctionRecordEntity {
    private String nickname;
    private String create_time;
    private String bid_price;
    /**
     * An int rather than a boolean, so unset it reads 0.
     */
    private int is_lead;

    public String getNickname() {
        return nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getBid_price() {
        return bid_price;
    }

    public int getIs_lead() {
        return is_lead;
    }
}
