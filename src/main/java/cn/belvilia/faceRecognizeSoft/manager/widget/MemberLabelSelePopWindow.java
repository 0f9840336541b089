/*
 * Shows a full-width popup below an anchor view where several tags can be picked at once. showPop
 * inflates the layout and requests one page of up to 300 tags. When they arrive, getLabels fills
 * the LabelsView and preselects every tag whose text matches an entry in the comma-separated
 * selectLabel. Quit resets the selection, and Sure dismisses the popup and hands the chosen tag
 * texts, joined by commas, to the listener. labelEntities is shared between showPop and the
 * response callback and survives between openings.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.LabelEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getLabel.GetLabelParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getLabel.GetLabelRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getLabel.GetLabelResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *<p>
 *  标签选择弹窗
 *</p>
 */
public class MemberLabelSelePopWindow extends PopupWindow{

    /**
     * Replaced wholesale on each non-empty response and kept otherwise, so a reused popup can show
     * the previous tags at once.
     */
    private List<LabelEntity> labelEntities = new ArrayList<>();
    private LabelsView labelsView;


    public MemberLabelSelePopWindow(Context context) {
        super(context);
    }

    public MemberLabelSelePopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberLabelSelePopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showPop(final Context context, final String selectLabel, final MemberLabelSeleListener listener, View view){
        View sele = LayoutInflater.from(context).inflate(R.layout.member_label_select_layout,null);
        setContentView(sele);
        setOutsideTouchable(false);
        setFocusable(true);
        getLabels(selectLabel);
        labelsView = (LabelsView) sele.findViewById(R.id.labels);
        TextView tvQuit = (TextView) sele.findViewById(R.id.tvQuit);
        TextView tvSure = (TextView) sele.findViewById(R.id.tvSure);
        // Multi-select mode lets the user toggle any number of tags on and off.
        labelsView.setSelectType(LabelsView.SelectType.MULTI);
        labelsView.setMaxSelect(0);
        // Only fills the view if an earlier response already loaded tags; on a first opening this
        // is skipped and the response fills the view instead.
        if(labelEntities != null && labelEntities.size()>0) {
            labelsView.setLabels(labelEntities, new LabelsView.LabelTextProvider<LabelEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LabelEntity data) {
                    return data.tagLabel;
                }
            });
        }
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty index list to setCompulsorys, the same call the response uses
                // for preselection, so no tag indexes remain forced.
                List<Integer> seleList = new ArrayList<>();
                labelsView.setCompulsorys(seleList);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read after dismiss, which still works because labelsView keeps
                // its state.
                dismiss();
                List<LabelEntity> entities = labelsView.getSelectLabelDatas();
                StringBuilder sb = new StringBuilder();
                // Joins texts with commas and no trailing comma: A, B and C give "A,B,C", and no
                // selection gives an empty string, which is still passed to the listener.
                for(int i =0;i<entities.size();i++){
                    if(i != entities.size()-1){
                        sb.append(entities.get(i).tagLabel+",");
                    }else{
                        sb.append(entities.get(i).tagLabel);
                    }
                }
                if(listener != null){
                    listener.getCallBack(sb.toString());
                }
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        showAsDropDown(view);
        update();
    }

    /**
     * 获取标签列表
     * @param selectLabel 所选标签
     */
    private void getLabels(final String selectLabel){
        GetLabelRequest request = new GetLabelRequest();
        // Fetches a single page 1 of size 300, so only the first 300 tags the server returns are
        // ever offered.
        request.requestBackground(new GetLabelParams().setpageNo("1").setpageSize("300"), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess){
                    // On failure, TookenUtils gets the endpoint path; if it reports true, the
                    // fetch repeats with the same selectLabel.
                    TookenUtils.isCallBackRefresh("/api/v1/getTagList",requestResult,new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo){
                                getLabels(selectLabel);
                            }
                        }
                    });
                }else{
                    GetLabelResult result = (GetLabelResult) requestResult;
                    // A null result or empty data leaves labelEntities and the view as they were.
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length > 0) {
                        labelEntities.clear();
                        labelEntities.addAll(Arrays.asList(result.response.data));
                        if (labelEntities != null && labelEntities.size() > 0) {
                            List<Integer> seleList = new ArrayList<>();
                            //标签数组赋值
                            if (!TextUtils.isEmpty(selectLabel)){
                                // Matching uses exact, case-sensitive equals with no trimming. For
                                // example, "VIP,new" against tags [new, old, VIP] gives indexes
                                // [2, 0], while "VIP, new" would not match "new". Tags with
                                // duplicate texts are each selected.
                                String[] ss = selectLabel.split(",");
                                for (int i = 0;i<ss.length;i++) {
                                    for (int j = 0; j < labelEntities.size(); j++) {
                                        if (ss[i].equals(labelEntities.get(j).tagLabel)) {
                                            seleList.add(j);
                                        }
                                    }
                                }
                            }
                            // Labels are set before setCompulsorys, so the indexes in seleList
                            // refer to the new list.
                            labelsView.setLabels(labelEntities, new LabelsView.LabelTextProvider<LabelEntity>() {
                                @Override
                                public CharSequence getLabelText(TextView label, int position, LabelEntity data) {
                                    return data.tagLabel;
                                }
                            });
                            labelsView.setCompulsorys(seleList);
                        }
                    }
                }
            }
        });
    }

    /**
     *<p>
     *  点击监听
     *</p>
     */
    public interface MemberLabelSeleListener{
        public void getCallBack(String labels);
    }
}
