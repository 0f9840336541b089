package cn.belvilia.faceRecognizeSoft.manager.nettySocket;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.serialization.ClassResolver;
import io.netty.handler.codec.serialization.ClassResolvers;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * Pipeline of the socket channel: an idle handler that raises WRITER_IDLE (LetsChatHandler then
 * sends a heartbeat), Java object serialization of the shared entities (EchoMessage, EchoFile) in
 * both directions, and LetsChatHandler. Inbound frames may hold only the shared entities and what
 * they carry (a byte array, an enum).
 */
public class LetsChatInitializer extends ChannelInitializer<SocketChannel> {

    /**
     * Seconds without a write before a heartbeat is sent.
     */
    private static final int WRITER_IDLE_SECONDS = 30;

    /**
     * Resolves the classes an inbound frame may name. Any other class fails the frame; it is not
     * answered with ClassNotFoundException, on which the decoder would load the class by itself.
     */
    private static final ClassResolver ENTITIES_ONLY = new ClassResolver() {
        private final ClassResolver loader = ClassResolvers.cacheDisabled(LetsChatInitializer.class.getClassLoader());

        @Override
        public Class<?> resolve(String className) throws ClassNotFoundException {
            if (!className.startsWith("cn.belvilia.face.netty.entity.") && !"[B".equals(className)
                    && !"java.lang.Enum".equals(className)) {
                throw new IllegalStateException("Class not allowed in a socket frame: " + className);
            }
            return loader.resolve(className);
        }
    };

    private SocketUtils socketUtils;

    public LetsChatInitializer(SocketUtils socketUtils) {
        this.socketUtils = socketUtils;
    }

    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();
        pipeline.addLast("idle", new IdleStateHandler(0, WRITER_IDLE_SECONDS, 0));
        pipeline.addLast("encoder", new ObjectEncoder());
        pipeline.addLast("decoder", new ObjectDecoder(ENTITIES_ONLY));
        pipeline.addLast("handler", new LetsChatHandler(socketUtils));
    }
}
