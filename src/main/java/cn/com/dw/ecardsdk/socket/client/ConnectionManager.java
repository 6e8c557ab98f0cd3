/*
 * Runs one long connection per instance. connect starts a dedicated thread that opens the socket,
 * sends the auth message and then stays in readLoop. There the read timeout doubles as an idle
 * detector that triggers heartbeats, and each line read is parsed and passed to the handler
 * registered under its action. When reading ends without a disconnect, readLoop reconnects and
 * carries on with the new client. status, closed and socket are volatile because the socket thread
 * writes them while other threads read them or call disconnect.
 */
package cn.com.dw.ecardsdk.socket.client;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.com.dw.ecardsdk.entity.Ticket;
import cn.com.dw.ecardsdk.socket.ActionDefine;
import cn.com.dw.ecardsdk.socket.ErrorCodes;
import cn.com.dw.ecardsdk.socket.handler.ThreadSafeMessageHandler;
import cn.com.dw.ecardsdk.socket.message.MessageBase;
import cn.com.dw.ecardsdk.socket.message.WrapperBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Long connection to the e-card socket server named by a ticket. After connecting, the client
 * introduces itself with ACTION_AUTH_CLIENT (id card and extra), sends ACTION_HEART_BEAT whenever
 * the line has been quiet for 30 s, and hands each received message to the handler registered for
 * its action. A lost connection is retried up to three times. Listener calls run on the main
 * thread.
 */
public class ConnectionManager {

    private static final int CONNECT_TIMEOUT = 10000;
    /**
     * Used as the read timeout: 30 s without a line makes readLine send a heartbeat.
     */
    private static final int IDLE_TIMEOUT = 30000;
    /**
     * Number of attempts after a drop, with waits of 2 s, 4 s and 6 s before attempts 1 to 3.
     */
    private static final int MAX_RECONNECT = 3;

    private final Ticket ticket;
    private final int port;
    /**
     * Keyed by action, so registering a second handler for the same action replaces the first. It
     * is concurrent because the reader thread looks handlers up while other threads register.
     */
    private final Map<String, ThreadSafeMessageHandler> handlers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile ConnectionStatus status = ConnectionStatus.NotConnected;
    /**
     * Set by disconnect and checked by the reader thread, open and reconnect so that they stop
     * instead of reconnecting.
     */
    private volatile boolean closed;
    private volatile Socket socket;

    private ConnectionManager(Ticket ticket, int port) {
        this.ticket = ticket;
        this.port = port;
    }

    /**
     * Throws when the ticket has no server address or its port is not a number from 1 to 65535.
     */
    public static ConnectionManager newConnection(Ticket ticket) throws Exception {
        // Integer.parseInt below throws NumberFormatException for a non-numeric port, which is
        // also an IllegalArgumentException.
        if (ticket == null || TextUtils.isEmpty(ticket.getIp()) || TextUtils.isEmpty(ticket.getPort())) {
            throw new IllegalArgumentException("ticket has no server address");
        }
        int port = Integer.parseInt(ticket.getPort().trim());
        if (port < 1 || port > 65535) {
            throw new IllegalArgumentException("bad port " + port);
        }
        return new ConnectionManager(ticket, port);
    }

    public void register(ThreadSafeMessageHandler handler) {
        handlers.put(handler.getAction(), handler);
    }

    public void unRegister(ThreadSafeMessageHandler handler) {
        handlers.remove(handler.getAction());
    }

    public ConnectionStatus getStatus() {
        return status;
    }

