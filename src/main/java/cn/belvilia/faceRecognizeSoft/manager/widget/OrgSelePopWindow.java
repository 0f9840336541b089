/*
 * Shows a full-width drop-down popup below an anchor view, listing organisations in a
 * pull-to-refresh list whose first row stands for "all". showPop registers this object as both the
 * header and footer refresh listener, binds the adapter to memberGroupEntities and loads data only
 * if that list is empty. getOrgList serves the first show, both pull gestures and token retries.
 * On success it replaces the list contents, so repeated pulls never pile up duplicates. The
 * refresh handlers use the context saved by showPop, so they depend on showPop having run first.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.OrgPopSeleAdapter;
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
 * popupwindow 选择器
 */
public class OrgSelePopWindow extends PopupWindow implements PullToRefreshLayout.OnHeaderRefreshListener, PullToRefreshLayout.OnFooterRefreshListener {

    /**
     * Shared with the adapter by reference; getOrgList clears and refills this same instance.
     */
    private List<OrgNameEntity> memberGroupEntities = new ArrayList<>();
    private OrgPopSeleAdapter adapter;
    private PullToRefreshLayout pulltorefresh;
    private Context context;

    public OrgSelePopWindow(Context context) {
        super(context);
    }

    public OrgSelePopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrgSelePopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示popupwindow
     *
     * @param context
     * @param listener 回调监听
     * @param view     依附在哪个view之下
     */
    public void showPop(Context context, final OrgSeleListener listener, View view) {
        final View sele = LayoutInflater.from(context).inflate(R.layout.member_group_select_layout, null);
        final PullableListView listView = sele.findViewById(R.id.listview);
        pulltorefresh = sele.findViewById(R.id.pulltorefresh);
        // Pull-down and pull-up both reload the full list; there is no paging, so a pull-up
        // fetches the same data again.
        pulltorefresh.setOnHeaderRefreshListener(this);
        pulltorefresh.setOnFooterRefreshListener(this);
        this.context = context;
        adapter = new OrgPopSeleAdapter(context, memberGroupEntities);
        listView.setAdapter(adapter);
        if (memberGroupEntities == null || memberGroupEntities.size() <= 0) {
            getOrgList(context);
        }
        setContentView(sele);
        // Touches outside are not passed to the popup, and focusability lets it take key events
        // such as back.
        setOutsideTouchable(false);
        setFocusable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A null background leaves any outer styling to the inflated layout.
        setBackgroundDrawable(null);
        // Anchored under the given view's bottom-left corner; update applies the size and flags
        // set just before.
        showAsDropDown(view);
        update();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // Row 0 is the "all" choice and is reported as isAll true with an empty id and
                // name.
                if (position == 0) {
                    if (listener != null)
                        listener.getCallBack(true, "", "");
                } else {
                    if (listener != null) {
                        String groupId = "";
                        // Row p maps to list index p - 1, e.g. tapping row 3 reports entry 2; the
                        // id stays empty when that index is outside the list.
                        if (position - 1 >= 0 && memberGroupEntities.size() > (position - 1)) {
                            groupId = memberGroupEntities.get(position - 1).id;
                        }
                        listener.getCallBack(false, groupId, memberGroupEntities.get(position - 1).orgName);
                    }
                }
            }
        });
    }

    private void getOrgList(final Context context) {
        GetOrgListRequest request = new GetOrgListRequest();
        request.requestBackground(new GetOrgListParams(), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // Either pull may have started this request, so both indicators are put away.
                pulltorefresh.refreshFinish(0);
                pulltorefresh.loadmoreFinish(0);
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/org/getOrgAllList", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getOrgList(context);
                            }
                        }
                    });
                } else {
                    GetOrgListResult result = (GetOrgListResult) requestResult;
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length > 0) {
                        // Clearing before adding makes each successful load a full replacement,
                        // which keeps header and footer refreshes from duplicating rows.
                        memberGroupEntities.clear();
                        memberGroupEntities.addAll(Arrays.asList(result.response.data));
                        adapter.notifyDataSetChanged();
                    } else if (result != null && result.response != null && result.response.data != null && result.response.data.length <= 0) {
                        // An empty array shows a toast but keeps whatever rows are already shown;
                        // a null result, response or data shows nothing.
                        Toast.makeText(context, "无更多数据", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * isAll is true only for the leading row; groupId and orgName are then empty strings.
     */
    public interface OrgSeleListener {
        void getCallBack(boolean isAll, String groupId, String orgName);
    }

    /**
     * Pull-up runs the same full reload as pull-down.
     */
    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        getOrgList(context);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        getOrgList(context);
    }
}
