/*
 * Lists the organisations cached in UserModel, with the local store first, under a daily, weekly
 * or monthly title chosen by the "type" extra. onCreate binds the views and builds the list once,
 * then hands it to OrgCompareAdapter. The back button only closes the screen.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.data;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.OrgCompareAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;

import java.util.ArrayList;
import java.util.List;

public class OrgCompareActivity extends BaseActivity {

    @Bind(R.id.listview)
    ListView listview;

    private List<MainChartPencentEntity> entities = new ArrayList<>();
    private OrgCompareAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_compare_layout);
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    private void register() {
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initLayout() {
        if (getIntent() != null) {
            // Type 1 gives the weekly title and 2 the monthly one. Any other value gives the daily
            // title, including a missing extra, which reads as 0.
            int index = getIntent().getIntExtra("type", 0);
            if (index == 1) {
                setTitle("本周门店客流排行");
            } else if (index == 2) {
                setTitle("本月门店客流排行");
            } else {
                setTitle("本日门店客流排行");
            }
        }
        setLeftDrable(R.drawable.manager_back);
        // With a null or empty list, initData is skipped, so no adapter is set and the list view
        // stays empty.
        if (UserModel.getInstance().getOrgList() != null && UserModel.getInstance().getOrgList().size() > 0) {
            initData();
        }
    }

    private void initData() {
        MainChartPencentEntity currentEntity = null;
        int i=0;
        // The first pass keeps only the first entry flagged isLocalStore. Any later flagged
        // entries are also excluded by the second pass.
        for(;i<UserModel.getInstance().getOrgList().size();i++){
            if(UserModel.getInstance().getOrgList().get(i).isLocalStore){
                currentEntity =  UserModel.getInstance().getOrgList().get(i);
                break;
            }
        }
        if(currentEntity != null){
            entities.add(currentEntity);
        }
        // The second pass appends every non-local entry in its original order, so [A, B(local), C]
        // becomes [B, A, C].
        for (i=0; i < UserModel.getInstance().getOrgList().size(); i++) {
            if (UserModel.getInstance().getOrgList().size() > i && !UserModel.getInstance().getOrgList().get(i).isLocalStore) {
                entities.add(UserModel.getInstance().getOrgList().get(i));
            }
        }
        // The adapter receives this same list instance, so the list is fully built before it is
        // attached.
        adapter = new OrgCompareAdapter(OrgCompareActivity.this, entities);
        listview.setAdapter(adapter);
    }
}
