package cn.belvilia.face.netty.entity;

/**
 * Identifies the client to the server: its client id, the device's id, and the size of a file
 * that follows (-1 when none does).
 */
public class EchoFile extends EchoPojo {

    private static final long serialVersionUID = 1L;

    private String clientId;
    private String mac;
    private long fileSize;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
