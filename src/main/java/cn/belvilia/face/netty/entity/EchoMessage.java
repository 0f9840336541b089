package cn.belvilia.face.netty.entity;

/**
 * A text message over the socket: its type and its UTF-8 bytes. The server pushes visitor
 * records as JSON in these; the client sends heartbeats.
 */
public class EchoMessage extends EchoPojo {

    private static final long serialVersionUID = 1L;

    private MessageType messageType;
    private byte[] bytes;

    public static EchoMessage buildMessage(String text, MessageType messageType) {
        EchoMessage message = new EchoMessage();
        message.messageType = messageType;
        message.bytes = (text == null ? "" : text).getBytes(Constants.getCharset());
        return message;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * 消息类型
     */
    public enum MessageType {
        HEART_BEAT_CLIENT
    }
}
