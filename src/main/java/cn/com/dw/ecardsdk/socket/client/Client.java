/*
 * Wraps a connected socket. Message ids come from one counter shared by all clients, and send
 * writes each message as a UTF-8 JSON line.
 */
package cn.com.dw.ecardsdk.socket.client;

import cn.com.dw.ecardsdk.socket.message.MessageBase;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One open socket: hands out message ids and writes messages, one JSON line each.
 */
public class Client {

    /**
     * Seeded with the clock when the class loads, so ids keep growing across reconnects. If it
     * loads at 1000, the first id handed out is 1001.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private final Socket socket;

    Client(Socket socket) {
        this.socket = socket;
    }

    public long applyMessageId() {
        return NEXT_ID.incrementAndGet();
    }

    /**
     * Synchronized so that a heartbeat from the reader thread and a write from SocketCall cannot
     * interleave their bytes on the stream.
     */
    public synchronized void send(MessageBase message) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write((message.toJson() + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    Socket getSocket() {
        return socket;
    }
}
