package cn.gallato.cloud.culture.cloud.utils.websocket;

/**
 * WebSocket连接状态
 */
public enum ConnectStatus {
    /**
     * 正在连接
     */
    Connecting,
    /**
     * 已连接
     */
    Open,
    /**
     * 未连接或已断开
     */
    Closed
}
