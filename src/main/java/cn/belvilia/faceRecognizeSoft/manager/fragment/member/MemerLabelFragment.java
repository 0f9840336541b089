/*
 * Shows tags in a multi-select LabelsView: first the tags parsed from a comma-separated string,
 * whose positions are kept in selectList, then the rest of a tag list fetched from the server.
 * refreshLabel rebuilds both lists from the string and then calls getLabels to append the fetched
 * tags not already present. addTag creates a tag on the server and puts it at position 0, shifting
 * every stored position by one. initLabel pushes labelList and selectList into the view whenever
 * it exists, and getSelectLabel reads the chosen tags back.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.LabelEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.addLabel.AddLabelParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.addLabel.AddLabelRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.addLabel.AddLabelResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getLabel.GetLabelParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getLabel.GetLabelRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getLabel.GetLabelResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.LabelsView;
import cn.belvilia.faceRecognizeSoft.manager.widget.MessageLabelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页fragment
 */

public class MemerLabelFragment extends BaseFragment {
    @Bind(R.id.labels)
    LabelsView labels;
    @Bind(R.id.ivAdd)
    ImageView ivAdd;

    private String memberId;
    /**
     * Positions into labelList; every change to labelList's order must keep these in step.
     */
    private List<Integer> selectList=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.member_detail_label_layout, container, false);
        ButterKnife.bind(this, rootView);
        findView(rootView);
        return rootView;
    }

    public void setMemberId(String memberId){
        this.memberId=memberId;
    }


    private void findView(View view) {
        initLabel();
    }


    public void refreshLabel(String label){
        // Both lists start empty, so a null or empty label yields no preselected tags and only the
        // fetched list.
        labelList.clear();
        selectList.clear();
        if(!TextUtils.isEmpty(label)){
            // Example: "a" gives labelList [a] and selectList [0]; "a,b" gives [a, b] and [0, 1].
            // split drops trailing empty strings, so "a,b," also yields two tags.
            boolean contains = label.contains(",");
            if(!contains) {
                selectList.add(0);
                LabelEntity labelEntity=new LabelEntity(label);
                labelList.add(labelEntity);
            }else{
                String[] ss = label.split(",");
                for(int i=0;i<ss.length;i++){
                    selectList.add(i);
                    LabelEntity labelEntity=new LabelEntity(ss[i]);
                    labelList.add(labelEntity);
                }
            }
        }
        initLabel();
        // Runs after the parsed tags are in place so the fetched tags land behind them and
        // selectList stays valid.
        getLabels();
    }

    /**
     * Parsed or newly added tags sit at the front, fetched tags after them, with no two sharing a
     * tagLabel.
     */
    private List<LabelEntity> labelList=new ArrayList<>();
    /**
     * 拉取标签集合
     */
    private void getLabels(){
        GetLabelRequest request=new GetLabelRequest();
        // Only page 1 of up to 200 tags is requested, so tags beyond that are never listed.
        request.requestBackground(new GetLabelParams().setpageNo("1").setpageSize("200"), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if(!isSuccess){
                    TookenUtils.isCallBackRefresh("/api/v1/getTagList", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                // Retried only when TookenUtils reports that the token was
                                // refreshed.
                                getLabels();
                            }
                        }
                    });
                }else{
                    GetLabelResult result=(GetLabelResult)requestResult;
                    if(result!=null&&result.response!=null&&result.response.data!=null&&result.response.data.length>0){
                        LabelEntity[] data = result.response.data;
                        for(int i=0;i<data.length;i++){
                            boolean boo=false;
                            for(int j=0;j<labelList.size();j++){
                                // Matching is exact String equality on tagLabel; example: with
                                // labelList [a] and fetched [a, c], only c is appended, giving [a,
                                // c].
                                if(data[i].tagLabel.equals(labelList.get(j).tagLabel)){
                                    boo=true;
                                }
                            }
                            if(!boo){
                                labelList.add(data[i]);
                            }
                        }
                        // Not reached for an empty or failed response, which leaves the view as it
                        // was.
                        initLabel();
                    }
                }
            }
        });
    }

    /**
     * 初始化标签view
     */
    private void initLabel() {
        // With an empty list, or before the view exists (the detail can answer before the pager
        // creates this tab; onCreateView then shows labelList), the view is left as it was.
        if(labelList.size()>0 && labels != null){
            if (labelList != null && labelList.size() > 0) {
                labels.setLabels(labelList, new LabelsView.LabelTextProvider<LabelEntity>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, LabelEntity data) {
                        return data.tagLabel;
                    }
                });
            }
            // Applied after setLabels so the positions in selectList refer to the list just shown.
            labels.setSelectType(LabelsView.SelectType.MULTI);
            labels.setMaxSelect(0);
            labels.setCompulsorys(selectList);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * 添加标签
     * @param name 标签名
     */
    private void addTag(final String name){
        AddLabelRequest request=new AddLabelRequest();
        // name is final so the retry after a token refresh resends the same tag.
        request.requestBackground(new AddLabelParams().setlabelTag(name), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if(!isSuccess){
                    TookenUtils.isCallBackRefresh("/api/v1/addPersonTagSet", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                addTag(name);
                            }
                        }
                    });
                }else{
                    AddLabelResult result=(AddLabelResult) requestResult;
                    if(result!=null&&result.response!=null&&result.response.status==0){
                        // labels is null once onDestroyView has unbound the views.
                        if(labels==null){
                            return;
                        }
                        // Putting the new tag at position 0 moves every existing tag one place
                        // later.
                        LabelEntity entity=new LabelEntity(name);
                        labelList.add(0,entity);
                        selectList.clear();
                        // Example: selected positions [0, 2] become [1, 3] after the shift, and
                        // adding 0 for the new tag gives [0, 1, 3].
                        for(int i=0;i<labels.getSelectLabels().size();i++){
                            selectList.add(labels.getSelectLabels().get(i) + 1);
                        }
                        selectList.add(0,0);
                        initLabel();
                    }else if(result!=null&&result.response!=null&&result.response.status!=0){
                        showToast(result.response.msg);
                    }
                }
            }
        });
    }

    /**
     * 获取选中的标签名
     */
    public List<LabelEntity> getSelectLabel() {
        // Only valid while the view is bound; labels is null once onDestroyView has run.
        return labels.getSelectLabelDatas();
    }

    @OnClick(R.id.ivAdd)
    public void onClick(){
        MessageLabelDialog dialog=new MessageLabelDialog(getContext());
        dialog.showDialog(getContext(), new MessageLabelDialog.LabelTxtCallBackListener() {
            @Override
            public void callBack(LabelEntity name) {
                // A null entity or blank tag name is ignored, so no request is sent.
                if(name!=null&&!TextUtils.isEmpty(name.tagLabel)){
                    addTag(name.tagLabel);
                }
            }
        });
    }
}
