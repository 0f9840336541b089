/*
 * Parses each push message's JSON into a PushMessageEntity, marks visitor and blacklist entries
 * unread, and appends them to the lists kept in Setting. It then posts one EventBus event per
 * non-null entry of each group and a final refresh event. Empty or unparsable content ends the
 * handling before anything is stored or posted. Notifications are only logged.
 */
package cn.belvilia.faceRecognizeSoft.manager.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.belvilia.faceRecognizeSoft.manager.bean.PushBlackEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.PushMemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.PushMessageEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推送消息接收：消息内容为 PushMessageEntity 的 JSON。
 * 访客(member)、黑名单(blacklist)存入 Setting push_members / push_blacks（未读），
 * 并逐条发 MessageEvent 20/21/22/23 给主页面弹窗，最后发 27 刷新未读红点。
 */
public class MyMessageReceiver extends MessageReceiver {

    private static final String TAG = "****MessageReceiver";

    @Override
    protected void onMessage(Context context, CPushMessage message) {
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            return;
        }
        Log.e(TAG, "onMessage title=" + message.getTitle() + " content=" + message.getContent());
        Gson gson = new Gson();
        PushMessageEntity entity;
        // Malformed JSON throws; the error is printed and the message is dropped.
        try {
            entity = gson.fromJson(message.getContent(), PushMessageEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (entity == null) {
            return;
        }

        // isRead is set to false before storing, for members and blacklist alike, so the saved
        // entries and the posted objects both count as unread.
        if (entity.member != null) {
            for (PushMemberEntity member : entity.member) {
                if (member != null) {
                    member.isRead = false;
                }
            }
            store(gson, "push_members", entity.member, new TypeToken<List<PushMemberEntity>>() {
            }.getType());
        }
        if (entity.blacklist != null) {
            for (PushBlackEntity black : entity.blacklist) {
                if (black != null) {
                    black.isRead = false;
                }
            }
            store(gson, "push_blacks", entity.blacklist, new TypeToken<List<PushBlackEntity>>() {
            }.getType());
        }

        // 主页面弹窗
        post(MessageEvent.Push_Member, entity.member);
        // Reservation and reminder entries are only posted, never stored.
        post(MessageEvent.Push_Black, entity.blacklist);
        post(MessageEvent.Push_Ptm, entity.reservation);
        post(MessageEvent.Push_Ptm_Notice, entity.reminder);
        // 刷新未读消息红点
        EventBus.getDefault().post(new MessageEvent(MessageEvent.Push_To_Refresh_Coin, null));
    }

    /**
     * Appends the entries to the JSON list stored under the Setting key.
     */
    private static <T> void store(Gson gson, String key, T[] added, Type type) {
        // Empty or missing stored text parses to null, and unparsable text throws and is printed;
        // both cases start a fresh list, so entries already saved under the key are then replaced.
        List<T> list = null;
        try {
            list = gson.fromJson(Setting.getNormalValue(key, ""), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // Null entries are skipped, e.g. three added entries with one null grow the list by two.
        for (T item : added) {
            if (item != null) {
                list.add(item);
            }
        }
        // The whole list is written back each time and nothing is removed here, so it keeps
        // growing across messages.
        Setting.setNormalValue(key, gson.toJson(list));
    }

    /**
     * A null array posts nothing; each non-null element becomes its own MessageEvent of the given
     * type, in array order.
     */
    private static void post(int type, Object[] items) {
        if (items != null) {
            for (Object item : items) {
                if (item != null) {
                    EventBus.getDefault().post(new MessageEvent(type, item));
                }
            }
        }
    }

    /**
     * Notification-type pushes are only logged; nothing is stored or posted.
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.e(TAG, "onNotification title=" + title + " summary=" + summary);
    }
}
