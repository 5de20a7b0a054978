// Stands in for the app's back end's socket (wss://socket.service.example/prod): it takes the
// app's {"action":"login","token":...} and pushes the plain-text messages the app's map screen
// reacts to, "orderCompleted" and "logout", to the sockets of one user.
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

final class PushSocket extends WebSocketServer {

    private final Function<String, String> telOfToken;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    PushSocket(int port, Function<String, String> telOfToken) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.telOfToken = telOfToken;
        setReuseAddr(true);
    }

    /** Starts and waits until the port is bound. */
    void startAndWait() throws Exception {
        start();
        started.await();
        if (startError != null) {
            throw startError;
        }
    }

    /** Sends the message to every socket logged in as this user; the number reached. */
    int push(String tel, String message) {
        int n = 0;
        for (WebSocket conn : getConnections()) {
            if (tel.equals(conn.getAttachment()) && conn.isOpen()) {
                conn.send(message);
                n++;
            }
        }
        System.out.println("[stand-in socket] " + message + " to " + tel + " (" + n + " socket(s))");
        return n;
    }

    /** Whether a socket is logged in as this user, so that a push to them arrives. */
    boolean loggedIn(String tel) {
        for (WebSocket conn : getConnections()) {
            if (tel.equals(conn.getAttachment()) && conn.isOpen()) {
                return true;
            }
        }
        return false;
    }

    /** Ends the user's logins on their sockets (after a logout push). */
    void detach(String tel) {
        for (WebSocket conn : getConnections()) {
            if (tel.equals(conn.getAttachment())) {
                conn.setAttachment(null);
            }
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject m;
        try {
            m = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (m.has("action") && "login".equals(m.get("action").getAsString())) {
            String tel = telOfToken.apply(m.has("token") && !m.get("token").isJsonNull() ? m.get("token").getAsString() : null);
            conn.setAttachment(tel);
            if (tel == null) {
                // A token the back end does not know is a session that has ended.
                conn.send("logout");
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            // The server itself failed, e.g. the port is taken.
            startError = ex;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
