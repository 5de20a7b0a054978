/*
 * Socket text messages reach the registered handler through onMessage alone.
 */
package websocket;

/**
 * Receives each text message the socket gets (WebSocketService.setCallback).
 */
public interface MessageCallback {
    void onMessage(String message);
}
