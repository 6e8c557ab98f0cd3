/*
 * Each subclass names one action, and ConnectionManager keys its registry by that action and calls
 * handleMessage from the reader thread. The final handleMessage reposts to the main looper, so
 * subclasses run only on the UI thread, in arrival order.
 */
package cn.com.dw.ecardsdk.socket.handler;

import android.os.Handler;
import android.os.Looper;

import cn.com.dw.ecardsdk.socket.client.Client;
import cn.com.dw.ecardsdk.socket.message.MessageBase;

/**
 * Handles the messages of one action. Messages arrive on the socket's reader thread and are
 * handed to handleMessageOnUiThread on the main thread.
 */
public abstract class ThreadSafeMessageHandler {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void handleMessageOnUiThread(Client client, MessageBase dataFromServer);

    public abstract String getAction();

    public final void handleMessage(final Client client, final MessageBase message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handleMessageOnUiThread(client, message);
            }
        });
    }
}
