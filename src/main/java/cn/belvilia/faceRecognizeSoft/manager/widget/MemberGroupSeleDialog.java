/*
 * Shows a centered dialog that lists member groups, fetched from the server ten at a time. Pulling
 * down reloads from the first page and pulling up appends the next page. showPop builds the view
 * and registers this dialog as both refresh listener and list owner. It fetches only while the
 * list is empty, so showing the same instance again keeps the pages already loaded. Every fetch
 * goes through getMemberGroupList, and tapping a row dismisses the dialog and passes that group's
 * id and name to the caller.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.MemberGroupSeleDialogWindowAdapter;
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
public class MemberGroupSeleDialog extends Dialog implements PullToRefreshLayout.OnHeaderRefreshListener,PullToRefreshLayout.OnFooterRefreshListener{

	private MemberGroupSeleDialogWindowAdapter adapter;
	private ProgressBar pb;
	private PullToRefreshLayout pulltorefresh;
	private Context context;
	/**
	 * Backs the adapter and is only changed in place with clear and addAll, never reassigned, so
	 * notifyDataSetChanged sees every change.
	 */
	private List<MemberGroupEntity> memberGroupEntities = new ArrayList<MemberGroupEntity>();
	/**
	 * Next page to request, starting at 1; it advances only after a non-empty page arrives, so an
	 * empty page leaves it as is and the next pull-up asks for the same page again.
	 */
	private int pageNo = 1;
	/**
	 * Rows per request, sent to the server as a string.
	 */
	private int pageSize = 10;
	/**
	 * When true, the next page that arrives replaces the list instead of being appended. It is set by
	 * header refresh and cleared by the first page that replaces the list.
	 */
	private boolean isFlash = true;


	public MemberGroupSeleDialog(Context context) {
		super(context);
	}
	public MemberGroupSeleDialog(Context context, int themeResId) {
		super(context, themeResId);
	}
	protected MemberGroupSeleDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	/**
	 * Takes an Activity because its WindowManager supplies the display size used to size the
	 * dialog.
	 */
	public void showPop(final Activity context, final MemberGroupSeleDialogListener listener){
		final View sele = LayoutInflater.from(context).inflate(R.layout.member_group_select_layout,null);
		PullableListView listView = (PullableListView) sele.findViewById(R.id.listview);
		pb = (ProgressBar) sele.findViewById(R.id.pb);
		pulltorefresh = (PullToRefreshLayout) sele.findViewById(R.id.pulltorefresh);
		pulltorefresh.setOnHeaderRefreshListener(this);
		pulltorefresh.setOnFooterRefreshListener(this);
		this.context = context;
		adapter = new MemberGroupSeleDialogWindowAdapter(context,memberGroupEntities);
		listView.setAdapter(adapter);
		// The list is created non-null, so in practice this is a size check: only a first showing,
		// or one after an empty result, starts a fetch.
		if(memberGroupEntities == null || memberGroupEntities.size() <= 0) {
			getMemberGroupList(context);
		}
		setContentView(sele);
		// The window attributes are changed after setContentView and before show, so the size and
		// gravity apply to the first display.
		Window window = getWindow();
		DisplayMetrics metric = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams wl = window.getAttributes();
		// The dialog takes 80% of the screen width and 60% of its height; on a 1080x1920 display
		// that is 864 by 1152 pixels.
		wl.width = (int) (metric.widthPixels*0.8);
		wl.height = (int) (metric.heightPixels*0.6);
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
		show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog is dismissed before the listener runs, so the callback can open other
				// UI without this dialog on top.
				MemberGroupSeleDialog.this.dismiss();
				if (listener != null){
					// The position indexes memberGroupEntities directly, because the adapter is
					// built on that same list with no extra rows.
					listener.getCallBack(memberGroupEntities.get(position).id,memberGroupEntities.get(position).groupName);
				}
			}
		});
	}

	/**
	 * 获取分组列表
	 * @param context
	 */
	private void getMemberGroupList(final Context context){
		// Uses pb, which is assigned in showPop, so this must not run before showPop.
		pb.setVisibility(View.VISIBLE);
		GetMemberGroupRequest request = new GetMemberGroupRequest();
		request.requestBackground(new GetMemberGroupParams().setpageNo(""+pageNo).setpageSize(""+pageSize), new OnResponseListener() {
			@Override
			public void onComplete(boolean isSuccess, RequestResult requestResult) {
				pb.setVisibility(View.GONE);
				// Both finish calls are made whichever gesture started the fetch, so the header
				// and footer indicators are both cleared.
				if (pulltorefresh != null){
					pulltorefresh.refreshFinish(0);
					pulltorefresh.loadmoreFinish(0);
				}
				if (!isSuccess){
					// On failure, the endpoint path and result go to TookenUtils; if its callback
					// reports true, the same request is repeated with unchanged pageNo and
					// isFlash.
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
					if (result != null && result.response != null && result.response.data != null && result.response.data.length > 0) {
						// The first page after a reset replaces the list. For example, after a
						// header refresh (pageNo 1, isFlash true), the list is cleared, up to 10
						// rows are added, pageNo becomes 2 and isFlash false, so the next pull-up
						// appends page 2.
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
		// Requests pageNo as it stands, which already points past the last non-empty page.
		getMemberGroupList(context);
	}

	//刷新
	@Override
	public void onHeaderRefresh(PullToRefreshLayout view) {
		// Both values are reset before the call, because the request parameters are built from
		// pageNo at call time.
		isFlash = true;
		pageNo = 1;
		getMemberGroupList(context);
	}

	/**
	 *<p>
	 *  点击监听
	 *</p>
	 */
	public interface MemberGroupSeleDialogListener{
		public void getCallBack(String groupId,String groupName);
	}
}
