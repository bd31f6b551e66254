package cn.gallato.cloud.culture.cloud.entity;

/**
 * The pay parameters an order reply carries for the pay library: its server, the payment
 * number and the pay SDK's request fields.
 */
public class PayParamsBean {
    private String pay_url;
    private String pay_sn;
    private String subAppId;
    private String subVendorId;
    private String secret;
    private String timeStamp;
    private String token;

    public String getPay_url() {
        return pay_url;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public String getSubAppId() {
        return subAppId;
    }

    public String getSubVendorId() {
        return subVendorId;
    }

    public String getSecret() {
        return secret;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getToken() {
        return token;
    }
}
