package cn.belvilia.faceRecognizeSoft.manager.nettySocket;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.serialization.ClassResolvers;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * Pipeline of the socket channel: an idle handler that raises WRITER_IDLE (LetsChatHandler then
 * sends a heartbeat), Java object serialization of the shared entities (EchoMessage, EchoFile) in
 * both directions, and LetsChatHandler.
 */
public class LetsChatInitializer extends ChannelInitializer<SocketChannel> {

    /**
     * Seconds without a write before a heartbeat is sent.
     */
    private static final int WRITER_IDLE_SECONDS = 30;

    private SocketUtils socketUtils;

    public LetsChatInitializer(SocketUtils socketUtils) {
        this.socketUtils = socketUtils;
    }

    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();
        pipeline.addLast("idle", new IdleStateHandler(0, WRITER_IDLE_SECONDS, 0));
        pipeline.addLast("encoder", new ObjectEncoder());
        pipeline.addLast("decoder", new ObjectDecoder(
                ClassResolvers.cacheDisabled(LetsChatInitializer.class.getClassLoader())));
        pipeline.addLast("handler", new LetsChatHandler(socketUtils));
    }
}
