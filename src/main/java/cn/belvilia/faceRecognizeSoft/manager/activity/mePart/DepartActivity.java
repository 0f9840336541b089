/*
 * Shows one organisation level at a time: its sub-departments as tappable rows and its direct
 * employees in a list. getOrgDepart fetches a level and refills employList and departList;
 * initData then rebuilds the department rows. Tapping a row loads that level and appends it to a
 * breadcrumb kept in the parallel lists orgIdList and orgNameList. setOrgTopBar renders that
 * breadcrumb as clickable text in tvStoreName, and tapping an earlier entry truncates the trail
 * and reloads that level. Events arriving through onEvent are replayed on the handler to remove
 * deleted employees locally or to reload the current level.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.DepartMemberAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.DepartEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDepart.GetDepartParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDepart.GetDepartResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDepart.GetOrgDepartRequest;
import cn.belvilia.faceRecognizeSoft.manager.widget.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 部门管理
 */
public class DepartActivity extends BaseActivity {
    @Bind(R.id.rlAddMember)
    RelativeLayout rlAddMember;
    @Bind(R.id.rlAddChildDepart)
    RelativeLayout rlAddChildDepart;
    @Bind(R.id.rlChildDepartSet)
    RelativeLayout rlChildDepartSet;
    @Bind(R.id.llButtom)
    LinearLayout llButtom;
    @Bind(R.id.rlSearch)
    RelativeLayout rlSearch;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.llDepartArea)
    LinearLayout llDepartArea;
    @Bind(R.id.listview)
    MyListView listview;
    /**
     * Built once in initLayout over employList itself, so any change to that list must be followed
     * by notifyDataSetChanged.
     */
    private DepartMemberAdapter adapter;

    /**
     * Backing list of the adapter and the source for item clicks, so list positions index it
     * directly.
     */
    private List<EmployeeEntity> employList = new ArrayList<>();
    private List<DepartEntity> departList = new ArrayList<>();

    /**
     * Id of the level currently shown; the reload event fetches it again.
     */
    private String orgIds;
    /**
     * Parallel breadcrumb lists: entry i of the ids belongs to entry i of the names, root first,
     * current level last.
     */
    private List<String> orgIdList = new ArrayList<>();
    private List<String> orgNameList = new ArrayList<>();
    /**
     * Created on the main thread as an activity field, so every event it handles runs on the UI
     * thread and may touch views and lists.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 单个员工已删除
                case MessageEvent.Delete_Employ_Success:
                    String employId = (String) msg.obj;
                    Log.e("****", "Delete_Employ_Success emplyid=" + employId);
                    // Only the first employee with a matching id is removed, and the adapter is
                    // refreshed only if one was found.
                    if (employList != null && employList.size() > 0) {
                        int pos = -1;
                        for (int i = 0; i < employList.size(); i++) {
                            if (employId.equals(employList.get(i).id)) {
                                pos = i;
                                break;
                            }
                        }
                        if (pos != -1) {
                            employList.remove(pos);
                            adapter.notifyDataSetChanged();
                        }

                    }
                    break;
                // 批量删除员工，id 以逗号分隔
                case MessageEvent.Delete_MultiEmploy_Success:
                    employId = (String) msg.obj;
                    Log.e("****", "Delete_MultiEmploy_Success emplyid=" + employId);
                    if (employList == null || employList.size() == 0) {
                        return;
                    }
                    // Each comma-separated id removes at most one entry, and the inner loop keeps
                    // the last match it finds. For "a,b" with one "a" and one "b" in the list,
                    // both go and one refresh follows.
                    String[] ids = employId.split(",");
                    for (int i = 0; i < ids.length; i++) {
                        int pos = -1;
                        for (int j = 0; j < employList.size(); j++) {
                            if (ids[i].equals(employList.get(j).id)) {
                                pos = j;
                            }
                        }
                        if (pos != -1) {
                            employList.remove(pos);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // 部门变化，重新加载当前部门
                case 29:
                    // Reloads whichever level orgIds names at the time the event arrives.
                    getOrgDepart(orgIds);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.depart_layout);
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    private void register() {
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DepartActivity.this, EmploySearchActivity.class));
            }
        });

        // The batch-delete action opens only when the user holds the employee permission;
        // otherwise the tap does nothing.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserModel.getInstance().isPermission("plat:platEmp:view")){
                    startActivity(new Intent(DepartActivity.this, MultiDeleteEmployActivity.class));
                }
            }
        });

        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each detail is read from employList at the tapped position and passed as a
                // string extra keyed by the field name.
                Intent intent = new Intent(DepartActivity.this, EmployDetailActivity.class);
                intent.putExtra("photoAbs", employList.get(position).photoAbs);
                intent.putExtra("name", employList.get(position).name);
                intent.putExtra("positionName", employList.get(position).positionName);
                intent.putExtra("sex", employList.get(position).sex);
                intent.putExtra("mobileNo", employList.get(position).mobileNo);
                intent.putExtra("orgName", employList.get(position).orgName);
                intent.putExtra("id", employList.get(position).id);
                startActivity(intent);
            }
        });
    }

    private void initLayout() {
        setTitle("员工/部门管理");
        setRightTxt("批量删除");
        setLeftDrable(R.drawable.manager_back);
        getRightTextView().setTextColor(getResources().getColor(R.color.manager_red));

        // The adapter must exist before the first fetch returns, because the response handler
        // notifies it.
        adapter = new DepartMemberAdapter(this, employList);
        listview.setAdapter(adapter);
        // With no login entity, nothing is fetched and the breadcrumb stays empty.
        if (UserModel.getInstance().getLoginEntity() != null) {
            tvStoreName.setText(UserModel.getInstance().getLoginEntity().orgName);
            orgIds = UserModel.getInstance().getLoginEntity().orgId;
            getOrgDepart(UserModel.getInstance().getLoginEntity().orgId);
            setOrgTopBar(UserModel.getInstance().getLoginEntity().orgName, UserModel.getInstance().getLoginEntity().orgId);
        }
    }

    /**
     * 获取子部门信息和直属员工
     *
     * @param orgId
     */
    private void getOrgDepart(final String orgId) {
        Log.e("****", "getOrgDepart orgId=" + orgId);
        // The waiting indicator stays up until onComplete, which hides it on every path.
        showWaiting(false);
        GetOrgDepartRequest request = new GetOrgDepartRequest();
        request.requestBackground(new GetDepartParams().setorgId(orgId), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                // On failure the token helper decides whether a retry is worthwhile; when it
                // reports true, the same orgId is requested again.
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/org/nextLevel", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getOrgDepart(orgId);
                            }
                        }
                    });
                } else {
                    GetDepartResult result = (GetDepartResult) requestResult;
                    // Both lists are replaced only on a complete response, so a partial or empty
                    // one leaves the previous level on screen.
                    if (result != null && result.response != null && result.response.data != null) {
                        employList.clear();
                        departList.clear();
                        employList.addAll(Arrays.asList(result.response.data.empList));
                        departList.addAll(Arrays.asList(result.response.data.orgList));
                        adapter.notifyDataSetChanged();
                        initData();
                    }

                }
            }
        });
    }

    @OnClick({R.id.rlAddMember, R.id.rlAddChildDepart, R.id.rlChildDepartSet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlAddMember:
                // Each row is gated by a permission check; without it the tap is ignored.
                if (UserModel.getInstance().isPermission("plat:platEmp:view")){
                    startActivity(new Intent(this, AddEmployActivity.class));
                }

                break;
            case R.id.rlAddChildDepart:
                if (UserModel.getInstance().isPermission("plat:platOrg:view")){
                    startActivity(new Intent(this, AddDepartActivity.class));
                }

                break;
            // This row opens the same screen as the add-department row, under the same permission.
            case R.id.rlChildDepartSet:
                if (UserModel.getInstance().isPermission("plat:platOrg:view")){
                    startActivity(new Intent(this, AddDepartActivity.class));
                }

                break;
        }
    }

    private void initData() {
        // Clearing first keeps rows from a previous level from piling up after each reload.
        llDepartArea.removeAllViews();
        for (int i = 0; i < departList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.depart_item_layout, null);
            final TextView tvName = (TextView) view.findViewById(R.id.tvDepatName);
            llDepartArea.addView(view);
            tvName.setText(departList.get(i).orgName);
            // The loop index is copied into a final variable so each row's listener remembers its
            // own department.
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orgIds = departList.get(index).id;
                    getOrgDepart(departList.get(index).id);
                    setOrgTopBar(departList.get(index).orgName, departList.get(index).id);
                }
            });
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        // EventType becomes the message's what and obj its payload, so the handler's cases must
        // use the same event codes.
        handler.obtainMessage(event.EventType, event.obj).sendToTarget();
    }

    /**
     * True until the first breadcrumb entry is recorded; it is never set back, so later resets go
     * through the else branch.
     */
    private boolean isFirstFloor = true;

    /**
     * 设置头部顶部
     *
     * @param orgName
     * @param orgId
     */
    private void setOrgTopBar(String orgName, String orgId) {
        String sTemp = "";
        // The first call only records the root. It leaves the text that initLayout already set,
        // and the span pass below has no entries to link.
        if (isFirstFloor) {
            orgIdList.add(orgId);
            orgNameList.add(orgName);
            sTemp = orgNameList.get(0);
            isFirstFloor = false;
        } else {
            orgIdList.add(orgId);
            orgNameList.add(orgName);
            // Names are joined with ">" in order, so root "A" followed by "B" and "C" gives
            // "A>B>C".
            for (int i = 0; i < orgNameList.size(); i++) {
                if (i == 0) {
                    sTemp = orgNameList.get(i);
                } else {
                    sTemp = sTemp + ">" + orgNameList.get(i);
                }
            }
            tvStoreName.setText(sTemp);
        }


        // The span pass relies on sTemp being exactly the joined names, so each name's offsets can
        // be recomputed from the lengths.
        if (orgNameList.size() >= 1) {
            Log.e("****", "sTemp=" + sTemp);
            SpannableString spannableString = new SpannableString(sTemp);
            int tempStart = 0;
            // Every entry except the last becomes a link, so the current level is not clickable.
            // For "A>B>C", A covers 0 to 1 and B covers 2 to 3, and each step skips one separator
            // character.
            for (int i = 0; i < orgNameList.size() - 1; i++) {
                int start = tempStart;
                int stop = tempStart + orgNameList.get(i).length();
                tempStart = tempStart + orgNameList.get(i).length() + 1;

                final int index = i;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (index == 0) {
                            tvStoreName.setText(orgNameList.get(0));
                            tvStoreName.setTextColor(getResources().getColor(R.color.manager_gray_txt));
                            // The root id is read before the lists are cleared. The trail is then
                            // reseeded from the login entity, which leaves a single root entry.
                            orgIds = orgIdList.get(index);
                            getOrgDepart(orgIdList.get(index));
                            orgIdList.clear();
                            orgNameList.clear();
                            if (UserModel.getInstance().getLoginEntity() != null) {
                                setOrgTopBar(UserModel.getInstance().getLoginEntity().orgName, UserModel.getInstance().getLoginEntity().orgId);
                            }
                        } else {
                            // Earlier entries are kept and the tapped one is re-appended by the
                            // recursive call. Tapping B in "A>B>C" leaves [A], then adds B, which
                            // gives "A>B".
                            orgIds = orgIdList.get(index);
                            getOrgDepart(orgIdList.get(index));
                            // The tapped name and id are captured before the lists are cleared,
                            // since clearing would lose them.
                            String tempName = orgNameList.get(index);
                            String tempId = orgIdList.get(index);
                            List<String> orgNameTempList = new ArrayList<String>();
                            List<String> orgIdTempList = new ArrayList<String>();
                            for (int i = 0; i < index; i++) {
                                orgIdTempList.add(orgIdList.get(i));
                                orgNameTempList.add(orgNameList.get(i));
                            }
                            orgIdList.clear();
                            orgNameList.clear();
                            orgIdList.addAll(orgIdTempList);
                            orgNameList.addAll(orgNameTempList);
                            setOrgTopBar(tempName, tempId);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Links are drawn in red without an underline, whatever colour the rest of
                        // the text uses.
                        ds.setColor(getResources().getColor(R.color.manager_red));
                        //去除下划线
                        ds.setUnderlineText(false);
                    }
                }, start, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvStoreName.setText(spannableString);
            // Without a link movement method the clickable spans would not receive taps.
            tvStoreName.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
