/*
 * Holds a title, money, time and status, all strings given to the constructor; no method here
 * changes them afterwards.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class ReceiptHistoryEntity {
    private String title;
    private String money;
    private String time;
    private String status;

    /**
     * Arguments are stored as given, so null or unformatted money text is kept unchanged.
     */
    public ReceiptHistoryEntity(String title, String money, String time, String status) {
        this.title = title;
        this.money = money;
        this.time = time;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
