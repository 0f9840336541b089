/*
 * Collects the two values for tagging a member, memberId and tagLabel, and lists both as needed;
 * the setter setlabelTag writes the tagLabel key.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addLabel;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 设置标签
 */
public class AddLabelParams extends RequestParams {
    public AddLabelParams() {
        super();
        needParamsList.add("memberId");
        needParamsList.add("tagLabel");
    }
    public AddLabelParams setlabelTag(String tagLabel) {
        this.requestParamsMap.put("tagLabel", tagLabel);
        return this;
    }
    public AddLabelParams setmemberId(String memberId) {
        this.requestParamsMap.put("memberId", memberId);
        return this;
    }
    }
