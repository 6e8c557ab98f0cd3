/*
 * Immutable connection data handed to ConnectionManager.newConnection. The port stays a string
 * here and is trimmed, parsed and range-checked only there, so " 9000 " is accepted while "abc"
 * fails at that point.
 */
package cn.com.dw.ecardsdk.entity;

/**
 * What the long connection needs: the card holder's id card, the socket server's ip and port, and
 * an extra value sent along when the client introduces itself.
 */
public class Ticket {

    private String idCard;
    private String ip;
    private String port;
    private String extra;

    public Ticket(String idCard, String ip, String port, String extra) {
        this.idCard = idCard;
        this.ip = ip;
        this.port = port;
        this.extra = extra;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getExtra() {
        return extra;
    }
}
