package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.message.PersonAlarmActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.message.VisitAlarmActivity;
import cn.belvilia.faceRecognizeSoft.manager.bean.PushBlackEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.PushMemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：访客通知(push_members)、黑名单提醒(push_blacks)及其未读数。
 * 打开一类消息时把该类全部标为已读并发 MessageEvent(27) 刷新红点。
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llVisitAlarm;
    private LinearLayout llBlackAlarm;
    private TextView tvVisitCount;
    private TextView tvBlackCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_layout);
        llVisitAlarm = (LinearLayout) findViewById(R.id.llVisitAlarm);
        llBlackAlarm = (LinearLayout) findViewById(R.id.llBlackAlarm);
        tvVisitCount = (TextView) findViewById(R.id.tvVisitCount);
        tvBlackCount = (TextView) findViewById(R.id.tvBlackCount);
        setTitle("消息");
        setLeftDrable(R.drawable.manager_back);
        getLeftTextView().setOnClickListener(this);
        llVisitAlarm.setOnClickListener(this);
        llBlackAlarm.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCount();
    }

    @Override
    public void onClick(View v) {
        if (v == getLeftTextView()) {
            finish();
        } else if (v == llVisitAlarm) {
            readMembers();
            EventBus.getDefault().post(new MessageEvent(MessageEvent.Push_To_Refresh_Coin, null));
            startActivity(new Intent(this, VisitAlarmActivity.class));
        } else if (v == llBlackAlarm) {
            readBlacks();
            EventBus.getDefault().post(new MessageEvent(MessageEvent.Push_To_Refresh_Coin, null));
            startActivity(new Intent(this, PersonAlarmActivity.class));
        }
    }

    /**
     * 新推送到达(27)时刷新未读数
     */
    @Override
    public void onEvent(MessageEvent event) {
        if (event.EventType == MessageEvent.Push_To_Refresh_Coin) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCount();
                }
            });
        }
    }

    private void showCount() {
        int visitCount = 0;
        int blackCount = 0;
        for (PushMemberEntity entity : getMembers()) {
            if (!entity.isRead) {
                visitCount++;
            }
        }
        for (PushBlackEntity entity : getBlacks()) {
            if (!entity.isRead) {
                blackCount++;
            }
        }
        setCount(tvVisitCount, visitCount);
        setCount(tvBlackCount, blackCount);
    }

    private void setCount(TextView tv, int count) {
        tv.setText("" + count);
        tv.setTextColor(getResources().getColor(count > 0 ? R.color.manager_red : R.color.manager_gray_txt));
    }

    private List<PushMemberEntity> getMembers() {
        return load("push_members", new TypeToken<List<PushMemberEntity>>() {
        }.getType());
    }

    private List<PushBlackEntity> getBlacks() {
        return load("push_blacks", new TypeToken<List<PushBlackEntity>>() {
        }.getType());
    }

    /**
     * The pushed entries stored as a JSON list under the Setting key; empty when none or unreadable.
     */
    private <T> List<T> load(String key, Type type) {
        List<T> list = null;
        try {
            list = new Gson().fromJson(Setting.getNormalValue(key, ""), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<T>() : list;
    }

    private void readMembers() {
        List<PushMemberEntity> list = getMembers();
        if (list.size() > 0) {
            for (PushMemberEntity entity : list) {
                entity.isRead = true;
            }
            Setting.setNormalValue("push_members", new Gson().toJson(list));
        }
    }

    private void readBlacks() {
        List<PushBlackEntity> list = getBlacks();
        if (list.size() > 0) {
            for (PushBlackEntity entity : list) {
                entity.isRead = true;
            }
            Setting.setNormalValue("push_blacks", new Gson().toJson(list));
        }
    }
}
