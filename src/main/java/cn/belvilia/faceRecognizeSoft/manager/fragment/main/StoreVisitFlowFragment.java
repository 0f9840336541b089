/*
 * Shows a paged list of store visit records in either member or visitor mode, chosen by isMember
 * before the view is created. onCreateView binds the views, and findView then picks the adapter
 * and fetches page 1. Pulling up asks for the next page; pulling down resets pageNo and isFlash,
 * so the next non-empty reply replaces the rows instead of adding to them. Both fetch methods
 * build the same parameters from the org id, the date, the day/week/month type and isFlow. When a
 * request fails, TookenUtils may run the same fetch again.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.AddMemberActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.ManageMemberDetailActivity;
import cn.belvilia.faceRecognizeSoft.manager.adapter.StoreFlowAdapter;
import cn.belvilia.faceRecognizeSoft.manager.adapter.StoreVisitFlowAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.storeFlow.GetStoreMemberFlowParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.storeFlow.GetStoreMemberFlowRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.storeFlow.GetStoreMemberFlowResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.storeFlow.GetStoreVisitFlowRequest;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class StoreVisitFlowFragment extends BaseFragment implements PullToRefreshLayout.OnFooterRefreshListener,PullToRefreshLayout.OnHeaderRefreshListener{
    /**
     * When this is null or empty, each request falls back to the org id of the logged-in user.
     */
    private String orgId;
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.loadView)
    PullToRefreshLayout loadView;
    /**
     * One-based page to request next. It advances only after a non-empty page arrives, so an empty
     * reply leaves it unchanged for the next pull.
     */
    private int pageNo=1;
    private int pageSize=30;
    /**
     * When true, the next non-empty reply clears the list before adding its rows. findView and
     * pull-down refresh set it to true.
     */
    private boolean isFlash=true;
    private StoreFlowAdapter memberAdapter;
    private StoreVisitFlowAdapter visitAdapter;
    /**
     * Period codes that the requests map to timeType "1", "7" and "30". Any value other than day
     * or month is sent as "7".
     */
    private final int day=0,week=1,month=2;
    private int currentType=day;
    public int getCurrentType() {
        return currentType;
    }
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
    /**
     * Sent as visitType "1" when true and "2" when false.
     */
    private boolean isFlow=true;
    public boolean isFlow() {
        return isFlow;
    }
    public void setFlow(boolean flow) {
        isFlow = flow;
    }
    /**
     * Chooses member mode or visitor mode. findView reads it once to pick the adapter, and
     * refreshes and item clicks read it again each time, so it has to be set before the view is
     * created.
     */
    private boolean isMember=false;
    public void setMember(boolean isMember) {
        this.isMember = isMember;
    }
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set once in findView to the day the view was created. Later refreshes keep asking for that
     * same day.
     */
    private String visitDateStr;
    /**
     * The adapters are given these list objects directly. Results are therefore added to these
     * lists in place, and the adapter is then notified.
     */
    private List<MainChartPencentEntity> memberEntities=new ArrayList<>();
    private List<MainChartPencentEntity> visitEntities=new ArrayList<>();
    /**
     * Binding has to come before findView and register, because both use the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.member_detail_note_layout,container,false);
        ButterKnife.bind(this,view);
        findView(view);
        register();
        return view;
    }

    private void register() {
        // Only member mode reacts to clicks. The position indexes memberEntities directly, which
        // assumes the list shows exactly those rows. In visitor mode a click does nothing.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(isMember){ //成员
                    Intent intent=new Intent(getActivity(),ManageMemberDetailActivity.class);
                    intent.putExtra("memberId",memberEntities.get(position).personId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds a centred dialog 0.8 of the screen width for one stranger visit record. For example,
     * a 1080-pixel-wide screen gives an 864-pixel dialog.
     */
    private void showMemberDialog(final MainChartPencentEntity entity) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.visit_main_kl_dialog_layout, null);
        //获得手机的宽带和高度
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        final Dialog dialog = new Dialog(getActivity(),R.style.dialog);
        // Touching outside the dialog does not close it; only the close icon or the add button
        // does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        //调整dialog背景大小
        Window window = dialog.getWindow();
       // The window background is made transparent, so only the inflated layout's own drawing is
       // visible.
       window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) (metric.widthPixels * 0.8);
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        dialog.show();
        ImageView ivHead=(ImageView) view.findViewById(R.id.ivMemberHead);
        TextView tvMemberName=(TextView) view.findViewById(R.id.tvMemberName);
        TextView tvTime=(TextView)view.findViewById(R.id.tvTime);
        TextView tvCount=(TextView) view.findViewById(R.id.tvCount);
        TextView tvAddMember=(TextView)view.findViewById(R.id.tvAddMember);
        ImageView ivDelete=(ImageView) view.findViewById(R.id.ivDelete);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Closes the dialog and opens AddMemberActivity, passing the stranger's face image URL as
        // "headUrl".
        tvAddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent=new Intent(getActivity(),AddMemberActivity.class);
                intent.putExtra("headUrl",entity.faceResAbs);
                startActivity(intent);
            }
        });
        // The labels are filled only when a face URL is present; otherwise the layout's default
        // content shows. The count adds one to memberNum, so memberNum 2 displays "3次".
        if(entity!=null&&!TextUtils.isEmpty(entity.faceResAbs)){
            Glide.with(getActivity()).load(entity.faceResAbs).centerCrop().into(ivHead);
            tvMemberName.setText("陌生人");
            tvCount.setText((entity.memberNum+1)+"次");
            tvTime.setText(""+entity.visitDateStr);
        }
    }

    private void findView(View view) {
        // The add button is not used on this screen.
        ivAdd.setVisibility(View.GONE);
        loadView.setOnFooterRefreshListener(this);
        loadView.setOnHeaderRefreshListener(this);
        // Makes the first successful load replace the list contents.
        isFlash=true;
        visitDateStr=simpleDateFormat.format(new Date());
        if(isMember){
            memberAdapter=new StoreFlowAdapter(getActivity(),memberEntities);
            listview.setAdapter(memberAdapter);
            getMemberList();
        }else{
            visitAdapter=new StoreVisitFlowAdapter(getActivity(),visitEntities);
            listview.setAdapter(visitAdapter);
            getVisitList();
        }
    }
    //获取到访客列表
    private void getVisitList(){
       // Requests one page of visitor records. The reply arrives in the callback, where it is
       // added to visitEntities.
       showWaiting(false);
        GetStoreVisitFlowRequest request=new GetStoreVisitFlowRequest();
        final GetStoreMemberFlowParams params=new GetStoreMemberFlowParams();
        Log.e("****","getVisitList orgId="+orgId);
        // If neither this fragment's org id nor a login entity is available, no org id is set on
        // the request.
        if(TextUtils.isEmpty(orgId)){
            if(UserModel.getInstance().getLoginEntity()!=null){
                params.setorgId(UserModel.getInstance().getLoginEntity().orgId);
            }
        }else{
            params.setorgId(orgId);
        }

        params.setpageNo(""+pageNo);
        params.setpageSize(""+pageSize);
        params.setvisitDateStr(visitDateStr+"");
        // Maps currentType to the day count sent to the server: day gives "1", month gives "30",
        // and anything else gives "7".
        if(currentType==day){
            params.settimeType("1");
        }else if(currentType==month){
            params.settimeType("30");
        }else{
            params.settimeType("7");
        }
        if(isFlow){
            params.setvisitType("1");
        }else{
            params.setvisitType("2");
        }
        Log.e("****","getVisitList params="+params.getParams().get("orgId"));
        // Both pull indicators are stopped because one callback serves both refresh directions.
        // loadView is checked for null because onDestroyView unbinds it while a request may still
        // be running.
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if(loadView!=null){
                    loadView.loadmoreFinish(0);
                    loadView.refreshFinish(0);
                }
               hideWaiting();
                // TookenUtils receives the endpoint path and the failed result. When it reports
                // true, the same fetch runs again with the current pageNo and filters.
                if(!isSuccess){
                    //获取结果失败
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getStrangerVisitorList", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                getVisitList();
                            }
                        }
                    });
                }else{
                    GetStoreMemberFlowResult result=(GetStoreMemberFlowResult)requestResult;
                    // A missing or empty page changes nothing: old rows stay and pageNo does not
                    // advance. A pull-down that returns no data therefore still shows the earlier
                    // rows.
                    if(result!=null&&result.response!=null&&result.response.data!=null&&result.response.data.length>0){
                        if(isFlash){
                            visitEntities.clear();
                            isFlash=false;
                        }
                        // For example, after a refresh pageNo is 1; a non-empty reply moves it to
                        // 2, so the next pull-up requests page 2.
                        pageNo++;
                        visitEntities.addAll(Arrays.asList(result.response.data));
                        visitAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    //获取到成员列表
    private void getMemberList(){
        // Same as getVisitList except for the request class, the endpoint path used on failure,
        // and the fact that results go to memberEntities and memberAdapter.
        showWaiting(false);
        GetStoreMemberFlowRequest request=new GetStoreMemberFlowRequest();
        final GetStoreMemberFlowParams params=new GetStoreMemberFlowParams();
        Log.e("****","getMemberList orgId="+orgId);
        if(TextUtils.isEmpty(orgId)){
            if(UserModel.getInstance().getLoginEntity()!=null){
                params.setorgId(UserModel.getInstance().getLoginEntity().orgId);
            }
        }else{
            params.setorgId(orgId);
        }
        params.setpageNo(""+pageNo);
        params.setpageSize(""+pageSize);
        params.setvisitDateStr(visitDateStr+"");
        if(currentType==day){
            params.settimeType("1");
        }else if(currentType==month){
            params.settimeType("30");
        }else{
            params.settimeType("7");
        }
        if(isFlow){
            params.setvisitType("1");
        }else{
            params.setvisitType("2");
        }
        Log.e("****","getMemberList params="+params.getParams().get("orgId"));
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if(loadView!=null){
                    loadView.loadmoreFinish(0);
                    loadView.refreshFinish(0);
                }
                hideWaiting();
                if(!isSuccess){
                    //获取结果失败
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getMemberVisitorList", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                getMemberList();
                            }
                        }
                    });
                }else{
                    //获取结果成功
                    GetStoreMemberFlowResult result=(GetStoreMemberFlowResult)requestResult;
                    // As with visitors, an empty or missing page leaves memberEntities and pageNo
                    // unchanged.
                    if(result!=null&&result.response!=null&&result.response.data!=null&&result.response.data.length>0){
                        //获取到数据
                        if(isFlash){
                            memberEntities.clear();
                            isFlash=false;
                        }
                        pageNo++;
                        memberEntities.addAll(Arrays.asList(result.response.data));
                        // memberAdapter exists only when findView ran in member mode, and this
                        // callback is reached only from member-mode fetches.
                        memberAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the views are null, which is why the request callbacks check loadView
        // before using it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        //上拉加载
        if(isMember){
            // Pull-up leaves isFlash alone, so the reply is added at the current pageNo.
            getMemberList();
        }else{
            getVisitList();
        }



    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        //下拉刷新
        isFlash=true;
        // Going back to page 1 with isFlash set makes the next non-empty reply replace the whole
        // list.
        pageNo=1;
        if(isMember){
            getMemberList();
        }else{
            getVisitList();
        }
    }
}
