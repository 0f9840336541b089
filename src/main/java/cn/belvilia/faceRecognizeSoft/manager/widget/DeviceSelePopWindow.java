/*
 * Shows a full-width drop-down under an anchor view that lists devices fetched page by page with
 * GetDeviceRequest. Pulling down restarts at page 1 and pulling up fetches the next page, both
 * through getDeviceList. The loaded entries, pageNo and isFlash are kept across showPop calls, so
 * reopening shows what was already loaded and fetches only when the list is empty. A tap closes
 * the popup and reports either the all-devices row at position 0 or the device one position
 * earlier in the list.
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
import cn.belvilia.faceRecognizeSoft.manager.adapter.DeviceSelePopWindowAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.DeviceEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDvice.GetDeviceParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDvice.GetDeviceRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDvice.GetDeviceResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceSelePopWindow extends  PopupWindow implements PullToRefreshLayout.OnHeaderRefreshListener, PullToRefreshLayout.OnFooterRefreshListener{
    /**
     * Assigned in showPop and null before that, which the response callback checks for.
     */
    private PullToRefreshLayout pulltorefresh;
    /**
     * The same list object is handed to the adapter in showPop. It is only cleared and appended
     * to, and every change is followed by notifyDataSetChanged.
     */
    private List<DeviceEntity> memberGroupEntities = new ArrayList<>();
    private DeviceSelePopWindowAdapter adapter;

    /**
     * The next page to request. It advances only after a non-empty page, so an empty or failed
     * page is asked for again on the next pull.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * While set, the next page, even an empty one, replaces the list instead of being appended to it.
     */
    private boolean isFlash = true;

    /**
     * Saved by showPop for the refresh handlers and retries.
     */
    private Context context;

    public DeviceSelePopWindow(Context context) {
        super(context);
    }

    public DeviceSelePopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceSelePopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Each call inflates a new view and a new adapter around the kept list.
     */
    public void showPop(final Context context, final DeviceSeleListener listener, View view){
        View sele = LayoutInflater.from(context).inflate(R.layout.member_group_select_layout, null);
        PullableListView listView = (PullableListView) sele.findViewById(R.id.listview);
        pulltorefresh = (PullToRefreshLayout) sele.findViewById(R.id.pulltorefresh);
        pulltorefresh.setOnHeaderRefreshListener(this);
        pulltorefresh.setOnFooterRefreshListener(this);
        this.context = context;
        adapter = new DeviceSelePopWindowAdapter(context, memberGroupEntities);
        listView.setAdapter(adapter);

        if(memberGroupEntities == null || memberGroupEntities.size() <= 0){
            getDeviceList(context);
        }

        setContentView(sele);
        setOutsideTouchable(false);
        setFocusable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // Anchored just below view; update applies the size settings to the window that is already
        // shown.
        showAsDropDown(view);
        update();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceSelePopWindow.this.dismiss();
                // Position 0 stands for all devices and is reported with an empty id and an empty
                // name.
                if(position == 0){
                    if(listener != null){
                        listener.getCallBack(true, "", "");
                    }
                }else{
                    if(listener != null){
                        String groupId = "";
                        // Row n maps to entry n - 1, so position 3 reports the id and entryName of
                        // memberGroupEntities.get(2).
                        if(position - 1 >= 0 && memberGroupEntities.size() > position - 1){
                            groupId = memberGroupEntities.get(position - 1).id;
                        }
                        listener.getCallBack(false, groupId, memberGroupEntities.get(position - 1).entryName);
                    }
                }
            }
        });
    }

    private void getDeviceList(final Context context) {
        GetDeviceRequest request = new GetDeviceRequest();
        request.requestBackground(new GetDeviceParams().setpageNo(""+pageNo).
                setpageSize(""+pageSize), new OnResponseListener() {
            @Override
            public void onComplete(boolean b, RequestResult result) {
                // Both indicators are stopped on every reply, success or failure, since either a
                // header pull or a footer pull may have started the request.
                if(pulltorefresh != null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if(!b){
                    // On failure the endpoint path and the result go to TookenUtils; the same page
                    // is requested again only if its callback reports true.
                    TookenUtils.isCallBackRefresh("/api/v1/getEntryList",result, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                getDeviceList(context);
                            }
                        }
                    });
                }else{
                    GetDeviceResult result1 = (GetDeviceResult) result;
                    if(result1 != null && result1.response != null && result1.response.data != null && result1.response.data.length > 0){
                        // The first page after a reset clears the old entries before adding the
                        // new ones; an empty one only clears them.
                        if(isFlash) {
                            memberGroupEntities.clear();
                            isFlash = false;
                        }
                        // Example: after page 1 loads, pageNo becomes 2 for the next footer pull.
                        pageNo ++;
                        memberGroupEntities.addAll(Arrays.asList(result1.response.data));
                        adapter.notifyDataSetChanged();
                    }else if(result1 != null && result1.response != null && result1.response.data != null && result1.response.data.length <= 0){
                        if(isFlash) {
                            memberGroupEntities.clear();
                            isFlash = false;
                            adapter.notifyDataSetChanged();
                        }
                        Toast.makeText(context, "无更多数据", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Loads the page held in pageNo and appends it to the list.
     */
    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        getDeviceList(context);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // Restarts at page 1. The old entries stay visible until the new page arrives and replaces
        // them, even when it is empty.
        isFlash = true;
        pageNo = 1;
        getDeviceList(context);
    }

    /**
     * isAll is true only for row 0, and groupId and entryName are then both empty.
     */
    public interface DeviceSeleListener{
        void getCallBack(boolean isAll, String groupId, String entryName);
    }
}
