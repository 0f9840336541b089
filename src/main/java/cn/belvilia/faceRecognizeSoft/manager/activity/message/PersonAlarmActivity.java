/*
 * Shows blacklist alerts, newest first, in a grid whose items open the blacklisted person's detail
 * screen. The alerts are a JSON list read through Setting under the key push_blacks. initLayout
 * attaches the adapter to memberEntities and then calls initData, which reads and parses the saved
 * text on a new thread. initData sorts the list by lastVisitDate and posts it to myHandler. The
 * handler runs on the main thread, adds the rows to memberEntities and refreshes the grid, so the
 * shown list changes only on the main thread.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.BlackDetailActivity;
import cn.belvilia.faceRecognizeSoft.manager.adapter.PersonAlarmAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.PushBlackEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 黑名单告警页面
 */
public class PersonAlarmActivity extends BaseActivity {
    @Bind(R.id.gvAlarm)
    GridView gvAlarm;
    private PersonAlarmAdapter adapter;
    private List<PushBlackEntity> memberEntities = new ArrayList<PushBlackEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_alarm_layout);
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    /**
     * The handler is created with the no-argument constructor while the activity is being built,
     * so it handles messages on the main thread. msg.obj is expected to be the parsed list, and
     * the grid is refreshed only when memberEntities holds rows.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.obj instanceof List) {
                memberEntities.addAll((List<PushBlackEntity>) msg.obj);
            }
            if (msg != null && memberEntities.size() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    // 根据时间排序
    private void ListSort(List<PushBlackEntity> list) {
        Collections.sort(list, new Comparator<PushBlackEntity>() {

            // Sorts newest first: if o1's time is earlier than o2's, compare returns 1 and o1 is
            // placed after o2. If a lastVisitDate is null or not in yyyy-MM-dd HH:mm:ss form,
            // parse throws, and that pair then counts as equal.
            @Override
            public int compare(PushBlackEntity o1, PushBlackEntity o2) {
                int result = 0;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date dt1 = format.parse(o1.lastVisitDate);
                    Date dt2 = format.parse(o2.lastVisitDate);
                    if (dt1.getTime() < dt2.getTime()) {
                        return 1;
                    } else if (dt1.getTime() > dt2.getTime()) {
                        return -1;
                    } else {
                        return result;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }

        });
    }

    private void register() {
        gvAlarm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check ignores taps on positions the list does not hold. The entry's id
                // goes to the detail screen as blackId.
                if (memberEntities != null && memberEntities.size() > position) {
                    Intent intent = new Intent(PersonAlarmActivity.this, BlackDetailActivity.class);
                    intent.putExtra("blackId", memberEntities.get(position).id);
                    startActivity(intent);
                }
            }
        });
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ss = Setting.getNormalValue("push_blacks", "");
                Gson gson = new Gson();
                // Nothing is posted when the saved value is empty or missing, or when it parses to
                // a null or empty list, so the grid stays empty.
                if (!TextUtils.isEmpty(ss)) {
                    List<PushBlackEntity> list = gson.fromJson(ss, new TypeToken<List<PushBlackEntity>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        ListSort(list);
                        myHandler.sendMessage(myHandler.obtainMessage(0, list));
                    }
                }
            }
        }).start();
    }

    private void initLayout() {
        setTitle("黑名单提醒");
        setLeftDrable(R.drawable.manager_back);
        adapter = new PersonAlarmAdapter(this, memberEntities);
        gvAlarm.setAdapter(adapter);
        initData();
    }
}
