/*
 * Stand-in for the app's server (part of the backend stand-in): the websocket the auction and
 * live screens open. Each JSON message goes to the handler LiveRoutes sets.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Sockets extends WebSocketServer {

    public interface MessageHandler {
        void onMessage(WebSocket connection, JsonObject message);
    }

    private final CountDownLatch started = new CountDownLatch(1);
    private MessageHandler handler;
    final Backend backend;

    Sockets(Backend backend) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.backend = backend;
        setReuseAddr(true);
    }

    public void setHandler(MessageHandler handler) {
        this.handler = handler;
    }

    void startAndWait() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
    }

    public void send(WebSocket connection, JsonElement message) {
        if (connection.isOpen()) {
            connection.send(new Gson().toJson(message));
        }
    }

    public void sendToAll(JsonElement message) {
        broadcast(new Gson().toJson(message));
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket connection, String message) {
        if (handler != null) {
            handler.onMessage(connection, new JsonParser().parse(message).getAsJsonObject());
        }
    }

    @Override
    public void onError(WebSocket connection, Exception ex) {
        ex.printStackTrace();
    }
}
