/*
 * Socket stand-in: a stand-in for the visitor push server the app's nettySocket.SocketUtils talks to, NOT the real
 * one. A Netty 5 (5.0.0.Alpha2) server on 127.0.0.1 with the client's encoding (ObjectEncoder/ObjectDecoder of the
 * shared entities cn.belvilia.face.netty.entity.*). It keeps every object a client sends (received), answers each
 * EchoMessage (the client's heartbeat) with an EchoMessage "{}", and pushes each capture the backend replacement
 * records (POST /ss/face/faceDetection/{entryId}/{mac}, via Store.captureListeners) to every connected client as an
 * EchoMessage holding the JSON SocketUtils.parseJson reads:
 * {"code":"0000","doorOpen":0|1,"data":[{"vistorRecord":{...,"roleType":"1|2|3|0"},"isNewRecord":..}],"nowTime":..,"time":0}
 * (roleType 1 employee, 2 member, 3 blacklisted, 0 stranger).
 */
package backend;

import cn.belvilia.face.netty.entity.EchoMessage;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.serialization.ClassResolvers;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class SocketStandIn {
    /** Every object received from clients, in order. */
    public final List<Object> received = new CopyOnWriteArrayList<>();
    final ChannelGroup clients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    final NioEventLoopGroup boss = new NioEventLoopGroup(1), workers = new NioEventLoopGroup(1);
    Channel server;
    Store store;
    final Consumer<List<Map<String, Object>>> onCapture = this::push;

    /** Starts on a loopback port (0 = any free one) and pushes the captures of the backend's store. */
    public static SocketStandIn start(Backend backend, int port) throws InterruptedException {
        final SocketStandIn s = new SocketStandIn();
        s.store = backend.store;
        s.server = new ServerBootstrap().group(s.boss, s.workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ObjectEncoder(),
                                new ObjectDecoder(ClassResolvers.cacheDisabled(SocketStandIn.class.getClassLoader())),
                                s.new ClientHandler());
                    }
                }).bind(new InetSocketAddress("127.0.0.1", port)).sync().channel();
        s.store.captureListeners.add(s.onCapture);
        return s;
    }

    public int port() { return ((InetSocketAddress) server.localAddress()).getPort(); }

    /** Closes every client connection and the listening socket. */
    public void stop() {
        store.captureListeners.remove(onCapture);
        clients.close().awaitUninterruptibly();
        server.close().awaitUninterruptibly();
        boss.shutdownGracefully();
        workers.shutdownGracefully();
    }

    void push(List<Map<String, Object>> data) {
        List<Map<String, Object>> out = new ArrayList<>();
        int doorOpen = 1;
        for (Map<String, Object> entity : data) {
            Map<String, Object> rec = new LinkedHashMap<>(cast(entity.get("vistorRecord")));
            Object type = rec.get("personType");
            rec.put("roleType", Store.EMPLOYEE.equals(type) ? "1" : Store.MEMBER.equals(type) ? "2" : Store.BLACK.equals(type) ? "3" : "0");
            rec.put("lastVisitDate", rec.get("createTime"));
            rec.put("note", "");
            if (Store.BLACK.equals(type)) doorOpen = 0;
            out.add(Store.map("vistorRecord", rec, "isNewRecord", entity.get("isNewRecord")));
        }
        String json = Backend.GSON.toJson(Store.map("code", "0000", "message", "ok", "doorOpen", doorOpen, "data", out,
                "nowTime", Store.now(), "time", 0));
        clients.writeAndFlush(EchoMessage.buildMessage(json, null));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) { return (Map<String, Object>) o; }

    class ClientHandler extends SimpleChannelInboundHandler<Object> {
        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            clients.add(ctx.channel());
            super.channelActive(ctx);
        }

        @Override
        protected void messageReceived(ChannelHandlerContext ctx, Object msg) {
            received.add(msg);
            if (msg instanceof EchoMessage) ctx.writeAndFlush(EchoMessage.buildMessage("{}", null));
        }
    }
}
