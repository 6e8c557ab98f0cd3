/*
 * Lifecycle value read through ConnectionManager.getStatus; Connecting covers both the first
 * connect and each reconnect attempt.
 */
package cn.com.dw.ecardsdk.socket.client;

public enum ConnectionStatus {
    NotConnected, Connecting, Connected
}
