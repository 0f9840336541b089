/*
 * Owns the client's single Netty connection and a background sender thread. The constructor
 * resolves host and port from settings and starts UploadThread. connect() builds a fresh event
 * loop group and bootstrap on its own thread, retries every RECONNECT_DELAY_MS until it succeeds,
 * then sets isDone. Outgoing EchoPojo items are queued by uploadFile and drained one at a time
 * through pushFileToWeb, which clears isDone while a write is in flight so the queue waits;
 * heartbeats go straight to the channel through pushSigleEchoMessge. Incoming JSON is parsed by
 * parseJson, and each visitor record is posted to EventBus.
 */
package cn.belvilia.faceRecognizeSoft.manager.nettySocket;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.belvilia.face.netty.entity.EchoMessage;
import cn.belvilia.face.netty.entity.EchoPojo;
import cn.belvilia.faceRecognizeSoft.manager.bean.UpLoadData;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.GsonUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;
import cn.belvilia.faceRecognizeSoft.manager.volley.UrlConst;

import de.greenrobot.event.EventBus;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

public class SocketUtils {

    // netty
    private NioEventLoopGroup group;
    private Bootstrap bootstrap;
    /**
     * Written by the connect thread and read by the sender thread and by handler callbacks.
     */
    Channel channel;
    ChannelFuture channelFuture;

    private String host;
    private int port;
    // 发送队列
    private UploadThread uploadThread;
    /**
     * Milliseconds a pushFileToWeb writer waits after a write before setting isDone again, which
     * paces the queue to about one item per interval.
     */
    private int rate = 100;
    // Pause before a failed connect is tried again.
    private static final int RECONNECT_DELAY_MS = 5000;
    /**
     * Gate for the sender thread, which drains the queue only while this is true. It is set once a
     * connect succeeds and after each paced write, and cleared by pushFileToWeb at the start of
     * each send and by disConnect.
     */
    volatile boolean isDone = false;
    private Context context;
    private Handler handler;
    private String json="{\"data\":[{\"vistorRecord\":{\"id\":\"b8d9f45ec282460390c93c63557d7d8c\",\"createDate\":\"2018-06-07 11:33:31\",\"entryId\":\"1c141d8be3644e32bc56ff5e6f93fedf\",\"entryName\":\"MI 5s\",\"mac\":\"2e75cb598ca95fa9\",\"createTime\":\"2018-06-07 11:33:31\",\"personId\":\"b88d2215127d4575a27a3799b0104c79\",\"name\":\"Test\",\"imgRes\":\"http://media-test.storage.example/userfiles/3a256a31f1d64871b7315e1e8db3e70f/images/20180607/6755220f9302417d8df369abd9315b36.jpg\",\"faceRes\":\"http://media-test.storage.example/userfiles/3a256a31f1d64871b7315e1e8db3e70f/images/20180529/a317172bdd384d2380d023f99fb66af3.jpg\",\"sex\":\"1\",\"age\":\"10.0\",\"clientId\":\"3a256a31f1d64871b7315e1e8db3e70f\",\"roleType\":\"3\",\"count\":199,\"faceRecType\":1,\"doorOpen\":0,\"faceResAbs\":\"http://media-test.storage.example/userfiles/3a256a31f1d64871b7315e1e8db3e70f/images/20180529/a317172bdd384d2380d023f99fb66af3.jpg\",\"imgResAbs\":\"http://media-test.storage.example/userfiles/3a256a31f1d64871b7315e1e8db3e70f/images/20180607/6755220f9302417d8df369abd9315b36.jpg\",\"lastVisitDate\":\"2018-06-07 11:33:26\",\"note\":\"\"}}],\"nowTime\":\"2018-06-07 11:33:32\",\"doorOpen\":0,\"time\":0}";

    /**
     * Set to this object in the constructor and passed to the pipeline initializer, so the
     * handlers can call back into this object.
     */
    public SocketUtils instance;

