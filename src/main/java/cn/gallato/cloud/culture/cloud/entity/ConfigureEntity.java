/*
 * Holds four auction text settings. Each is wrapped in an AuctionProtocolBean whose only content
 * is a value string, and each reads null if absent.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.io.Serializable;

public class ConfigureEntity {
    private AuctionProtocolBean auction_process;
    private AuctionProtocolBean auction_margin_notice;
    private AuctionProtocolBean auction_security_service;
    private AuctionProtocolBean auction_protocol;

    public AuctionProtocolBean getAuction_process() {
        return auction_process;
    }

    public AuctionProtocolBean getAuction_margin_notice() {
        return auction_margin_notice;
    }

    public AuctionProtocolBean getAuction_security_service() {
        return auction_security_service;
    }

    public AuctionProtocolBean getAuction_protocol() {
        return auction_protocol;
    }

    /**
     * Serializable, so any one setting can be passed in an extra on its own; the outer class is
     * not Serializable.
     */
    public static class AuctionProtocolBean implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