    public void connect(final OnSocketStatusListener listener) {
        // Reset here so that an instance can connect again after disconnect.
        closed = false;
        status = ConnectionStatus.Connecting;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Client client;
                try {
                    client = open();
                } catch (final IOException e) {
                    status = ConnectionStatus.NotConnected;
                    // Only a SocketTimeoutException, such as hitting the 10 s connect timeout,
                    // maps to the timeout code. Every other IOException, including a refused
                    // connection or a failed auth write, gives the general failure code.
                    final int code = e instanceof SocketTimeoutException
                            ? ErrorCodes.ERROR_CODE_TIME_OUT : ErrorCodes.ERROR_CODE_FAIL;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onConnectFail(code, e.getMessage());
                        }
                    });
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnected(client);
                    }
                });
                readLoop(client, listener);
            }
        }, "ecard-socket").start();
    }

    public void disconnect() {
        closed = true;
        status = ConnectionStatus.NotConnected;
        // Closing the socket makes the blocked readLine on the socket thread throw, which ends
        // readLoop.
        closeSocket();
    }

    private Client open() throws IOException {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(ticket.getIp(), port), CONNECT_TIMEOUT);
            // Set after connect, so it governs only reads; that is what sends silence down the
            // heartbeat path.
            s.setSoTimeout(IDLE_TIMEOUT);
            Client client = new Client(s);
            client.send(MessageBase.builder().create().action(ActionDefine.ACTION_AUTH_CLIENT)
                    .body(new AuthBody(ticket.getIdCard(), ticket.getExtra()))
                    .messageId(client.applyMessageId()).build());
            // Catches a disconnect that came while connecting, before socket was assigned and
            // therefore before closeSocket could reach it.
            if (closed) {
                throw new IOException("disconnected");
            }
            socket = s;
            status = ConnectionStatus.Connected;
            return client;
        } catch (IOException e) {
            s.close();
            throw e;
        }
    }

    private void readLoop(Client client, final OnSocketStatusListener listener) {
        while (!closed) {
            try {
                // A new reader for each client. End of stream returns null and leaves the inner
                // loop, just as an IOException does.
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(client.getSocket().getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = readLine(reader, client)) != null) {
                    dispatch(client, line);
                }
            } catch (IOException e) {
                Log.d("ecard", "socket read ended: " + e.getMessage());
            }
            // closed is checked after closing, so a disconnect ends the loop without calling
            // onDisconnected or reconnecting.
            closeSocket();
            if (closed) {
                return;
            }
            status = ConnectionStatus.NotConnected;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDisconnected();
                }
            });
            // On success the outer loop goes on with the new client. null means the attempts ran
            // out or disconnect was called.
            client = reconnect(listener);
            if (client == null) {
                return;
            }
        }
    }

    /** Reads one line; a quiet line gets a heartbeat and reading goes on. */
    private String readLine(BufferedReader reader, Client client) throws IOException {
        while (true) {
            try {
                return reader.readLine();
            } catch (SocketTimeoutException e) {
                // If this heartbeat write fails, its IOException ends reading the same way a read
                // error does.
                client.send(MessageBase.builder().create().action(ActionDefine.ACTION_HEART_BEAT)
                        .messageId(client.applyMessageId()).build());
            }
        }
    }

    private void dispatch(Client client, String line) {
        if (line.trim().length() == 0) {
            return;
        }
        MessageBase message;
        try {
            message = MessageBase.fromJson(line);
        } catch (RuntimeException e) {
            Log.e("ecard", "unreadable message: " + line);
            return;
        }
        ThreadSafeMessageHandler handler = message.getAction() == null ? null : handlers.get(message.getAction());
        if (handler != null) {
            handler.handleMessage(client, message);
        } else {
            Log.d("ecard", "no handler for " + message.getAction());
        }
    }

    private Client reconnect(final OnSocketStatusListener listener) {
        for (int i = 1; i <= MAX_RECONNECT && !closed; i++) {
            final int n = i;
            status = ConnectionStatus.Connecting;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onReconnecting(n);
                }
            });
            try {
                // Backoff grows linearly at 2000 ms times the attempt number.
                Thread.sleep(2000L * n);
                final Client client = open();
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onReconnected(client);
                    }
                });
                return client;
            } catch (IOException e) {
                Log.d("ecard", "reconnect " + n + " failed: " + e.getMessage());
            } catch (InterruptedException e) {
                break;
            }
        }
        status = ConnectionStatus.NotConnected;
        // No failure callback is sent after an intentional disconnect.
        if (!closed) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onReconnectFail();
                }
            });
        }
        return null;
    }

    private void closeSocket() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /**
     * Every listener call goes through here, so it runs on the main thread in posting order.
     */
    private void post(Runnable r) {
        mainHandler.post(r);
    }

    /** Body of ACTION_AUTH_CLIENT. */
    static class AuthBody extends WrapperBody {
        /**
         * Private with no getters; MessageBase serializes bodies field by field, so these still
         * reach the JSON.
         */
        private final String idCard;
        private final String extra;

        AuthBody(String idCard, String extra) {
            this.idCard = idCard;
            this.extra = extra;
        }
    }

    /**
     * Callbacks arrive on the main thread. onConnected and onReconnected hand over the client to
     * send through, and that client changes after each reconnect.
     */
    public interface OnSocketStatusListener {
        void onConnected(Client client);

        void onConnectFail(int errorCode, String message);

        void onReconnecting(int n);

        void onDisconnected();

        void onReconnected(Client client);

        void onReconnectFail();
    }
}
