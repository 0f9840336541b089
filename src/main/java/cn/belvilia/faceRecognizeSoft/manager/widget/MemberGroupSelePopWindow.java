/*
 * Shows a full-width popup below an anchor view with a paged, refreshable list of member groups.
 * It uses the same fetch and merge rules as the dialog variant. Unlike the dialog, every showPop
 * clears the list and resets paging, so each opening starts from page 1. Clicks on the first two
 * rows are reported as fixed choices with isAll true, and later rows are mapped to the fetched
 * groups shifted by two.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.MemberGroupSelePopWindowAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberGroupEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberGroup.GetMemberGroupParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberGroup.GetMemberGroupRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberGroup.GetMemberGroupResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *<p>
 *  分组选择弹窗
 *</p>
 */
public class MemberGroupSelePopWindow extends PopupWindow implements PullToRefreshLayout.OnHeaderRefreshListener,PullToRefreshLayout.OnFooterRefreshListener{

	private MemberGroupSelePopWindowAdapter adapter;
	private ProgressBar pb;
	private PullToRefreshLayout pulltorefresh;
	private Context context;
	private List<MemberGroupEntity> memberGroupEntities = new ArrayList<MemberGroupEntity>();
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * When true, the next arriving page replaces the list; header refresh and showPop set it, and
	 * the first page that replaces the list clears it.
	 */
	private boolean isFlash = true;


	public MemberGroupSelePopWindow(Context context) {
		super(context);
	}

	public MemberGroupSelePopWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MemberGroupSelePopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void showPop(Context context, final MemberGroupSeleListener listener, View view){
		View sele = LayoutInflater.from(context).inflate(R.layout.member_group_select_layout,null);
		PullableListView listView = (PullableListView) sele.findViewById(R.id.listview);
		pb = (ProgressBar) sele.findViewById(R.id.pb);
		pulltorefresh = (PullToRefreshLayout) sele.findViewById(R.id.pulltorefresh);
		pulltorefresh.setOnHeaderRefreshListener(this);
		pulltorefresh.setOnFooterRefreshListener(this);
		this.context = context;
		// Clearing the list and resetting isFlash and pageNo means a reused instance never shows
		// or appends to groups left from an earlier opening.
		memberGroupEntities.clear();
		adapter = new MemberGroupSelePopWindowAdapter(context,memberGroupEntities);
		listView.setAdapter(adapter);
		isFlash = true;
		pageNo = 1;
		// The fetch starts before the popup is shown, and its result fills the adapter whenever it
		// arrives.
		getMemberGroupList(context);
		setContentView(sele);
		setOutsideTouchable(false);
		// Being focusable lets the popup take input focus while it is shown.
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(null);
		// Anchors the popup just below view.
		showAsDropDown(view);
		update();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MemberGroupSelePopWindow.this.dismiss();
				// Row 0 reports isAll true with an empty group id, and row 1 reports isAll true
				// with the id "no". Neither row reads memberGroupEntities.
				if (position == 0){
					if (listener != null){
						listener.getCallBack(true,"","");
					}
				}else if (position == 1){
					if (listener != null){
						listener.getCallBack(true,"no","");
					}
				} else {
					if (listener != null){
						String groupId = "";
						// Rows from 2 on map to memberGroupEntities[position - 2]; for example,
						// position 5 gives the group at index 3. If that index is out of range,
						// groupId stays empty.
						if (position - 2 >= 0 && memberGroupEntities.size() > (position-2)) {
							groupId = memberGroupEntities.get(position - 2).id;
						}
						listener.getCallBack(false,groupId,memberGroupEntities.get(position - 2).groupName);
					}
				}
			}
		});
	}

	/**
	 * 获取分组列表
	 * @param context
	 */
	private void getMemberGroupList(final Context context){
		pb.setVisibility(View.VISIBLE);
		GetMemberGroupRequest request = new GetMemberGroupRequest();
		request.requestBackground(new GetMemberGroupParams().setpageNo(""+pageNo).setpageSize(""+pageSize), new OnResponseListener() {
			@Override
			public void onComplete(boolean isSuccess, RequestResult requestResult) {
				pb.setVisibility(View.GONE);
				if (pulltorefresh != null){
					pulltorefresh.refreshFinish(0);
					pulltorefresh.loadmoreFinish(0);
				}
				if (!isSuccess){
					TookenUtils.isCallBackRefresh("/api/v1/getMemberGroupList",requestResult,new TookenUtils.IsRefreshCallBack() {
						@Override
						public void reresh(boolean isboo) {
							if (isboo){
								getMemberGroupList(context);
							}
						}
					});
				}else{
					GetMemberGroupResult result = (GetMemberGroupResult) requestResult;
					// These rules match the dialog: the first non-empty page after a reset
					// replaces the list, later pages append and advance pageNo, and an empty page
					// only clears when a reset is pending.
					if (result != null && result.response != null && result.response.data != null && result.response.data.length > 0) {
						if (isFlash){
							memberGroupEntities.clear();
							isFlash = false;
						}
						pageNo++;
						memberGroupEntities.addAll(Arrays.asList(result.response.data));
						adapter.notifyDataSetChanged();
					}else if(result != null && result.response != null && result.response.data != null && result.response.data.length <= 0){
						if (isFlash){
							memberGroupEntities.clear();
							isFlash = false;
							adapter.notifyDataSetChanged();
						}
						Toast.makeText(context,"无更多数据",Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	//加载更多
	@Override
	public void onFooterRefresh(PullToRefreshLayout view) {
		// Uses pageNo as left by the last non-empty page.
		getMemberGroupList(context);
	}

	//刷新
	@Override
	public void onHeaderRefresh(PullToRefreshLayout view) {
		// Reset before the fetch, since the request reads pageNo when it is built.
		isFlash = true;
		pageNo = 1;
		getMemberGroupList(context);
	}

	/**
	 *<p>
	 *  点击监听
	 *</p>
	 */
	public interface MemberGroupSeleListener{
		public void getCallBack(boolean isAll,String groupId,String groupName);
	}
}