    public SocketUtils(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        host = Setting.getNormalValue("SETTING_Socket_Ip", "ai3.facehost.example");
        // 从配置的地址中取出主机名（去掉协议、端口和路径）
        String  ss= Setting.getNormalValue("SETTING_Socket_Ip", UrlConst.URL_HOST);
        if(!TextUtils.isEmpty(ss)&&ss.contains("://")){
            String[]  sTemp=ss.split("://");
            if(sTemp!=null&&sTemp.length>0){
                String sSecond=sTemp[sTemp.length-1];
                if(!TextUtils.isEmpty(sSecond)){
                    String[] sThrid;
                    if(sSecond.contains(":")){
                        sThrid=sSecond.split(":");
                    }else{
                        sThrid=sSecond.split("/");
                    }
                   if(sThrid!=null&&sThrid.length>0){
                       host=sThrid[0];
                   }
                }
            }
        }
        port = Setting.getNormalIntValue("SETTING_Socket_Port", 9999);
        instance = this;
        // 发送消息线程
        if (uploadThread == null || !uploadThread.isAlive()) {
            uploadThread = null;
            uploadThread = new UploadThread();
            uploadThread.start();
        }
    }

    /**
     * 连接 socket 服务器的方法
     */
    public boolean connect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Connect attempts can run on several threads at once; locking on this object
                // makes them run one after another, and each attempt closes and drops the group
                // left by the one before.
                synchronized (SocketUtils.this) {
                try {
                    Log.e("****SocketUtils", "connect");
                    if (group != null) {
                        group.close();
                        group = null;
                        bootstrap = null;
                    }
                    group = new NioEventLoopGroup();
                    bootstrap = new Bootstrap();
                    //group方法接收一个EventLoopGroup.EventLoopGroup是所有事件组多线程处理的
                    bootstrap.group(group);
                    //channel方法告诉这个引导是什么类型的传输通道，这是一个方法传递一个class
                    bootstrap.channel(NioSocketChannel.class);
                    //handler 方法用于指定相应的服务映射事件被触发时处理这些事件的处理程序。
                    //增加一个LetsChatInitializer处理器
                    bootstrap.handler(new LetsChatInitializer(instance));
                    //通道配置选项
                    bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
                    // Keep-alive probes idle TCP links, and disabling Nagle's algorithm sends
                    // small frames such as heartbeats without delay.
                    bootstrap.option(ChannelOption.TCP_NODELAY, true);
                    // 连接socket服务器，connect方法返回ChannelFuture
                    channelFuture = bootstrap.connect(new InetSocketAddress(host, port));
                    // Blocks until the connect finishes. On failure it throws, and the catch calls
                    // connect() again after RECONNECT_DELAY_MS, each time on a new thread.
                    channel = channelFuture.sync().channel();
                    // Opens the gate for the sender thread now that channel is live.
                    isDone = true;
                    //注册一个ChannelFutureListener 回调，连接失败时重连
                    channelFuture.addListener(new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture future) throws Exception {
                            Log.e("****", "operationComplete");
                            if (!future.isSuccess()) {
                                connect();
                            }
                        }
                    });
                } catch (final Exception e) {
                    Log.e("****", "Exception");
                    try {
                        Thread.sleep(RECONNECT_DELAY_MS);
                    } catch (InterruptedException ignored) {
                    }
                    // The lock is still held here, so the thread started by this connect() call
                    // waits for it until the current thread returns.
                    connect();
                    e.printStackTrace();
                }
                }

            }
        }).start();
        // Set by the connect thread once the channel is up. Queued entries polled while the
        // channel is unusable are requeued.
        return false;
    }

    /**
     * 断开socket连接
     */
    public void disConnect() {

        Log.e("****SocketUtils", "disConnect");

        // 创建并启动线程
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Closing and shutting down run on a separate thread so the caller is not blocked,
                // while the sender thread is stopped right away in the caller's thread.
                if (channel != null) {
                    channel.close();
                }
                if (group != null) {
                    group.shutdownGracefully();
                }

            }
        }).start();
        if (uploadThread != null) {
            // Clearing the flag ends the outer loop, and the interrupt also ends it if the thread
            // is sleeping between sends. After this, uploadFile queues nothing because
            // uploadThread is null.
            uploadThread.setRecycle(false);
            uploadThread.interrupt();
            uploadThread = null;
        }

        isDone = false;
    }

    /**
     * 解析JSON
     * @param poll
     */
    public void parseJson(final String poll) {
        Log.e("****SocketUtils", "parseJson=" + poll);
        // A null parse result, a null entry or malformed text throws inside the try; the exception
        // is logged, and records already posted stay posted.
        try {
            //JSON 转对象
            UpLoadData upLoadData=GsonUtils.parseJSON(poll, UpLoadData.class);
            //获取到访客记录集合
            UpLoadData.UploadEntity[] uploadEntities=upLoadData.data;
            //通知到EventBus,收到访客记录
            if(uploadEntities!=null&&uploadEntities.length>0){
                // Each record is posted as its own code-1 event, in array order.
                for(int i=0;i<uploadEntities.length;i++){
                    UpLoadData.VisitRecord record=uploadEntities[i].vistorRecord;
                    EventBus.getDefault().post(new MessageEvent(1,record));
                }
            }
        } catch (Exception e) {
            Log.e("****", "parseJsonException=" + e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * 发送文件
     *
     * @param echoFile
     */
    public  void uploadFile(final EchoPojo  echoFile) {
        //直接 uploadThread.pushFile 放入发送队列
        if (uploadThread != null) {
            // Does nothing once the sender thread has been stopped; otherwise the item waits in
            // the queue for isDone.
            uploadThread.pushFile(echoFile);
        }

    }


    /**
     * 直接发送单条消息，连接不可用时重连
     *
     * @param echoFile
     */
    public void pushSigleEchoMessge(final EchoMessage echoFile) {
        //发送心跳包使用
        if (channel != null && channel.isActive() && channel.isOpen() && channel.isWritable()) {
            // The write runs on a new thread so the caller, such as the idle callback, returns at
            // once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e("****SocketUtils", "pushSigleEchoMessge");
                    channel.writeAndFlush(echoFile);
                }
            }).start();
        } else {
            Log.e("****SocketUtils", "pushSigleEchoMessge fail");
            // A heartbeat that finds no usable channel is dropped, not requeued; only a reconnect
            // is started.
            connect();
        }

    }

    /**
     * 推送文件
     * @param echoFile
     */
    public void pushFileToWeb(final EchoPojo echoFile) {
        // Cleared first so the sender thread stops draining until this write's pause ends.
        isDone = false;
        if (channel != null && channel.isActive() && channel.isOpen() && channel.isWritable()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e("****SocketUtils", "uploadFile");
                    channel.writeAndFlush(echoFile);
                    try {
                        // With three queued items, the sender polls one while this thread writes
                        // and sleeps 100 ms. During that time the sender's inner loop sees isDone
                        // false and waits, so the three items go out roughly 100 ms apart.
                        Thread.sleep(rate);
                        // If the sleep is interrupted, isDone stays false until a later connect
                        // sets it.
                        isDone=true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            if (uploadThread != null) {
                // The item goes back to the tail of the queue, or is dropped if ten are already
                // waiting. isDone stays false until the reconnect succeeds, so the queue holds.
                uploadThread.pushFile(echoFile);
            }
            connect();

            Log.e("****SocketUtils", "uploadFile长连接断开");
        }
    }

    /**
     * Single consumer of the send queue; its producers are uploadFile and the failure branch of
     * pushFileToWeb.
     */
    public class UploadThread extends Thread {

        /**消息池
         * 只要变量isRecycle的值为true,它就会一直执行，
         * 它会检查一下消息池中是否有消息，
         * 如果有就会取出消息，并让socket服务器推送消息，
         * 然后让线程睡眠0.03s，
         * */
        // 线程运行标识
        private boolean isRecycle = true;
        /**
         * Queue capacity: pushFile silently drops items once this many are waiting.
         */
        private int MAX = 10;
        // 消息队列
        private Queue<EchoPojo> fileQueue = new LinkedBlockingDeque<EchoPojo>();

        public void setRecycle(boolean recycle) {
            isRecycle = recycle;
        }

        // 把要发送的消息放进队列
        public void pushFile(EchoPojo fileName) {
            if (fileName == null) {
                return;
            }
            if (fileQueue.size() < MAX) {
                fileQueue.offer(fileName);
            }
        }

        @Override
        public void run() {
            while (isRecycle) {
                // Drains only while isDone is true; when it is false, the outer loop keeps
                // re-checking the flag until a send or connect sets it.
                while (fileQueue.size() > 0 && isDone){
                    pushFileToWeb(fileQueue.poll());
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        // An interrupt during the pause, such as the one from disConnect, ends the
                        // thread after the current pass.
                        isRecycle = false;
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
