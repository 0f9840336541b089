/*
 * Shows one member's notes as a paged list that can be refreshed, extended, added to and deleted
 * from. Every reload goes through getList, which requests page pageNo for memberId and appends the
 * returned rows to entityList, the same list the adapter displays. isFlash tells it to clear the
 * old rows first, so each refresh path sets isFlash and resets pageNo to 1 before calling it; add
 * and delete take that path after a successful reply. Failed requests are handed to TookenUtils,
 * whose callback may rerun the same call with the same arguments. setMemberId is expected before
 * the view is created, because onCreateView already requests the first page with memberId.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.member;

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
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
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

/**
 * 名单详情-便签
 */
public class MemerNoteFragment extends BaseFragment implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener {
    /**
     * Filled by the generated view binder in onCreateView and set back to null in onDestroyView,
     * so these three views are only usable while the fragment's view exists.
     */
    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.loadView)
    PullToRefreshLayout loadView;
    //人员ID
    private String memberId;
    //页码
    private int pageNo = 1;
    //每页条数
    private int pageSize = 30;
    /**
     * Built in findView over entityList itself rather than a copy, so changes to entityList show
     * on screen only after notifyDataSetChanged.
     */
    private MemberDetailNoteAdapter adapter;
    //列表实体
    private List<MemberNoteEntity> entityList = new ArrayList<>();
    //是否是刷新
    private boolean isFlash = true;

    public String getMemberId() {
        return memberId;
    }

    /**
     * Used as the member filter when listing and adding notes; delete never reads it and works by
     * note id alone.
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_detail_note_layout, container, false);
        ButterKnife.bind(this, view);
        // findView needs the bound views, so it has to run after ButterKnife.bind; it also fires
        // the first list request.
        findView(view);
        register();
        return view;
    }

    /**
     * Only long presses are wired here; clicks on the add icon reach onClick through the generated
     * binder.
     */
    private void register() {

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // position indexes entityList directly, so the long-pressed row and entityList
                // have to line up one to one.
                final String noteId = entityList.get(position).noteId;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog);
                builder.setTitle("删除便签");
                builder.setMessage("确定删除便签?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The note id is fixed when the dialog opens, so a refresh between the long
                        // press and the confirm cannot change which note is deleted.
                        deleteNote(position, noteId);
                    }
                });
                // Cancel does nothing beyond the dialog's own dismissal, so no request is sent.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
                // Returning true consumes the long press, so the list does not also treat it as a
                // plain item click.
                return true;
            }
        });
    }

    private void findView(View view) {
        adapter = new MemberDetailNoteAdapter(getActivity(), entityList);
        listview.setAdapter(adapter);
        loadView.setOnFooterRefreshListener(this);
        loadView.setOnHeaderRefreshListener(this);
        // The first load has to replace rather than append, so isFlash is set before the request
        // goes out.
        isFlash = true;
        getList();

    }


    /**
     * Same steps as onHeaderRefresh, but callable from outside the fragment; it requests page 1,
     * and a non-empty reply replaces the whole list.
     */
    public void refeshData() {
        isFlash = true;
        pageNo = 1;
        getList();
    }

    /**
     * 删除便签
     */
    private void deleteNote(final int pos, final String noteId) {
        // If the request fails, the token helper decides whether to retry. A retry repeats the
        // delete with the same position and noteId. On status 0, the row is removed locally and the
        // list is reloaded from page 1.
        showWaiting(false);
        Log.e("****deleteNote", "pos=" + pos + "noteId=" + noteId);
        DeleteMemberNoteRequest request = new DeleteMemberNoteRequest();

        // Only the note id goes into the delete parameters; memberId is not sent.
        request.requestBackground(new MemberNoteParams()
                .setnoteId(noteId), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult result) {
                hideWaiting();
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/deleteNote", result, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                deleteNote(pos, noteId);
                            }
                        }
                    });


                } else {
                    // The delete reply is read as an AddMemberNoteResult. Success means
                    // response.status == 0; a null result or response, or any other status, shows
                    // the failure toast and leaves the list unchanged.
                    AddMemberNoteResult obj = (AddMemberNoteResult) result;

                    if (obj != null && obj.response != null && obj.response.status == 0) {
                        showToast("删除成功");
                        // The row is found by noteId, since the list may have changed since the
                        // long press. The reload from page 1 keeps pageNo in step with the server's
                        // pages, which have shifted by one.
                        for (int i = 0; i < entityList.size(); i++) {
                            if (TextUtils.equals(entityList.get(i).noteId, noteId)) {
                                entityList.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // loadView is passed only to satisfy the listener signature; the call just
                        // sets isFlash, resets pageNo and calls getList.
                        onHeaderRefresh(loadView);
                    } else {
                        showToast("删除失败");
                    }
                }
            }
        });


    }


    /**
     * 添加便签
     */
    private void addNote(final String content) {

        // Unlike delete and getList, no waiting indicator is shown while this request runs.
        AddMemberNoteRequest request = new AddMemberNoteRequest();

        // noteOpe is the logged-in user's name read from UserModel, so a login entity has to be
        // present whenever a note is added.
        request.requestBackground(new MemberNoteParams().setnoteOpe(UserModel.getInstance().getLoginEntity().name)
                .setmemberId(memberId)
                .setnoteCont(content), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult result) {

                if (!isSuccess) {

                    TookenUtils.isCallBackRefresh("/api/v1/addMemberNote", result, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                addNote(content);
                            }
                        }
                    });


                } else {
                    AddMemberNoteResult obj = (AddMemberNoteResult) result;

                    if (obj != null && obj.response != null && obj.response.status == 0) {
                        showToast("添加成功");
                        // The new note is not inserted locally; it appears once the page-1 reply
                        // replaces the list.
                        isFlash = true;
                        pageNo = 1;
                        getList();
                    } else {
                        showToast("添加失败");
                    }
                }

            }
        });
    }


    /**
     * 获取列表
     */
    private void getList() {
        showWaiting(false);
        GetMemberNoteRequest request = new GetMemberNoteRequest();

        request.requestBackground(new MemberNoteParams()
                .setmemberId(memberId)
                .setpageNo("" + pageNo)
                .setpageSize("" + pageSize), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult result) {
                // The reply can arrive after onDestroyView has nulled loadView, hence the check.
                // Both the footer and header animations are stopped because either pull may have
                // started this request.
                if (loadView != null) {
                    loadView.loadmoreFinish(0);
                    loadView.refreshFinish(0);
                }
                hideWaiting();
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/getMemberNoteList", result, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getList();
                            }
                        }
                    });
                } else {
                    GetMemberNoteResult obj = (GetMemberNoteResult) result;

                    // A missing or empty page changes nothing: rows stay, pageNo does not advance,
                    // and isFlash stays set, so the next non-empty reply still clears first.
                    if (obj != null && obj.response != null && obj.response.data != null && obj.response.data.length > 0) {

                        if (isFlash) {
                            entityList.clear();
                            isFlash = false;
                        }
                        // pageNo always names the next page to ask for. For example, page 1
                        // returns 30 rows, pageNo becomes 2, and a footer pull then requests page
                        // 2 and appends its rows after the first 30.
                        pageNo++;
                        entityList.addAll(Arrays.asList(obj.response.data));
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**
     * Unbinding nulls ivAdd, listview and loadView; a list reply still in flight checks loadView
     * for null before touching it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Opens an input dialog for a new note. The dialog closes as soon as addNote starts, before
     * any reply, so a failure is reported only by toast.
     */
    @OnClick(R.id.ivAdd)
    public void onClick() {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.add_member_note_layout, null);
        dialog.setContentView(view);
        final EditText etName = (EditText) view.findViewById(R.id.etAdd);
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        TextView tvQuit = (TextView) view.findViewById(R.id.tvQuit);
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty rejects only zero-length text, so content made only of spaces
                // is still sent.
                if (!TextUtils.isEmpty(etName.getText().toString())) {
                    addNote(etName.getText().toString());
                    dialog.dismiss();
                } else {
                    showToast("请输入便签内容");
                }
            }
        });
        dialog.show();


    }

    /**
     * Requests the page that the last non-empty reply already advanced pageNo to; isFlash is left
     * alone, so the rows are appended.
     */
    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        getList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // Old rows stay on screen until the page-1 reply arrives and clears them; if that reply is
        // empty they are kept.
        isFlash = true;
        pageNo = 1;
        getList();
    }
}
