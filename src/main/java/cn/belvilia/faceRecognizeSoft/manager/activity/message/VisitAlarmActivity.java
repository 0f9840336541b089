/*
 * Shows visitor notifications, newest first, in a list whose rows open the member's detail screen.
 * The notifications are a JSON list read through Setting under the key push_members. initLayout
 * starts initData, which parses and sorts the text on a new thread and posts the result to
 * myHandler. The handler adds the rows to memberEntities on the main thread and refreshes the
 * adapter, which shows that same list.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.ManageMemberDetailActivity;
import cn.belvilia.faceRecognizeSoft.manager.adapter.VisitAlarmAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.PushMemberEntity;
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
 * 访客通知页面
 */
public class VisitAlarmActivity extends BaseActivity {
    @Bind(R.id.listview)
    ListView listview;
    private VisitAlarmAdapter adapter;
    private List<PushMemberEntity> memberEntities = new ArrayList<PushMemberEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visit_alarm_layout);
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    /**
     * The handler is created with the no-argument constructor while the activity is being built,
     * so it handles messages on the main thread. msg.obj is expected to be the parsed list, and
     * the list view is refreshed only when memberEntities holds rows.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.obj instanceof List) {
                memberEntities.addAll((List<PushMemberEntity>) msg.obj);
            }
            if (msg != null && memberEntities.size() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void register() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions inside memberEntities open a detail screen. The entry's id is
                // passed as memberId.
                if (memberEntities.size() > position) {
                    Intent intent = new Intent(VisitAlarmActivity.this, ManageMemberDetailActivity.class);
                    intent.putExtra("memberId", memberEntities.get(position).id);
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

    private void initLayout() {
        setTitle("访客通知");
        // initData starts before the adapter exists. Its result reaches the adapter only through
        // myHandler on the main thread, which handles the message after onCreate has returned and
        // the adapter is set.
        initData();
        setLeftDrable(R.drawable.manager_back);
        adapter = new VisitAlarmAdapter(this, memberEntities);
        listview.setAdapter(adapter);
    }

    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ss = Setting.getNormalValue("push_members", "");
                Gson gson = new Gson();
                // Nothing is posted when the saved text is empty or parses to a null or empty
                // list.
                if (!TextUtils.isEmpty(ss)) {
                    List<PushMemberEntity> list = gson.fromJson(ss, new TypeToken<List<PushMemberEntity>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        ListSort(list);
                        myHandler.sendMessage(myHandler.obtainMessage(0, list));
                    }
                }
            }
        }).start();
    }

    // 根据时间排序
    private void ListSort(List<PushMemberEntity> list) {
        Collections.sort(list, new Comparator<PushMemberEntity>() {

            // Sorts newest first: if o1's time is earlier than o2's, compare returns 1 and o1 is
            // placed after o2. If a lastVisitDate is null or not in yyyy-MM-dd HH:mm:ss form,
            // parse throws, and that pair then counts as equal.
            @Override
            public int compare(PushMemberEntity o1, PushMemberEntity o2) {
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
}
