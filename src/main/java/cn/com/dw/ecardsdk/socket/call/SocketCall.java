/*
 * Fire-and-forget sends. Every SocketCall from every caller goes through one shared single-thread
 * executor, so writes leave in the order call was invoked, and the caller never waits for the
 * socket.
 */
package cn.com.dw.ecardsdk.socket.call;

import android.util.Log;

import cn.com.dw.ecardsdk.socket.client.Client;
import cn.com.dw.ecardsdk.socket.message.MessageBase;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a message that expects no answer. The write runs on a background thread, so it may be
 * called from the main thread.
 */
public class SocketCall {

    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

    private final MessageBase message;

    private SocketCall(MessageBase message) {
        this.message = message;
    }

    public static SocketCall newOneWayCall(MessageBase message) {
        return new SocketCall(message);
    }

    public void call(final Client client) {
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A write failure is only logged; the caller gets no signal that the message
                    // was lost.
                    client.send(message);
                } catch (IOException e) {
                    Log.e("ecard", "send " + message.getAction() + " failed", e);
                }
            }
        });
    }
}
