/*
 * Lists the notes kept on one blacklisted person, whose id comes from setBlackId, and lets the
 * user page through, add and delete them. getNoteList fetches page pageNo of size pageSize for
 * that id, then either replaces or extends memberNoteEntityList depending on isFlash. A header
 * refresh, a successful add and a successful delete all reset to page 1 and reload, while a footer
 * refresh fetches the next page. Each request reports back through an OnResponseListener, and on
 * failure TookenUtils.isCallBackRefresh decides whether the same call is sent again. setBlackId
 * should run before the view is created, since findView already sends the first request with
 * blackId.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.black;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.addBlackNote.AddBlackNoteParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.addBlackNote.AddBlackNoteRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.addBlackNote.AddBlackNoteResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.addBlackNote.DeleteBlackNoteRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getBlackNote.GetBlackNoteParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getBlackNote.GetBlackNoteRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getBlackNote.GetBlackNoteResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BlackNoteFragment extends BaseFragment implements PullToRefreshLayout.OnFooterRefreshListener,
        PullToRefreshLayout.OnHeaderRefreshListener{

    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.loadView)
    PullToRefreshLayout pulltorefresh;

    /**
     * Next page to request. It advances only after a non-empty page arrives, and resets to 1 on
     * header refresh or after a successful add or delete.
     */
    private int  pageNo = 1;
    /**
     * Sent as a string with each request, so a full page holds 30 notes.
     */
    private int  pageSize = 30;
    /**
     * Backs the adapter built in findView, and each change here is followed by
     * notifyDataSetChanged.
     */
    private List<MemberNoteEntity> memberNoteEntityList = new ArrayList<>();
    private MemberDetailNoteAdapter adapter;
    /**
     * When true, the next page that arrives replaces the list instead of appending to it.
     */
    private boolean isFlash = true;
    /**
     * Sets the person id sent as personId when listing notes and as memberId when adding one.
     */
    public void setBlackId(String blackId) {
        this.blackId = blackId;
    }

    private String blackId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, then bound so that findView and register can use the
        // list and the refresh layout.
        View view = inflater.inflate(R.layout.member_detail_note_layout,container,false);
        ButterKnife.bind(this,view);
        findView(view);
        register();
        return view;
    }
    private void register(){
        // Only long presses are handled, and a confirmed press passes the captured entity to
        // deleteNote.
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                final MemberNoteEntity note = memberNoteEntityList.get(i);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.dialog);
                builder.setTitle("删除便签");
                builder.setMessage("确定删除便签?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i1) {
                        // Deletes the note long-pressed, even if the list was reloaded since.
                        deleteNote(note);
                    }
                });
                // Cancel does nothing beyond closing the dialog.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.create().show();
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
    }

    private void findView(View view){
        adapter = new MemberDetailNoteAdapter(getActivity(),memberNoteEntityList);
        adapter.setBlack(true);
        listview.setAdapter(adapter);
        pulltorefresh.setOnFooterRefreshListener(this);
        pulltorefresh.setOnHeaderRefreshListener(this);
        // Makes the first page that arrives replace whatever the list holds.
        isFlash = true;
        getNoteList();
    }
    private void deleteNote(final MemberNoteEntity note){

        // A waiting indicator covers the delete, and hideWaiting runs first in the callback
        // whatever the outcome.
        showWaiting(false);
        DeleteBlackNoteRequest request = new DeleteBlackNoteRequest();
        // The delete reuses AddBlackNoteParams with only the note id set, and reads its response
        // as an AddBlackNoteResult.
        request.requestBackground(new AddBlackNoteParams().setid(note.id), new OnResponseListener() {
            @Override
            public void onComplete(boolean success, RequestResult result) {
                hideWaiting();
                if(!success){
                    // On failure the helper decides whether to retry. When its callback reports
                    // true, the same delete is sent again for the same note.
                    TookenUtils.isCallBackRefresh("/api/v1/blacklist/deleteNote", result, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                deleteNote(note);
                            }
                        }
                    });
                }else {
                    AddBlackNoteResult back = (AddBlackNoteResult) result;
                    // A status of 0 counts as success. A null result or response, or any other
                    // status, shows the failure toast instead.
                    if (back != null && back.response != null && back.response.status == 0) {
                        showToast("删除成功");
                        // Removes that note's row wherever it now is, even after a reload.
                        for (int k = memberNoteEntityList.size() - 1; k >= 0; k--) {
                            if (note.id.equals(memberNoteEntityList.get(k).id)) memberNoteEntityList.remove(k);
                        }
                        adapter.notifyDataSetChanged();
                        // The local removal shows at once, and the header refresh then reloads
                        // from page 1 and replaces the list.
                        onHeaderRefresh(pulltorefresh);
                    } else {
                        showToast("删除失败");
                    }
                }
            }
        });
    }
    private void addNote(final String content){
        // Without a login entity, the add is dropped with no message and no request.
        if(UserModel.getInstance().getLoginEntity()==null){
            return;
        }
        AddBlackNoteRequest request = new AddBlackNoteRequest();
        // Sends the logged-in user's name as the author, blackId as memberId and the typed text as
        // the content; unlike delete, no waiting indicator is shown.
        request.requestBackground(new AddBlackNoteParams().setcreateByName(UserModel.getInstance().getLoginEntity().name).setmemberId(blackId).setnoteCont(content), new OnResponseListener() {
            @Override
            public void onComplete(boolean success, RequestResult result) {
                if(!success){
                    TookenUtils.isCallBackRefresh("/api/v1/blacklist/saveNote", result, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                addNote(content);
                            }
                        }
                    });
                }else {
                    AddBlackNoteResult back = (AddBlackNoteResult) result;
                    if (back != null && back.response != null && back.response.status == 0) {
                        showToast("添加成功");
                        // Resets both values so the reload replaces the list with a fresh page 1.
                        isFlash = true;
                        pageNo = 1;
                        getNoteList();
                    } else {
                        showToast("添加失败");
                    }
                }
            }
        });
    }
    /**
     * The parameters are built when the call starts, so any later change to pageNo applies only to
     * the next call.
     */
    private void getNoteList(){
        GetBlackNoteRequest request = new GetBlackNoteRequest();
        request.requestBackground(new GetBlackNoteParams().setpersonId(blackId).setpageNo(""+pageNo).setpageSize(""+pageSize), new OnResponseListener() {
            @Override
            public void onComplete(boolean success, RequestResult result) {
                // The refresh layout is null once onDestroyView has released the views, so
                // finishing is skipped then. Both the refresh and the load-more indicators are
                // ended, whichever gesture started the request.
                if(pulltorefresh!=null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if(!success){
                    TookenUtils.isCallBackRefresh("/api/v1/blacklist/listNote", result, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                getNoteList();
                            }
                        }
                    });
                }else {
                    GetBlackNoteResult back = (GetBlackNoteResult) result;
                    // A fresh load clears the list even when its page is empty. Only a non-empty
                    // page advances pageNo. For example, after pages 1 and 2 of 30 notes each,
                    // pageNo is 3. An empty page leaves pageNo unchanged, so pulling up past the
                    // end requests the same page again.
                    if (back != null && back.response != null && back.response.data != null && back.response.data.length > 0) {
                        if(isFlash){
                            memberNoteEntityList.clear();
                            isFlash = false;
                        }
                        pageNo++;
                        memberNoteEntityList.addAll(Arrays.asList(back.response.data));
                        adapter.notifyDataSetChanged();
                    }else if(back != null && back.response != null && back.response.data != null && back .response.data.length <= 0){
                        if(isFlash){
                            memberNoteEntityList.clear();
                            isFlash = false;
                            // The adapter is notified only when the list was actually cleared, so
                            // an empty follow-up page changes nothing but the toast.
                            adapter.notifyDataSetChanged();
                        }
                        // The toast says there is no more data.
                        showToast("无更多数据");
                    }
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, and responses that arrive afterwards depend on the null
        // check in getNoteList.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.ivAdd)
    public void onClick() {

        // Builds a dialog from add_member_note_layout with its own title, cancel and confirm
        // views, and shows it at the end.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.add_member_note_layout,null);
        dialog.setContentView(view);
        final EditText etName = (EditText)view.findViewById(R.id.etAdd);
        TextView tvSure = (TextView)view.findViewById(R.id.tvSure);
        TextView tvQuit = (TextView)view.findViewById(R.id.tvQuit);
        TextView tvTitle = (TextView)view.findViewById(R.id.tvTitle);
        tvTitle.setText("添加便签");
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input keeps the dialog open and shows a prompt. Non-empty text starts
                // addNote and closes the dialog before the result is known, so success or failure
                // shows only as a toast.
                if(!TextUtils.isEmpty(etName.getText().toString())){
                addNote(etName.getText().toString());
                    dialog.dismiss();
                }else{
                    showToast("请输入便签内容");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        // Leaves pageNo and isFlash as they are, so the next page is appended to the list.
        getNoteList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // Setting isFlash makes the incoming page 1 replace the list rather than extend it.
        isFlash = true;
        pageNo =1;
        getNoteList();
    }
}
