package websocket;

import android.text.TextUtils;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * One process-wide socket client. It sends a login message carrying the token and retries up to
 * five times.
 */
public class WebSocketService extends WebSocketClient {

    private static URI uri;
    private static volatile WebSocketService instance = null;
    private MessageCallback callback;
    private int retryCount = 0;
    /** True while a reconnect thread runs, so that further calls start no second one. */
    private volatile boolean reconnecting;
    private String token;

    private WebSocketService(URI serverUri) {
        super(serverUri);
    }


    /**
     * The instance is built with whatever uri holds on the first call. Later setUri calls don't
     * change an instance that already exists. A closed instance cannot connect again, so the next
     * call builds a new one in its place.
     */
    public static WebSocketService getInstance() {
        // wrap with a null check before & inside the synchronized block
        if (instance == null || instance.isClosed()) {
            synchronized (WebSocketService.class) {
                if (instance == null || instance.isClosed()) {
                    instance = new WebSocketService(uri);
                }
            }
        }
        return instance;
    }

    public static void setUri(String serverUri){
        try {
            // On a syntax error, uri keeps its previous value, which may still be null.
            uri = new URI(serverUri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSClientService", "onClose:" + code + " " + reason);
        // Reconnects only when the remote end closed the connection.
        if (remote) {
            reconnectIfNeeded();
        }
    }

    @Override
    public void onError(Exception e) {
        Log.e("JWebSClientService", "onError:" + e.getMessage());
        reconnectIfNeeded();
    }

    @Override
    public void onMessage(String message) {
        Log.e("JWebSClientService", "onMessage:" + message + " call back == " + callback);
        if (callback != null) callback.onMessage(message);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        Log.e("JWebSClientService","open2");
        // Resetting here means the five-try limit counts from the last time this ran.
        retryCount = 0;
        // The token is used as set when this runs, so setToken must come first.
        send("{\"action\":\"login\",\"token\":\"" + token + "\"}");
    }

    /**
     * Exceptions are printed and swallowed, so callers can't tell whether the call failed.
     */
    public void connectSafely() {
        try {
            connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        close();
    }

    public synchronized void reconnectIfNeeded() {

        // Once retryCount reaches 5, nothing happens until it is reset to 0 in onOpen. A socket
        // the map has closed (its token cleared) is not reopened by the errors of that closing.
        if (retryCount < 5 && !reconnecting && !TextUtils.isEmpty(token)) {
            connectSafely();
            // connect() is asynchronous: a client it started is still connecting here. Only a used
            // client, which connect() refuses, is reconnected on a thread, and one thread at a
            // time: a second attempt beside a running one would open a socket after this one is
            // closed.
            if (isClosed() || isClosing()) {
                reconnecting = true;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Log.d("MyWSClient", "websocket reconnect");
                        retryCount++;
                        reconnect();
                        reconnecting = false;
                    }
                };
                new Thread(runnable).start();
            }
        }
    }

    /**
     * Only one callback is kept. Setting a new one replaces the old.
     */
    public void setCallback(MessageCallback callback) {
        this.callback = callback;
        Log.e("JWebSClientService", "setCallBack callback = " + callback);
    }

    public void setToken(String token) {
        this.token = token;
    }

}
