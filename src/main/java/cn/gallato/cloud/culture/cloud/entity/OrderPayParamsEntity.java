package cn.gallato.cloud.culture.cloud.entity;

public class OrderPayParamsEntity {
    private int code;
    private String msg;
    private OrderPayParamsEntityInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public OrderPayParamsEntityInfo getData() {
        return data;
    }

    public static class OrderPayParamsEntityInfo {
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
}
