/*
 * Runs the app's SocketUtils client against SocketStandIn, a socket server started per test on a
 * free port and linked to the backend, with that port written into Setting before the client
 * connects. Events the client posts on EventBus are gathered into a blocking queue by onEvent, and
 * what the client sends is read from the server's received list. The tests cover a capture turning
 * into a visit record on the client, an EchoFile upload, the restart event when the server stops,
 * the host fallback when no socket IP is set, and the pause before a refused connect is tried
 * again.
 */
package cn.belvilia.faceRecognizeSoft.manager.nettySocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Handler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.SocketStandIn;
import backend.Store;
import cn.belvilia.face.netty.entity.EchoFile;
import cn.belvilia.faceRecognizeSoft.manager.AppTestBase;
import cn.belvilia.faceRecognizeSoft.manager.ManagerMainActivity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UpLoadData;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;
import de.greenrobot.event.EventBus;
import io.netty.channel.ChannelFuture;

/** The socket client (SocketUtils) against the socket stand-in fed by the backend replacement's captures. */
public class SocketUtilsTest extends AppTestBase {
    /**
     * Filled on the Netty thread and polled by the test thread, hence a blocking queue.
     */
    private final BlockingQueue<MessageEvent> events = new LinkedBlockingQueue<>();
    private SocketStandIn standIn;
    private SocketUtils client;

    /** EventBus subscriber (posting thread: the Netty thread); keeps the socket's events (1 record, 4 closed). */
    public void onEvent(MessageEvent event) {
        if (event.EventType == MessageEvent.Json_Put_To_Animation || event.EventType == MessageEvent.Socket_Restart) {
            events.add(event);
        }
    }

    @Before
    public void startStandIn() throws Exception {
        // Port 0 lets the server take any free port; the client reads it from the setting.
        standIn = SocketStandIn.start(backend, 0);
        Setting.setNormalIntValue(Setting.SETTING_Socket_Port, standIn.port());
        EventBus.getDefault().register(this);
    }

    @After
    public void stopAll() {
        EventBus.getDefault().unregister(this);
        if (client != null) {
            client.disConnect();
        }
        standIn.stop();
    }

    private void connect(Context context) {
        client = new SocketUtils(context, new Handler());
        client.connect();
    }

    /** Waits until the stand-in holds this many EchoFiles (one is sent on each connect). */
    private void waitForEchoFiles(final int files) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                int n = 0;
                // Counts only EchoFile objects among everything the server has received.
                for (Object o : standIn.received) {
                    n += o instanceof EchoFile ? 1 : 0;
                }
                return n >= files;
            }
        });
    }

    @Test
    public void captureReachesClientFileReachesStandInAndStopPostsRestart() throws Exception {
        ManagerMainActivity main = login();
        Setting.setNormalValue(Setting.SETTING_Socket_Ip, "127.0.0.1");
        connect(main);
        waitForEchoFiles(1);
        // Drops events raised while connecting, so the next poll sees only the capture.
        events.clear();

        // A plain form POST with personId m1 makes the backend record a visit and forward it to
        // the socket server.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port()
                + "/ss/face/faceDetection/d1/00:1A:2B:3C:4D:01").openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write("personId=m1".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        MessageEvent e = events.poll(10, TimeUnit.SECONDS);
        assertEquals(MessageEvent.Json_Put_To_Animation, e.EventType);
        UpLoadData.VisitRecord r = (UpLoadData.VisitRecord) e.obj;
        // The visit just created is the last one in the store; the record must carry its id, age
        // and the member's total visit count.
        Store.Visit v = backend.store.visits.get(backend.store.visits.size() - 1);
        assertEquals(v.id, r.id);
        assertEquals("m1", r.personId);
        assertEquals("孙丽", r.name);
        assertEquals("2", r.roleType);
        assertEquals(2, r.sex);
        assertEquals(v.age, (int) r.age);
        assertEquals(backend.store.visitsOf("m1").size(), r.count);

        EchoFile file = new EchoFile();
        file.setFileSize(3);
        client.uploadFile(file);
        // One EchoFile came with the connect, so the upload makes it 2.
        waitForEchoFiles(2);

        // Stopping the server closes the connection, which the client reports as Socket_Restart
        // with an empty string as obj.
        standIn.stop();
        e = events.poll(10, TimeUnit.SECONDS);
        assertEquals(MessageEvent.Socket_Restart, e.EventType);
        assertEquals("", e.obj);
    }

    @Test
    public void withoutTheSocketIpSettingTheHostOfTheServerAddressIsUsed() throws Exception {
        // AppTestBase points UrlConst.URL_HOST at "http://127.0.0.1:<backend port>"; the socket port is the setting's.
        assertEquals("", Setting.getNormalValue(Setting.SETTING_Socket_Ip, ""));
        // With no socket IP setting, the client must reach the server through the host of the
        // backend address.
        connect(RuntimeEnvironment.getApplication());
        waitForEchoFiles(1);
    }

    @Test
    public void aRefusedConnectIsTriedAgainOnlyAfterAPause() throws Exception {
        int closed;
        // Binding port 0 and closing the socket leaves a port that was free a moment ago and has
        // no listener, so the connect is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            closed = free.getLocalPort();
        }
        Setting.setNormalIntValue(Setting.SETTING_Socket_Port, closed);
        connect(RuntimeEnvironment.getApplication());
        waitFor(() -> client.channelFuture != null && client.channelFuture.isDone());
        ChannelFuture refused = client.channelFuture;
        // A retry inside this window would replace channelFuture; it staying the same object shows
        // the client pauses first.
        Thread.sleep(3500); // closing the old event loop group alone takes about 2 s
        assertSame(refused, client.channelFuture);
    }
}
