package cn.gallato.cloud.culture.cloud.utils.websocket;

/**
 * WebSocket事件回调，都在主线程回调
 */
public interface WebSocketCallBack {
    /**
     * 连接出错（连不上或连接中出错）
     */
    void onConnectError(Throwable cause);

    void onOpen();

    void onClose();

    /**
     * 收到服务端的一条消息
     */
    void onMessage(BaseWsEntity baseEntity);
}
