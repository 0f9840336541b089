package cn.belvilia.faceRecognizeSoft.manager.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.belvilia.faceRecognizeSoft.manager.bean.PushBlackEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.PushMemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.PushMessageEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.PushPtmEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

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
        try {
            entity = gson.fromJson(message.getContent(), PushMessageEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (entity == null) {
            return;
        }

        if (entity.member != null && entity.member.length > 0) {
            List<PushMemberEntity> members = new ArrayList<>();
            String cache = Setting.getNormalValue("push_members", "");
            if (!TextUtils.isEmpty(cache)) {
                try {
                    List<PushMemberEntity> list = gson.fromJson(cache, new TypeToken<List<PushMemberEntity>>() {
                    }.getType());
                    if (list != null) {
                        members.addAll(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < entity.member.length; i++) {
                if (entity.member[i] != null) {
                    entity.member[i].isRead = false;
                    members.add(entity.member[i]);
                }
            }
            Setting.setNormalValue("push_members", gson.toJson(members));
        }

        if (entity.blacklist != null && entity.blacklist.length > 0) {
            List<PushBlackEntity> blacks = new ArrayList<>();
            String cache = Setting.getNormalValue("push_blacks", "");
            if (!TextUtils.isEmpty(cache)) {
                try {
                    List<PushBlackEntity> list = gson.fromJson(cache, new TypeToken<List<PushBlackEntity>>() {
                    }.getType());
                    if (list != null) {
                        blacks.addAll(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < entity.blacklist.length; i++) {
                if (entity.blacklist[i] != null) {
                    entity.blacklist[i].isRead = false;
                    blacks.add(entity.blacklist[i]);
                }
            }
            Setting.setNormalValue("push_blacks", gson.toJson(blacks));
        }

        // 主页面弹窗
        if (entity.member != null) {
            for (PushMemberEntity member : entity.member) {
                if (member != null) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.Push_Member, member));
                }
            }
        }
        if (entity.blacklist != null) {
            for (PushBlackEntity black : entity.blacklist) {
                if (black != null) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.Push_Black, black));
                }
            }
        }
        if (entity.reservation != null) {
            for (PushPtmEntity ptm : entity.reservation) {
                if (ptm != null) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.Push_Ptm, ptm));
                }
            }
        }
        if (entity.reminder != null) {
            for (PushPtmEntity ptm : entity.reminder) {
                if (ptm != null) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.Push_Ptm_Notice, ptm));
                }
            }
        }
        // 刷新未读消息红点
        EventBus.getDefault().post(new MessageEvent(MessageEvent.Push_To_Refresh_Coin, null));
    }

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.e(TAG, "onNotification title=" + title + " summary=" + summary);
    }
}
