/*
 * Shows a paged, pull-to-refresh list of one member's notes loaded from a server, and lets the
 * user add a note through a dialog or delete one by long-pressing it. getList fetches page pageNo
 * of pageSize items; isFlash marks that the next non-empty page replaces the list instead of
 * appending to it. A header pull, refeshData and a successful add all reset to page one, while a
 * footer pull asks for the next page. Each failed request is passed to TookenUtils with its
 * endpoint path, and the same request is sent again whenever that callback reports true.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.MemberDetailNoteAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberNoteEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberNote.AddMemberNoteRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberNote.AddMemberNoteResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberNote.DeleteMemberNoteRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberNote.GetMemberNoteRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberNote.GetMemberNoteResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberNote.MemberNoteParams;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class StoreStrangeFlowFragment extends BaseFragment implements PullToRefreshLayout.OnFooterRefreshListener,PullToRefreshLayout.OnHeaderRefreshListener{
	@Bind(R.id.ivAdd)ImageView ivAdd;
	@Bind(R.id.listview)PullableListView listview;
	@Bind(R.id.loadView)PullToRefreshLayout loadView;

	private MemberDetailNoteAdapter adapter;
	private String memberId;
	/**
	 * Next page to request, starting at 1; it is incremented only after a response that carries at
	 * least one item.
	 */
	private int pageNo = 1;
	private int pageSize=30;
	/**
	 * Backing list shared with the adapter; it is only changed in place (clear, addAll, remove),
	 * so notifyDataSetChanged sees every change.
	 */
	private List<MemberNoteEntity> entityList=new ArrayList<>();
	/**
	 * True while the next non-empty page should clear entityList first; reset to false once that
	 * has happened.
	 */
	private boolean isFlash=true;
	private final int day=0;
	private final int week=1;
	private final int month=2;
	private int currentType=day;
	private boolean isFlow=true;

	public int getCurrentType() {
		return currentType;
	}

	public void setCurrentType(int currentType) {
		this.currentType = currentType;
	}

	public boolean isFlow() {
		return isFlow;
	}

	public void setFlow(boolean flow) {
		isFlow = flow;
	}


	public String getMemberId() {
		return memberId;
	}

	/**
	 * Must be set before the view is created, because onCreateView starts the first load with this
	 * id.
	 */
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.member_detail_note_layout,container,false);
		// Binding has to come first, since findView and register use the bound fields.
		ButterKnife.bind(this, view);
		findView(view);
		register();
		return view;
	}


	private void register() {
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				final String noteId=entityList.get(position).noteId;
				AlertDialog.Builder builder=new AlertDialog.Builder(getActivity(), R.style.dialog);
				builder.setTitle("删除便签");
				builder.setMessage("确定删除便签?");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The note id is fixed when the dialog opens, so a reload while the dialog
						// is open cannot change which note is deleted.
						deleteNote(position,noteId);

					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.create().show();
				// Returning true consumes the long press, so no ordinary item click follows it.
				return true;
			}
		});
	}

	private void findView(View view) {
		adapter=new MemberDetailNoteAdapter(getActivity(),entityList);
		listview.setAdapter(adapter);
		loadView.setOnFooterRefreshListener(this);
		loadView.setOnHeaderRefreshListener(this);
		isFlash=true;
		getList();
	}

	/**
	 * Full reload from page one; the current rows stay visible until the reply arrives and
	 * replaces them.
	 */
	public void refeshData(){
		isFlash=true;
		pageNo=1;
		getList();
	}

	private void deleteNote(final int pos, final String noteId) {
		showWaiting(false);
		Log.e("****deleteNote", "pos=" + pos + "noteId=" + noteId);
		DeleteMemberNoteRequest request=new DeleteMemberNoteRequest();
		request.requestBackground(new MemberNoteParams().setnoteId(noteId), new OnResponseListener() {
			@Override
			public void onComplete(boolean isSuccess, RequestResult requestResult) {
				hideWaiting();
				if(!isSuccess){
					TookenUtils.isCallBackRefresh("/api/v1/deleteNote", requestResult, new TookenUtils.IsRefreshCallBack() {
						@Override
						public void reresh(boolean isboo) {
							if(isboo){
								deleteNote(pos,noteId);
							}
						}
					});
				}else {
					AddMemberNoteResult result= ((AddMemberNoteResult)requestResult);
					if(result!=null&&result.response!=null&&result.response.status==0){
						showToast("删除成功");
						// Removes by noteId rather than by pos, so the right row goes even if the
						// list shifted; only the first match is removed.
						for(int i=0;i<entityList.size();i++){
							if(TextUtils.equals(entityList.get(i).noteId,noteId)){
								entityList.remove(i);
								break;
							}
						}
						adapter.notifyDataSetChanged();
					}else {
						showToast("删除失败");
					}
				}

			}
		});
	}

	/**
	 * On success the list is reloaded from page one instead of inserting locally, so the shown
	 * rows match the server's list.
	 */
	private void addNote(final String content) {
		AddMemberNoteRequest request=new AddMemberNoteRequest();
		request.requestBackground(new MemberNoteParams().setmemberId(memberId).setnoteCont(content), new OnResponseListener() {
			@Override
			public void onComplete(boolean isSuccess, RequestResult requestResult) {
				if(!isSuccess){
					TookenUtils.isCallBackRefresh("/api/v1/addMemberNote", requestResult, new TookenUtils.IsRefreshCallBack() {
						@Override
						public void reresh(boolean isboo) {
							if(isboo){
								addNote(content);
							}
						}
					});
				}else {
					AddMemberNoteResult result= ((AddMemberNoteResult)requestResult);
					if(result!=null&&result.response!=null&&result.response.status==0){
						showToast("添加成功");
						isFlash=true;
						pageNo=1;
						getList();
					}else {
						showToast("添加失败");
					}
				}
			}
		});

	}


	private void getList() {
		showWaiting(false);
		GetMemberNoteRequest request=new GetMemberNoteRequest();
		request.requestBackground(new MemberNoteParams().setmemberId(memberId).setpageNo(""+pageNo).setpageSize(""+pageSize), new OnResponseListener() {
			@Override
			public void onComplete(boolean isSuccess, RequestResult requestResult) {
				// Both pull states are ended on every response, success or failure; the null check
				// covers a reply arriving after onDestroyView has unbound the views.
				if (loadView != null) {
					loadView.loadmoreFinish(0);
					loadView.refreshFinish(0);
				}
				hideWaiting();
				if (!isSuccess) {
					TookenUtils.isCallBackRefresh("/api/v1/getMemberNoteList", requestResult, new TookenUtils.IsRefreshCallBack() {
						@Override
						public void reresh(boolean isboo) {
							if (isboo) {
								getList();
							}
						}
					});
				} else {
					GetMemberNoteResult result = ((GetMemberNoteResult) requestResult);
					// An empty or missing page leaves entityList, pageNo and isFlash unchanged.
					// For example, after pages 1 and 2 pageNo is 3, and an empty page 3 keeps it
					// at 3, so the next footer pull asks for page 3 again.
					if (result != null&&result.response!=null&&result.response.data!=null&&result.response.data.length>0) {
						// Clearing waits until data is in hand, so old rows stay on screen during
						// a refresh.
						if(isFlash){
							entityList.clear();
							isFlash=false;
						}
						pageNo++;
						entityList.addAll(Arrays.asList(result.response.data));
						adapter.notifyDataSetChanged();
					}

				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound fields; loadView can therefore be null when a pending getList response
		// arrives.
		ButterKnife.unbind(this);
	}


	/**
	 * Empty input shows a toast and keeps the dialog open. Otherwise the text is sent and the
	 * dialog closes at once, without waiting for the add result.
	 */
	@OnClick(R.id.ivAdd)public void onClick(){
		final Dialog dialog=new Dialog(getActivity(), R.style.dialog);
		View view= LayoutInflater.from(getActivity()).inflate(R.layout.add_member_note_layout, null);
		dialog.setContentView(view);
		final EditText etName=(EditText)view.findViewById(R.id.etAdd);
		TextView tvSure=(TextView)view.findViewById(R.id.tvSure);
		TextView tvQuit=(TextView)view.findViewById(R.id.tvQuit);
		tvQuit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(etName.getText().toString())){
					addNote(etName.getText().toString());
					dialog.dismiss();
				}else {
					showToast("请输入便签内容");
				}
			}
		});
		dialog.show();
	}

	@Override
	public void onFooterRefresh(PullToRefreshLayout view) {
		// isFlash and pageNo are left as they are, so the next page is appended to the current
		// rows.
		getList();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshLayout view) {
		// Resetting paging here makes the reply replace the list from page one.
		isFlash = true;
		pageNo = 1;
		getList();
	}
}
