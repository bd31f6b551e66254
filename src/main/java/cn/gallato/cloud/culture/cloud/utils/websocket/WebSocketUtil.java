package cn.gallato.cloud.culture.cloud.utils.websocket;

import android.os.Handler;
import android.os.Looper;

import cn.gallato.cloud.culture.cloud.utils.LogUtil;

import com.google.gson.Gson;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * WebSocket客户端（拍卖出价、直播聊天）：连接、发送、心跳、断开、出错后延时重连；
 * 记录当前连接状态和服务端是否已认证；回调都切到主线程
 */
public class WebSocketUtil {

    /**
     * 重连间隔
     */
    private static final long RECONNECT_DELAY = 5000;

    private final String url;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private WebSocketClient client;
    private volatile WebSocketCallBack callBack;
    private volatile ConnectStatus status = ConnectStatus.Closed;
    private volatile boolean isAuth;
    /**
     * 主动关闭后不再重连
     */
    private volatile boolean isClosedByUser;

    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            if (!isClosedByUser && status == ConnectStatus.Closed) {
                connect();
            }
        }
    };

    public WebSocketUtil(String url) {
        this.url = url;
    }

    public void setSocketIOCallBack(WebSocketCallBack callBack) {
        this.callBack = callBack;
    }

    public void removeSocketIOCallBack() {
        this.callBack = null;
    }

    public ConnectStatus getStatus() {
        return status;
    }

    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    /**
     * 开始连接，已连接或正在连接时不重复连接
     */
    public void connect() {
        if (status != ConnectStatus.Closed) {
            return;
        }
        isClosedByUser = false;
        URI uri;
        try {
            uri = new URI(url);
        } catch (Exception e) {
            postError(e);
            return;
        }
        status = ConnectStatus.Connecting;
        client = new Client(uri);
        client.connect();
    }

    /**
     * 隔一会儿再连一次；主动关闭后不重连
     */
    public void reConnect() {
        if (isClosedByUser) {
            return;
        }
        mainHandler.removeCallbacks(reconnectTask);
        mainHandler.postDelayed(reconnectTask, RECONNECT_DELAY);
    }

    public void send(String text) {
        WebSocketClient current = client;
        if (current != null && current.isOpen()) {
            current.send(text);
        }
    }

    /**
     * 心跳，保持连接不被服务端断开
     */
    public void keepLive() {
        WebSocketClient current = client;
        if (current != null && current.isOpen()) {
            current.sendPing();
        }
    }

    public void close() {
        isClosedByUser = true;
        isAuth = false;
        mainHandler.removeCallbacks(reconnectTask);
        WebSocketClient current = client;
        if (current != null) {
            current.close();
        }
    }

    private void postError(Throwable cause) {
        mainHandler.post(() -> {
            WebSocketCallBack cb = callBack;
            if (cb != null) {
                cb.onConnectError(cause);
            }
        });
    }

    private class Client extends WebSocketClient {

        Client(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            if (client != this) {
                return;
            }
            status = ConnectStatus.Open;
            mainHandler.post(() -> {
                WebSocketCallBack cb = callBack;
                if (cb != null) {
                    cb.onOpen();
                }
            });
        }

        @Override
        public void onMessage(String message) {
            if (client != this) {
                return;
            }
            BaseWsEntity entity;
            try {
                entity = gson.fromJson(message, BaseWsEntity.class);
            } catch (Exception e) {
                LogUtil.printE("websocket message not understood: " + message);
                return;
            }
            if (entity == null) {
                return;
            }
            mainHandler.post(() -> {
                WebSocketCallBack cb = callBack;
                if (cb != null) {
                    cb.onMessage(entity);
                }
            });
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (client != this) {
                return;
            }
            status = ConnectStatus.Closed;
            // 断开后服务端不再认得这个连接，重连后要重新认证
            isAuth = false;
            mainHandler.post(() -> {
                WebSocketCallBack cb = callBack;
                if (cb != null) {
                    cb.onClose();
                }
            });
        }

        @Override
        public void onError(Exception ex) {
            if (client != this) {
                return;
            }
            postError(ex);
        }
    }
}
