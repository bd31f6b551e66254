/*
 * Builds a request from a secret, time stamp and token plus a ParamContent holding order, sub app
 * and sub vendor ids. With only setters, its values can be read back only reflectively, as a
 * serializer does. Five of these names match PayParamsBean getters.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class PaySdkRequestEntity {
    private String secret;
    private String timeStamp;
    private String token;
    /**
     * paramContent stays null until setParamContent is called.
     */
    private ParamContent paramContent;

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setParamContent(ParamContent paramContent) {
        this.paramContent = paramContent;
    }

    public static class ParamContent {
        private String outOrderId;
        private String subAppId;
        private String subVendorId;

        public void setOutOrderId(String outOrderId) {
            this.outOrderId = outOrderId;
        }

        public void setSubAppId(String subAppId) {
            this.subAppId = subAppId;
        }

        public void setSubVendorId(String subVendorId) {
            this.subVendorId = subVendorId;
        }
    }
}
