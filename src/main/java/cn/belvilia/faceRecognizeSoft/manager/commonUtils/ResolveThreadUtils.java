/*
 * Decodes JSON messages off the caller's thread. putJson queues non-empty strings, and a worker
 * started by the constructor takes them one at a time. It parses each into UpLoadData and posts
 * one MessageEvent with code 1 per visit record on the default EventBus. When the queue is empty
 * the worker waits on its own monitor, and putJson and setRecyle notify that monitor to wake it.
 * setRecyle(false) stops the loop once the worker next checks the flag.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import android.text.TextUtils;
import android.util.Log;

import cn.belvilia.faceRecognizeSoft.manager.bean.UpLoadData;

import de.greenrobot.event.EventBus;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

public class ResolveThreadUtils {


    /**
     * A concurrent deque, because putJson offers from the caller's thread without taking the
     * worker's lock while the worker polls.
     */
    private Queue<String> jsonQueue = new LinkedBlockingDeque<String>();

    private String tag = "****ResolveThreadUtils";
    private ResolveThread resolveThread = new ResolveThread();

    /**
     * volatile so flag changes made on other threads are seen by the worker loop.
     */
    private volatile boolean isRecyle = true;
    private volatile boolean isWait = false;

    public ResolveThreadUtils() {
        isRecyle = true;
        startReadThread();
    }

    public void showLog(String ss) {
        Log.e(tag, ss);
    }

    /**
     * 解析线程的循环标志位。
     *
     * @param recyle
     */
    public void setRecyle(boolean recyle) {
        this.isRecyle = recyle;
        synchronized (resolveThread) {
            resolveThread.notify();
        }
    }


    public void putJson(String json) {
        // Null or empty strings are dropped, so they never wake the worker.
        if (!TextUtils.isEmpty(json)) {
            jsonQueue.offer(json);
            //如果现在处于等待状态，就唤醒线程，不管和不合法数据都需要唤醒线程来执行
            if (isWait == true) {
                isWait = false;
                synchronized (resolveThread) {
                    resolveThread.notify();
                }
            }
        }
    }

    private void startReadThread() {
        if (resolveThread == null) {
            resolveThread = new ResolveThread();
        }
        resolveThread.start();
    }


    public class ResolveThread extends Thread {
        @Override
        public void run() {

            // setRecyle(false) wakes a thread parked in wait so the loop can end.
            while (isRecyle) {
                synchronized (this) {
                    if (jsonQueue.size() <= 0) {
                        try {
                            isWait = true;
                            // Skips the wait if a stop request or a new message arrived after the
                            // outer size check.
                            if (isRecyle && jsonQueue.size() <= 0) {
                                this.wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String poll = jsonQueue.poll();
                        startResolve(poll);
                    }

                    try {
                        // The 80 ms pause after every pass caps throughput at about 12 messages
                        // per second (1000 / 80 = 12.5).
                        sleep(80);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        private void startResolve(String poll) {

            try {
                // A parse failure or a null field throws into the catch below, so one bad message
                // is logged and skipped without stopping the worker.
                UpLoadData upLoadData = GsonUtils.parseJSON(poll, UpLoadData.class);
                UpLoadData.UploadEntity[] uploadEntities = upLoadData.data;
                if (uploadEntities != null && uploadEntities.length > 0) {
                    for (int i = 0; i < uploadEntities.length; i++) {
                        UpLoadData.VisitRecord record = uploadEntities[i].vistorRecord;
                        EventBus.getDefault().post(new MessageEvent(1, record));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
