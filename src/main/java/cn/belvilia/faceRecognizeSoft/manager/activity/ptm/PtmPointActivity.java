/*
 * Shows the visit purposes fetched from the server and lets the user add one through a dialog or
 * delete one after a confirmation. Picking a row hands that purpose to EventBus subscribers and
 * closes the screen. entityList is shared by the adapter and the three requests: a load replaces
 * its contents, a delete removes one row by position, and a successful add triggers a fresh load.
 * Each request shows a waiting indicator while it runs. On failure, each one passes its endpoint
 * path to TookenUtils.isCallBackRefresh and reruns itself when the callback answers true.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.ptm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.PtmGoalAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.PtmGoalEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.addPtmGoal.AddPtmGoalParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.addPtmGoal.AddPtmGoalRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.addPtmGoal.AddPtmGoalResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.deletePtmGoal.DeleteGoalParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.deletePtmGoal.DeleteGoalRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.deletePtmGoal.DeleteGoalResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.ptmPoint.GetPtmGoalParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.ptmPoint.GetPtmGoalRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.ptmPoint.GetPtmGoalResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.MyListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人用户来访目的选择
 */

public class PtmPointActivity extends BaseActivity implements PtmGoalAdapter.PtmDeleteListener {

    /**
     * Filled by ButterKnife.bind in onCreate; it is null before that call.
     */
    @Bind(R.id.listview)
    MyListView listview;
    private PtmGoalAdapter adapter;
    /**
     * Handed to the adapter in initLayout and afterwards only changed in place (clear, addAll,
     * remove), each change followed by notifyDataSetChanged.
     */
    private List<PtmGoalEntity> entityList = new ArrayList<>();
    @Bind(R.id.tvAdd)
    TextView tvAdd;
    @Bind(R.id.llAddArea)
    LinearLayout llAddArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before bind can find the views, and bind must run
        // before initLayout uses listview.
        setContentView(R.layout.ptm_point_layout);
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    private void register() {
        // The left title-bar view from BaseActivity acts as the back button and simply closes the
        // screen.
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initLayout() {
        setTitle("选择预约目的");
        setLeftDrable(R.drawable.manager_back);
        // The activity passes itself as the PtmDeleteListener, so the adapter's rows reach delete
        // and callBack below.
        adapter = new PtmGoalAdapter(this, entityList, this);
        listview.setAdapter(adapter);
        getGoalList();
    }


    /**
     * 获取来访目的列表
     */
    private void getGoalList() {
        showWaiting(false);
        GetPtmGoalRequest request = new GetPtmGoalRequest();
        // Requests a single page of up to 200 purposes; no later page is ever requested.
        GetPtmGoalParams params = new GetPtmGoalParams().setpageNo("1").setpageSize("200");
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                if (!isSuccess) {
                    // The path tells TookenUtils which endpoint failed; when it answers true, the
                    // whole load is repeated from scratch.
                    TookenUtils.isCallBackRefresh("/api/v1/memberOrderGoal/list", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getGoalList();
                            }
                        }
                    });
                } else {
                    GetPtmGoalResult result = (GetPtmGoalResult) requestResult;
                    // A null or empty data array leaves entityList as it was rather than clearing
                    // it, so rows already shown stay on screen.
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length > 0) {
                        // On a non-empty answer the list is replaced wholesale, not merged, so a
                        // reload after an add shows the server's full current order.
                        entityList.clear();
                        entityList.addAll(Arrays.asList(result.response.data));
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * 删除来访目的
     *
     * @param id
     * @param pos
     */
    private void deleteGoal(final String id, final int pos) {
        // The id identifies the purpose on the server; pos is only used afterwards to drop the
        // matching row locally.
        showWaiting(false);
        DeleteGoalRequest request = new DeleteGoalRequest();
        DeleteGoalParams params = new DeleteGoalParams().setid(id);
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/memberOrderGoal/delete", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                // A retry reuses the same id and pos that were captured when the
                                // deletion was confirmed.
                                deleteGoal(id, pos);
                            }
                        }
                    });
                } else {
                    DeleteGoalResult result = (DeleteGoalResult) requestResult;
                    // Only status 0 counts as success. The row is then removed at the captured
                    // position without reloading the list.
                    if (result != null && result.response != null && result.response.status == 0) {
                        entityList.remove(pos);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * 增加来访目的
     *
     * @param content
     */

    private void addGoal(final String content) {
        showWaiting(false);
        AddPtmGoalRequest request = new AddPtmGoalRequest();
        // content is the dialog text exactly as typed, never empty but not trimmed.
        AddPtmGoalParams params = new AddPtmGoalParams().setorderGoal(content);
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/memberOrderGoal/save", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                addGoal(content);
                            }
                        }
                    });
                } else {
                    AddPtmGoalResult result = (AddPtmGoalResult) requestResult;
                    // On status 0 the list is reloaded rather than appended locally, so the new
                    // row carries the server id that deleteGoal later needs. Other statuses show
                    // the server's msg.
                    if (result != null && result.response != null && result.response.status == 0) {
                        getGoalList();
                    } else if (result != null && result.response != null) {
                        showToast(result.response.msg);
                    }
                }
            }
        });
    }


    /**
     * Reached through the ViewBinder when tvAdd is tapped; each tap builds a new dialog.
     */
    @OnClick(R.id.tvAdd)
    public void onClick() {
        View dialogMain = LayoutInflater.from(this).inflate(R.layout.add_ptm_goal_layout, null);
        TextView btnSure = (TextView) dialogMain.findViewById(R.id.btnSure);
        TextView btnCancel = (TextView) dialogMain.findViewById(R.id.btnCancel);
        final EditText etTitle = (EditText) dialogMain.findViewById(R.id.etTitle);

        // Touching outside cannot close the dialog, so only its two buttons dismiss it. The
        // transparent window background lets the inflated layout draw its own frame.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(dialogMain);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty field is rejected. Text of just spaces, such as "  ",
                // passes and is sent as is.
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    showToast("请输入来访目的");
                } else {
                    // The dialog is closed before the request starts, so a failed add loses the
                    // typed text.
                    dialog.dismiss();
                    addGoal(etTitle.getText().toString());
                }
            }
        });

    }

    /**
     * Called by the adapter with a row position; it only asks for confirmation, and the request is
     * sent from the positive button.
     */
    @Override
    public void delete(final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setTitle("删除预约目的");
        builder.setMessage("确定删除预约目的吗?");
        // A null listener makes the cancel button just dismiss the dialog.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // The list can change while the dialog is open, so the position is re-checked.
                // With pos 3 and only 3 rows left, nothing is sent.
                if (entityList.size() > pos) {
                    deleteGoal(entityList.get(pos).id, pos);
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void callBack(final int pos) {
        // The chosen entity is posted under MessageEvent.Ptm_Point for any subscriber, and the
        // screen then closes.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.Ptm_Point,entityList.get(pos)));
        finish();

    }
}
