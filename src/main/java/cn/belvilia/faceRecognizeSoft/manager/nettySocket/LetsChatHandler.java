/*
 * Netty inbound handler for the client side of the socket link, which hands all outgoing traffic
 * and JSON parsing to the SocketUtils it is built with. On connect it queues an identity message
 * carrying the saved client id and the device id. On disconnect it posts an EventBus event. For
 * each EchoMessage it decodes the bytes as UTF-8 and passes the text to SocketUtils.parseJson, and
 * on writer idle it sends a heartbeat directly. Every use of SocketUtils is guarded by a null
 * check, so with null the handler only logs and posts the disconnect event.
 */
package cn.belvilia.faceRecognizeSoft.manager.nettySocket;

import android.util.Log;

import cn.belvilia.face.netty.entity.EchoFile;
import cn.belvilia.face.netty.entity.EchoMessage;
import cn.belvilia.faceRecognizeSoft.manager.FaceRecogApp;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;

import de.greenrobot.event.EventBus;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.util.CharsetUtil;

/**
 *所有Netty服务器通信都会通过SocketUtils类进行
 * 子类重写SimpleChannelInboundHandler方法
 */

public class LetsChatHandler extends SimpleChannelInboundHandler<Object> {

    //子类内部成员变量
    private SocketUtils socketUtils;

    //构造器
    public LetsChatHandler(SocketUtils socketUtils) {
        this.socketUtils = socketUtils;
    }

    /**
     * 连接成功时调用
     * 1.Log标记连接成功
     * 2.将自己的一些信息发过去，客户端连接之后先把自己的帐号或者设备Id等信息发给服务器，
     * 目的让接收方识别对面的是谁
     *
     * @param ctx
     * @throws Exception
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        Log.e("****", "[SYSTEM] - CLIENT ACTIVE");
        //激活事件向pipeline传播
        ctx.fireChannelActive();
        if (socketUtils != null) {
            EchoFile msgFile=new EchoFile();
            //socket返回信息告訴服务器
            msgFile.setClientId(Setting.getNormalValue("Setting_Login_ClientID", ""));
            msgFile.setMac(DefaultUtils.getDeviceId(FaceRecogApp.getInstance().getContext()));
            msgFile.setFileSize(-1);
            // Sent through uploadFile, so it joins the send queue instead of being written at
            // once; it goes out only when the sender thread sees isDone set after the connect
            // succeeds.
            socketUtils.uploadFile(msgFile);
        }
    }

    /**
     * 客户端断开时调用
     * 1.Log标记连接断开
     * 2.通过EventBus通知连接已断开
     *
     * @param ctx
     * @throws Exception
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Log.e("****", "[SYSTEM] - CLIENT INACTIVE");
        // Subscribers receive event code 4 with an empty payload for a lost link; nothing in this
        // handler starts a reconnect.
        EventBus.getDefault().post(new MessageEvent(4,""));
    }

    /**
     * 客户端收到消息时的回调
     * 将收到的消息交给SocketUtils解析，解析结果通过EventBus发出
     *
     * @param ctx
     * @param msg
     * @throws Exception
     */
    @Override
    protected void messageReceived(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Messages of any other type are dropped without logging.
        if (msg instanceof EchoMessage) {
            EchoMessage em = (EchoMessage) msg;
            Log.e("****", "SYSTEM: " + new String(em.getBytes(), CharsetUtil.UTF_8));
            //接收到数据 解析json并显示
            if(socketUtils!=null) {
                // parseJson posts one code-1 event per visitor record found in the text.
                socketUtils.parseJson(new String(em.getBytes(), CharsetUtil.UTF_8));
            }
        }
    }


    /**
     * 该方法表示心跳包检测
     *
     * @param ctx
     * @param evt
     * @throws Exception
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        Log.e("****", "userEventTriggered");
        // Only writer idle triggers a heartbeat; other idle states and non-idle events are logged
        // and not passed further down the pipeline.
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            if (event.state() == IdleState.WRITER_IDLE) {
                //写空闲时，向服务器发送定义好的心跳包
                Log.e("****", "IdleState.WRITER_IDLE");
                //发送心跳数据
                if (socketUtils != null) {
                    EchoMessage echoFile=EchoMessage.buildMessage("", EchoMessage.MessageType.HEART_BEAT_CLIENT);
                    // Bypasses the send queue and the isDone gate; if the channel is not usable,
                    // this call starts a reconnect instead of sending.
                    socketUtils.pushSigleEchoMessge(echoFile);
                }
            }
        }
    }
}
