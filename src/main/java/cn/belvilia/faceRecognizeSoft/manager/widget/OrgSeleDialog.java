/*
 * Shows a centred dialog listing organisations loaded from the org-list request and reports the
 * tapped organisation's id and name to a listener. showPop inflates the view, binds an adapter to
 * the shared memberGroupEntities list and starts a fetch only when that list is still empty, so
 * showing the same instance again reuses what was already loaded. getMemberGroupList fills the
 * list in place and notifies the adapter. On failure it hands the result to TookenUtils, which may
 * ask for a retry. The fetch toggles pb, so showPop must assign pb before calling it.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.OrgAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.OrgNameEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getOrgAllList.GetOrgListParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getOrgAllList.GetOrgListRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getOrgAllList.GetOrgListResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 机构选择对话框
 */
public class OrgSeleDialog extends Dialog {

    /**
     * Backing list handed to the adapter by reference; it is appended to in place so the adapter
     * sees new rows after notifyDataSetChanged.
     */
    private List<OrgNameEntity> memberGroupEntities = new ArrayList<>();
    private OrgAdapter adapter;
    private ProgressBar pb;
    private Context context;

    public OrgSeleDialog(Context context) {
        super(context);
    }

    public OrgSeleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected OrgSeleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 显示对话框
     *
     * @param context
     * @param listener 回调监听
     */
    public void showPop(Activity context, final OrgSeleDialogListener listener) {
        final View sele = LayoutInflater.from(context).inflate(R.layout.org_select_layout, null);
        final ListView listView = sele.findViewById(R.id.listview);
        pb = sele.findViewById(R.id.pb);
        this.context = context;
        // A new adapter is built on each showPop but wraps the same list instance, so entries
        // loaded earlier appear at once.
        adapter = new OrgAdapter(context, memberGroupEntities);
        listView.setAdapter(adapter);
        // Only an empty list triggers a network load; a list that already has entries is shown as
        // is.
        if (memberGroupEntities == null || memberGroupEntities.size() <= 0) {
            getMemberGroupList(context);
        }
        setContentView(sele);
        Window window = getWindow();
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window takes 80% of screen width and 60% of height, e.g. a 1080x1920 display gives
        // 864x1152 pixels.
        wl.width = (int) (metric.widthPixels * 0.8);
        wl.height = (int) (metric.heightPixels * 0.6);
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes on any tap, but the listener is called only when the tapped
                // entry has a non-empty id, so such rows close the dialog silently.
                dismiss();
                if (listener != null && !TextUtils.isEmpty(memberGroupEntities.get(position).id)) {
                    listener.getCallBack(memberGroupEntities.get(position).id, memberGroupEntities.get(position).orgName);
                }
            }
        });
    }

    /**
     * The bar is shown again on every call, including retries started from the refresh callback.
     */
    private void getMemberGroupList(final Context context) {
        pb.setVisibility(View.VISIBLE);
        GetOrgListRequest request = new GetOrgListRequest();
        request.requestBackground(new GetOrgListParams(), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // The bar is hidden before the outcome is inspected, so it goes away on both
                // success and failure.
                pb.setVisibility(View.GONE);
                if (!isSuccess) {
                    // The endpoint path and the failed result go to TookenUtils; when its callback
                    // passes true the whole request runs again through this same method.
                    TookenUtils.isCallBackRefresh("/api/v1/org/getOrgAllList", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getMemberGroupList(context);
                            }
                        }
                    });
                } else {
                    GetOrgListResult result = (GetOrgListResult) requestResult;
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length > 0) {
                        // Results are appended after any existing entries rather than replacing
                        // them.
                        memberGroupEntities.addAll(Arrays.asList(result.response.data));
                        adapter.notifyDataSetChanged();
                    } else if (result != null && result.response != null && result.response.data != null && result.response.data.length <= 0) {
                        Toast.makeText(context, "无更多数据", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Receives the chosen organisation's id and name after the dialog has been dismissed.
     */
    public interface OrgSeleDialogListener {
        void getCallBack(String groupId, String groupName);
    }

}
